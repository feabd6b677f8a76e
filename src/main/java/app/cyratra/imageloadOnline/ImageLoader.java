/*
 * Shows remote images in ImageViews, downloading each URL once into the app's cache directory and
 * decoding from that file on later requests. DisplayImage records which URL a view last asked for,
 * optionally shows a placeholder, then starts a PhotoLoader. The task fetches on a background
 * thread. Back on the main thread, it applies the bitmap only if the view still wants that URL.
 */
package app.cyratra.imageloadOnline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageLoader {

    File cacheDir;
    /**
     * Weak keys let an ImageView that is no longer referenced elsewhere drop out of the map.
     */
    Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public ImageLoader(Context context) {
        cacheDir = context.getCacheDir();
    }

    public void DisplayImage(String url, int loader, ImageView imageView) {
        imageViews.put(imageView, url);
        // A loader of 0 means no placeholder: the view keeps what it showed until the bitmap
        // arrives.
        if (loader != 0) {
            imageView.setImageResource(loader);
        }
        new PhotoLoader(url, imageView).execute();
    }

    class PhotoLoader extends AsyncTask<Void, Void, Bitmap> {
        String url;
        ImageView imageView;

        PhotoLoader(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // The cache file is named by the URL's hashCode, so a hashCode of -731 gives the
                // file "-731". Once that file exists, the network is skipped.
                File file = new File(cacheDir, String.valueOf(url.hashCode()));
                if (!file.exists()) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream input = connection.getInputStream();
                    OutputStream output = new FileOutputStream(file);
                    byte data[] = new byte[1024];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    output.close();
                    input.close();
                    connection.disconnect();
                }
                return BitmapFactory.decodeFile(file.getPath());
            } catch (Exception e) {
                Log.i("ImageLoader", url + ": " + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A later DisplayImage for the same view overwrites its entry. An older task finishing
            // afterwards then finds a different URL and drops its bitmap.
            if (bitmap != null && url.equals(imageViews.get(imageView))) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
