/*
 * Downloads one file from the first URL given to execute into updateFileFolder/appName on a
 * background thread, and reports to the public handler by message code: 0 carries the content
 * length, 1 the running byte count, and 2 the saved file's Uri. The handler, appName and
 * updateFileFolder fields must be set before execute. Any exception cancels the task, so
 * onCancelled runs instead of onPostExecute and no code-2 message is sent.
 */
package com.brirevel.moofit.module.update;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.brirevel.moofit.R;
import com.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class JJUdateDownloadTask extends AsyncTask<URL, Integer, Long> {
    public Handler handler;
    public String appName,updateFileFolder;

    @Override
    protected Long doInBackground(URL... params) {
        Long result=null;
        try {
            URL url = params[0];
            URLConnection conexion = url.openConnection();
            conexion.connect();
            // getContentLength gives -1 when the server sends no length, so the code-0 value can
            // be -1.
            long fileSizeBytes = conexion.getContentLength();

            Message msg=new Message();
            msg.what=0;
            msg.obj=fileSizeBytes;
            handler.sendMessage(msg);

            // The bytes come from url.openStream, a second connection, not the one measured above.
            InputStream input = new BufferedInputStream(url.openStream());

            File tmpFile = new File(updateFileFolder);
            if (!tmpFile.exists()) {
                // mkdir creates only the last path level; if its parent is missing, the
                // FileOutputStream below throws and the task is cancelled.
                tmpFile.mkdir();
            }
            OutputStream output = new FileOutputStream(updateFileFolder + "/" + appName);

            byte data[] = new byte[1024];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                // Progress is the cumulative byte total, not a percentage: two full reads give
                // 1024, then 2048.
                publishProgress(new Integer[]{(int) total});
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
            result=fileSizeBytes;
        } catch (Exception e) {
            cancel(true);
        }
        return result;
    }

    /** A failed download cancels the task: the user is told, as by the checker's download. */
    @Override
    protected void onCancelled(Long result) {
        ToastUtils.showToast(R.string.download_failed);
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        int currProgress = progress[0];
        Message msg=new Message();
        msg.what=1;
        msg.obj=currProgress;
        handler.sendMessage(msg);
    }

    @Override
    protected void onPostExecute(Long result) {
        Message msg=new Message();
        msg.what=2;
        msg.obj=Uri.fromFile(new File(updateFileFolder, appName));
        handler.sendMessage(msg);
    }
}
