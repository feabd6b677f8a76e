/*
 * Downloads one image URL on a background thread into a file under external storage. The path is
 * the folder_name string resource, then foldername, then filename. doInBackground checks that
 * storage is mounted read-write and makes the folder if needed. Only then does it stream the
 * download into the file. onPostExecute runs on the UI thread afterward, bumps this class's static
 * counter and passes it to the delegate when one is set.
 */
package app.cyratra.Utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import app.WUF9.AsyncResponse;
import app.WUF9.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class Downloadimages extends AsyncTask<String, String, String> {
    Boolean progress_stat = false;
    Context context;
    String urls;
    /**
     * Counts finished tasks of this class across all instances, including ones that skipped the
     * download; it is never reset here, so the fourth task to finish reports 4.
     */
    public static int imageDownloaded = 0;
    String foldername, filename;
    /**
     * Optional; when it is left null the count is still incremented but nobody is told.
     */
    public AsyncResponse delegate = null;//Call back interface

    public Downloadimages(Context context, String url, String foldername, String filename) {
        this.context = context;
        this.urls = url;
        this.foldername = foldername;
        this.filename = filename;
        Log.e("urls", url);
        Log.i("FILENAME", filename);
        Log.i("FolderNAME", foldername);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... f_url) {
        // If storage is unavailable or the folder cannot be created, nothing is downloaded, yet
        // onPostExecute still runs and counts the task.
        if (!checkExternalMedia() || !createDirIfNotExists("/" + context.getResources().getString(R.string.folder_name) + "/" + foldername)) {
        } else {
            progress_stat = DownloadImage(urls);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        imageDownloaded++;
        // The null check lets callers run the task without a callback.
        if (delegate != null) {
            delegate.processImageDownloadFinish(imageDownloaded); //Passing value to call back interface
        }
    }

    /**
     * Reads the URL through url.openStream() after a separate connect() call. It writes the bytes
     * in 1 KB chunks to the target file, overwriting any earlier file, and the value is kept in
     * progress_stat.
     */
    boolean DownloadImage(String IMAGE_URL) {
        int count;
        String image_url = IMAGE_URL;
        Log.i("DownloadFileAsync", "product_image_filename: " + IMAGE_URL);

        try {
            URL url = new URL(image_url);
            URLConnection connection = url.openConnection();
            connection.connect();
            // getting file length
            int lengthOfFile = connection.getContentLength();
            // input stream to read file - with 8k buffer
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            // Same folder path that doInBackground checked or created before calling this method.
            File imageFolder = new File(Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(R.string.folder_name) + "/" + foldername);
            Log.i("Downloadpath2 =", "" + imageFolder);
            File file = new File(imageFolder, filename);
            OutputStream output = new FileOutputStream(file);
            byte data[] = new byte[1024];
            long total = 0;

            // Copies until read returns -1; only the count bytes filled on each pass are written.
            while ((count = input.read(data)) != -1) {
                total += count;
                // writing data to file
                output.write(data, 0, count);
            }
            // flushing output
            output.flush();
            // closing streams
            output.close();
            input.close();
            return true;
        } catch (MalformedURLException e) {
            showError("Error : MalformedURLException " + e);
            e.printStackTrace();
        } catch (IOException e) {
            showError("Error : IOException " + e);
            e.printStackTrace();
        } catch (Exception e) {
            showError("Error : Please check your internet connection " + e);
        }
        return true;
    }

    void showError(String err) {
        Log.i("Error::", err);
    }

    private boolean checkExternalMedia() {
        boolean mExternalStorageAvailable = false;
        String state = Environment.getExternalStorageState();
        // Only a read-write mount passes; MEDIA_MOUNTED_READ_ONLY and every other state return
        // false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // Can read and write the media
            mExternalStorageAvailable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // Can only read the media
            mExternalStorageAvailable = false;
        } else {
            // Can't read or write
            mExternalStorageAvailable = false;
        }
        return mExternalStorageAvailable;
    }

    @SuppressLint("NewApi")
    public boolean createDirIfNotExists(String path) {
        boolean ret = true;
        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("DownloadServerData :: ", "Problem creating Image folder");
                ret = false;
            }
        }
        return ret;
    }

}
