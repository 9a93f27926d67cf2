/*
 * Relays the progress and completion of an xUtils file download to a Handler supplied by the
 * caller. Progress arrives as message 1 carrying a Float percentage, and success arrives as
 * message 2 carrying the file Uri. A failure only shows a toast and sends no message.
 */
package com.brirevel.moofit.module.update;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.brirevel.moofit.R;
import com.utils.ToastUtils;

import java.io.File;

/**
 * APP更新下载
 */
public class JJAppDownloadRequestCallBack extends RequestCallBack<File> {
    private Handler handler=null;

    public JJAppDownloadRequestCallBack(Handler handler){
        this.handler=handler;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        int currProgress = (int) current;
        Message msg = new Message();
        msg.what = 1;
        // The percentage is computed in float, so 512 of 2048 bytes gives 25.0F. It is boxed as a
        // Float, which is what JJUpdateChecker's handler casts msg.obj to.
        msg.obj = (currProgress * 100.0F / total);
        handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        File file = responseInfo.result;
        Message msg = new Message();
        msg.what = 2;
        msg.obj = Uri.fromFile(file);
        handler.sendMessage(msg);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.showToast(R.string.download_failed);
    }
}
