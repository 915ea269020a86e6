/*
 * Turns uncaught exceptions into files and uploads them on a later start. register fills the
 * static fields that saveCrash and send read (files dir, package name, version). It installs the
 * handler once, then starts at most one upload thread for report files already on disk. Each crash
 * becomes one file named by the time in milliseconds plus the .stacktrace suffix, and the same
 * suffix is the filter used to find the files.
 */
package com.norvodex.thefinal.error;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Crash reports. register installs, once, a default uncaught-exception handler that writes the
 * crash to a file in the app's files dir and then hands the crash on to the handler that was the
 * default before. At each register, crash files left by an earlier run are posted to the given
 * URL (on the crash server that the setting names) on a background thread; a file is deleted
 * once the server has taken it.
 */
public class ExceptionHandler {

    /**
     * Only files whose names end with this suffix are collected and sent.
     */
    private static final String SUFFIX = ".stacktrace";

    private static File filesDir;
    private static String packageName = "";
    private static String packageVersion = "";
    /**
     * Set after the first install. Later register calls still refresh the static fields but do not
     * chain a second handler.
     */
    private static boolean installed = false;
    /**
     * Volatile because the upload thread clears it while register may read it on another thread.
     * It keeps a second register from starting a parallel upload of the same files.
     */
    private static volatile boolean sending = false;

    public static synchronized void register(Context context, String givenUrl) {
        // The crash server's address is a setting (system property thefinal.crash.server); unset,
        // the URL given stays as it is.
        String server = System.getProperty("thefinal.crash.server");
        // The regex matches only the leading scheme and host, up to the first slash after them.
        // Path and query are kept, and a given URL with no scheme is left unchanged.
        final String url = server == null ? givenUrl : givenUrl.replaceFirst("^[a-zA-Z]+://[^/]+", server);
        // Only the File is kept, never the Context itself.
        filesDir = context.getApplicationContext().getFilesDir();
        packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // versionName may be null; send turns null into "" before encoding.
            packageVersion = info.versionName;
        } catch (Exception e) {
            packageVersion = "";
        }

        if (!installed) {
            // Captured once, at the first install; later register calls neither see nor replace
            // it.
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    // Saving comes first because the previous handler may end the process.
                    saveCrash(ex);
                    if (previous != null) {
                        previous.uncaughtException(thread, ex);
                    }
                }
            });
            installed = true;
        }

        // listFiles returns null when the dir cannot be listed, and the null check below covers
        // that.
        final File[] reports = filesDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(SUFFIX);
            }
        });
        // If an upload is already running, this call sends nothing, and its files wait for a later
        // register.
        if (reports != null && reports.length > 0 && !sending) {
            sending = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (File report : reports) {
                            // A failed post keeps the file for the next register. A file that read
                            // as empty is still posted.
                            if (send(url, readFile(report))) {
                                report.delete();
                            }
                        }
                    } finally {
                        // Cleared in finally, so a runtime exception in the loop does not block
                        // later uploads.
                        sending = false;
                    }
                }
            }).start();
        }
    }

    /**
     * Runs on the crashing thread inside the handler. Any failure here is only printed, so the
     * previous handler is still called.
     */
    private static void saveCrash(Throwable ex) {
        try {
            StringWriter stackTrace = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stackTrace);
            ex.printStackTrace(printWriter);
            printWriter.close();
            File report = new File(filesDir, System.currentTimeMillis() + SUFFIX);
            FileWriter writer = new FileWriter(report);
            writer.write(stackTrace.toString());
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each line is returned with a trailing "\n". After an I/O error it returns whatever was read
     * so far, possibly "".
     */
    private static String readFile(File file) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Posts one report as a form; true when the server answered 2xx.
     */
    private static boolean send(String url, String stackTrace) {
        HttpURLConnection connection = null;
        try {
            // Every value is URL-encoded as UTF-8, so an & or = inside the stack trace cannot
            // split the form fields. String.valueOf turns a null model or release into "null".
            String body = "package_name=" + URLEncoder.encode(packageName, "UTF-8")
                    + "&package_version=" + URLEncoder.encode(packageVersion == null ? "" : packageVersion, "UTF-8")
                    + "&phone_model=" + URLEncoder.encode(String.valueOf(Build.MODEL), "UTF-8")
                    + "&android_version=" + URLEncoder.encode(String.valueOf(Build.VERSION.RELEASE), "UTF-8")
                    + "&stacktrace=" + URLEncoder.encode(stackTrace, "UTF-8");
            byte[] bytes = body.getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Fixed-length mode sends a Content-Length header and streams the body without
            // buffering it whole.
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
            // getResponseCode sends the request and waits for the answer. A timeout or refused
            // connection goes to the catch and returns false.
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
