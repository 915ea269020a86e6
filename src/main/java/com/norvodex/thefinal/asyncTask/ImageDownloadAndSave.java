/*
 * Runs one HTTP download off the main thread, writes the body to a file on external storage and
 * reports back on the main thread. doInBackground follows up to five redirects by hand and streams
 * the body to disk. onPostExecute then hands the resulting path, which may be empty, to the
 * AsyncComplete callback. As with any AsyncTask, an instance can be executed only once.
 */
package com.norvodex.thefinal.asyncTask;

import android.os.AsyncTask;
import android.os.Environment;

import com.norvodex.thefinal.interfaces.AsyncComplete;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image (the Facebook profile photo) to QuizApp/fb_image_<imageNo>.jpg on external
 * storage, where the app keeps its camera pictures too, and hands on the file's path; "" when the
 * download fails.
 */
public class ImageDownloadAndSave extends AsyncTask<Void, Void, String> {

    String imageUrl;
    AsyncComplete<String> callBack;
    int imageNo;

    public ImageDownloadAndSave(String imageUrl, AsyncComplete<String> callBack, int imageNo) {
        this.imageUrl = imageUrl;
        this.callBack = callBack;
        this.imageNo = imageNo;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {
        // The path stays empty unless the whole body is saved, so any exception or non-200 answer
        // reaches the callback as "".
        String path = "";
        HttpURLConnection connection = null;
        try {
            File root = new File(Environment.getExternalStorageDirectory() + "/QuizApp/");
            if (!root.exists()) {
                root.mkdirs();
            }
            // The file name depends only on imageNo, so a later download with the same number
            // overwrites the earlier file.
            File imageFile = new File(root, "fb_image_" + imageNo + ".jpg");

            URL url = new URL(imageUrl);
            // Picture URLs may redirect, also from http to https, which HttpURLConnection does not
            // follow by itself.
            for (int redirects = 0; redirects < 5; redirects++) {
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setInstanceFollowRedirects(false);
                int code = connection.getResponseCode();
                // A 3xx answer with a Location header moves on to that address. Location is
                // resolved against the current URL, so a relative value such as "/pic.jpg" keeps
                // the host. A 3xx without a Location header breaks out and then fails the 200
                // check.
                if (code >= 300 && code < 400 && connection.getHeaderField("Location") != null) {
                    url = new URL(url, connection.getHeaderField("Location"));
                    connection.disconnect();
                    connection = null;
                    continue;
                }
                break;
            }
            // After five redirects in a row, connection is null because every pass nulled it. In
            // that case nothing is downloaded and path stays "".
            if (connection != null && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(imageFile);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.close();
                in.close();
                // The path is set only after the last buffer has been written.
                path = imageFile.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return path;
    }

    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        // This runs on the main thread, so the callback may update views. callBack must not be
        // null.
        callBack.onTaskComplete(path);
    }
}
