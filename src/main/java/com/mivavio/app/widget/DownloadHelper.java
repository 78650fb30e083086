/*
 * Starts one AsyncTask per download. onPreExecute hands the task to onStart so the caller can keep
 * it. doInBackground streams the response into the file and turns the outcome into null or an
 * error text, and onPostExecute passes that to onSuccess or onFail. Progress is published only
 * when the whole-number percentage changes. formatSize is an independent helper for displaying
 * sizes. The listener is called without a null check, so it must not be null.
 */
package com.mivavio.app.widget;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Downloads a URL to a local file in the background; the listener hears start, progress (0-100),
 * success or failure on the main thread.
 */
public class DownloadHelper {

    public interface DownloadListener {
        void onStart(DownloadAsyncTask task);

        void onProgress(int progress);

        void onSuccess(File file);

        void onFail(File file, String msg);
    }

    public static void download(String url, String savePath, DownloadListener listener) {
        new DownloadAsyncTask(url, new File(savePath), listener).execute();
    }

    /**
     * Bytes as B, KB or MB, e.g. 1536 -> "1.50KB".
     */
    public static String formatSize(int size) {
        // Below 1024 bytes the plain count is shown, e.g. 512 -> "512B"; 3145728 passes the KB
        // branch and becomes "3.00MB".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Locale.US keeps the decimal separator a dot whatever the device language.
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    public static class DownloadAsyncTask extends AsyncTask<Void, Integer, String> {
        private final String url;
        private final File file;
        private final DownloadListener listener;

        DownloadAsyncTask(String url, File file, DownloadListener listener) {
            this.url = url;
            this.file = file;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            listener.onStart(this);
        }

        /**
         * Returns null on success, else the reason of the failure.
         */
        @Override
        protected String doInBackground(Void... params) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                // A non-200 answer returns "HTTP" plus the code, e.g. "HTTP 404", before the
                // output file is opened, so the file is neither created nor truncated.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "HTTP " + conn.getResponseCode();
                }
                // getContentLength gives -1 when the server sends no length, which turns progress
                // reporting off below.
                long total = conn.getContentLength();
                long done = 0;
                int lastProgress = -1;
                // try-with-resources closes both streams on every exit, including the cancel
                // return.
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        // Checked before each write, so a cancel stops the copy after at most one
                        // more 8192-byte read.
                        if (isCancelled()) {
                            return "cancelled";
                        }
                        out.write(buf, 0, n);
                        done += n;
                        // With a 20000-byte body the chunks reach 8192, 16384 and 20000 bytes,
                        // publishing 40, 81 and 100 once each; an unchanged percentage is not
                        // published again.
                        if (total > 0 && (int) (done * 100 / total) != lastProgress) {
                            lastProgress = (int) (done * 100 / total);
                            publishProgress(lastProgress);
                        }
                    }
                }
                return null;
            } catch (Exception e) {
                // Any exception, from a malformed URL to a failed write, becomes its toString as
                // the failure text.
                return e.toString();
            } finally {
                // Runs after every return above, including the HTTP error and cancel paths.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            listener.onProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String error) {
            if (error == null) {
                listener.onSuccess(file);
            } else {
                listener.onFail(file, error);
            }
        }
    }
}
