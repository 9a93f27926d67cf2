/*
 * Shows a camera preview on a SurfaceView and captures a photo when either the on-screen shutter
 * or the band's take-picture callback fires. The JPEG bytes are saved to the app's pictures
 * folder, then shown as a thumbnail with a toast and a bus event. The camera is opened in onResume
 * only if the CAMERA permission is granted, and it is released in onPause. Preview starts only
 * once both the camera and the surface holder exist, whichever arrives last. isTaking blocks a
 * second capture until the first callback runs.
 */
package com.brirevel.moofit.module.camera;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.brirevel.moofit.R;
import com.brirevel.moofit.mfutils.PermissionUtils;
import com.brirevel.moofit.module.camera.event.SaveSuccessEvent;
import com.brirevel.moofit.module.camera.listener.Camera2TakePictureListener;
import com.project.busEvent.BusManagerUtils;
import com.sylevan.onecoder.ble.activity_tracker.TracherLinkManager;
import com.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 遥控拍照：预览手机摄像头，手环的拍照键（或屏幕上的快门）拍一张照片并保存到图片目录
 */
public class CameraAty extends Activity implements SurfaceHolder.Callback, TracherLinkManager.TakePictureListner, Camera2TakePictureListener {

    /**
     * This is null while paused or without permission, and every use checks it.
     */
    private Camera camera;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed, so preview is only started against a
     * live surface.
     */
    private SurfaceHolder holder;
    private ImageView lastPicture;
    /**
     * True from takePicture until onPictureTaken. It is also reset in onPause, so the flag does
     * not outlive the released camera.
     */
    private boolean isTaking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        lastPicture = (ImageView) findViewById(R.id.camera_last_picture);
        ((SurfaceView) findViewById(R.id.camera_preview)).getHolder().addCallback(this);
        findViewById(R.id.camera_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        // Band presses arrive through onTakePicture; onDestroy removes this registration.
        TracherLinkManager.getInstance().setTakePictureListner(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without permission the camera stays null, so both preview and capture become no-ops.
        if (PermissionUtils.checkPermission(this, new String[]{Manifest.permission.CAMERA})) {
            camera = Camera.open();
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Setting the field to null makes takePicture and the capture callback treat the
            // camera as gone.
            camera = null;
        }
        isTaking = false;
    }

    @Override
    protected void onDestroy() {
        TracherLinkManager.getInstance().setTakePictureListner(null);
        // ActivityMy switched the band to camera mode before opening this screen
        TracherLinkManager.getInstance().setCameraSwitch(0);
        super.onDestroy();
    }

    /**
     * Both onResume and surfaceCreated call this, because either one can come last.
     */
    private void startPreview() {
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
    }

    /**
     * 手环按下拍照键
     */
    @Override
    public void onTakePicture(int mpTakePicture) {
        takePicture();
    }

    private void takePicture() {
        // Presses are ignored while a capture is pending or no camera is open.
        if (camera == null || isTaking) {
            return;
        }
        isTaking = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                // The flag is cleared first so the next press is accepted, even if saving fails.
                isTaking = false;
                File file = savePicture(data);
                // Preview stops after a capture, so it is restarted here. The camera may be null
                // if the activity paused in the meantime.
                if (camera != null) {
                    camera.startPreview();
                }
                if (file != null) {
                    // The thumbnail is decoded from the saved file, and only after a successful
                    // save.
                    onTakePictureEnd(BitmapFactory.decodeFile(file.getAbsolutePath()));
                }
            }
        });
    }

    private File savePicture(byte[] data) {
        // When external storage is unavailable, getExternalFilesDir returns null and a Pictures
        // folder under internal files is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, the user sees a toast and null is returned, so no thumbnail or
            // event follows.
            ToastUtils.showToast(this, R.string.save_photo_error);
            return null;
        } finally {
            // The stream is closed on both the success and failure paths.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onTakePictureEnd(Bitmap bitmap) {
        // Shows the new photo, confirms with a toast, and posts SaveSuccessEvent on the bus.
        lastPicture.setImageBitmap(bitmap);
        ToastUtils.showToast(this, R.string.me_picture_saved);
        BusManagerUtils.post(new SaveSuccessEvent());
    }

    @Override
    public void onAnimtionEnd(Bitmap bitmap, boolean isNeedShare) {
        // 无拍照动画
    }
}
