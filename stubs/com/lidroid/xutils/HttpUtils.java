// Stand-in for xUtils 2 com.lidroid.xutils.HttpUtils (no registry serves xUtils 2): a file download
// over HttpURLConnection on its own thread, retried on I/O errors, resuming a partial file with a
// Range request; the callback hears of it on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private int retryCount = 3;

    public HttpUtils configRequestRetryCount(int count) {
        retryCount = count;
        return this;
    }

    /**
     * Downloads url into target. autoResume appends to what target already holds when the server
     * sends the rest (206); autoRename renames the file to the name the server gives in
     * Content-Disposition.
     */
    public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
                                      final boolean autoRename, RequestCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<>(callBack);
        final Handler main = new Handler(Looper.getMainLooper());
        // Each download here starts its own thread, while xUtils 2 runs downloads on a shared
        // thread pool.
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(main, handler, new Report() {
                    public void to(RequestCallBack<File> cb) {
                        cb.onStart();
                    }
                });
                IOException last = null;
                for (int attempt = 0; attempt <= retryCount && !handler.isCancelled(); attempt++) {
                    try {
                        final File file = fetch(main, handler, url, new File(target), autoResume, autoRename);
                        if (file != null) {
                            post(main, handler, new Report() {
                                public void to(RequestCallBack<File> cb) {
                                    cb.onSuccess(new ResponseInfo<>(file));
                                }
                            });
                        }
                        return;
                    } catch (HttpException e) {
                        fail(main, handler, e);
                        return;
                    } catch (IOException e) {
                        last = e;
                    }
                }
                if (last != null) {
                    fail(main, handler, new HttpException(String.valueOf(last.getMessage()), last));
                }
            }
        }, "HttpUtils download").start();
        return handler;
    }

    private interface Report {
        void to(RequestCallBack<File> cb);
    }

    /** Runs the report on the main looper with the callback set then, unless the request was cancelled. */
    private static void post(Handler main, final HttpHandler<File> handler, final Report report) {
        main.post(new Runnable() {
            @Override
            public void run() {
                RequestCallBack<File> cb = handler.getRequestCallBack();
                if (cb != null && !handler.isCancelled()) {
                    report.to(cb);
                }
            }
        });
    }

    private static void fail(Handler main, HttpHandler<File> handler, final HttpException e) {
        post(main, handler, new Report() {
            public void to(RequestCallBack<File> cb) {
                cb.onFailure(e, e.getMessage());
            }
        });
    }

    /** One try; null when cancelled on the way. HTTP errors are not retried. */
    private static File fetch(Handler main, HttpHandler<File> handler, String url, File file,
                              boolean autoResume, boolean autoRename) throws IOException, HttpException {
        long have = autoResume && file.isFile() ? file.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new HttpException(code + " " + conn.getResponseMessage(), null);
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                have = 0;
            }
            final long total = have + conn.getContentLength();
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, have > 0);
            try {
                byte[] buf = new byte[8192];
                long current = have;
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (handler.isCancelled()) {
                        return null;
                    }
                    out.write(buf, 0, n);
                    current += n;
                    final long done = current;
                    post(main, handler, new Report() {
                        public void to(RequestCallBack<File> cb) {
                            cb.onLoading(total, done, false);
                        }
                    });
                }
            } finally {
                out.close();
                in.close();
            }
            String disposition = conn.getHeaderField("Content-Disposition");
            int at = disposition == null ? -1 : disposition.indexOf("filename=");
            if (autoRename && at >= 0) {
                String name = new File(disposition.substring(at + 9).replace("\"", "").trim()).getName();
                File renamed = new File(file.getParentFile(), name);
                if (!name.isEmpty() && file.renameTo(renamed)) {
                    return renamed;
                }
            }
            return file;
        } finally {
            conn.disconnect();
        }
    }
}
