/*
 * Decodes an image file at a local path and shows it in an ImageView. The folder name given at
 * construction only labels the log line written when reading or decoding fails.
 */
package app.cyratra.imageloadOffline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;

public class BitmapImageLoader {

    String foldername;

    public BitmapImageLoader(Context context, String foldername) {
        this.foldername = foldername;
    }

    public void loadBitmap(String path, ImageView imageView) {
        try {
            InputStream input = new FileInputStream(path);
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            // decodeStream yields null for data it cannot decode, leaving the view's current image
            // in place.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            Log.i("BitmapImageLoader", foldername + ": " + e);
        }
    }
}
