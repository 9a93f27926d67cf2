/*
 * Reads an image from an http(s) URL or a local file on a new background thread, crops it to a
 * circle, and posts the result to the main thread for the ImageView. An empty path returns
 * immediately. A failed read leaves the view's current image in place.
 */
package com.brirevel.moofit.mfutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * 头像加载：从网址或本地文件读取图片，裁成圆形后显示
 */
public class GlideUtils {

    /**
     * 图片在后台线程读取，读取失败时保留原来的图片
     */
    public static void LoadCircleImage(Context context, final String path, final ImageView imageView) {
        // For a null or empty path, no thread is started.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // This handler is bound to the main looper so the worker thread can hand the bitmap back
        // to the UI thread, where the ImageView must be updated.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // Only these two prefixes go over the network; any other string is treated as
                    // a file path.
                    if (path.startsWith("http://") || path.startsWith("https://")) {
                        InputStream in = new URL(path).openStream();
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    } else {
                        bitmap = BitmapFactory.decodeFile(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Decoding yields null for unreadable data; returning here skips both the crop and
                // the UI update.
                if (bitmap == null) {
                    return;
                }
                final Bitmap circle = toCircle(bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(circle);
                    }
                });
            }
        }).start();
    }

    /**
     * The side of the square is the shorter edge: a 200x300 source gives a 200x200 bitmap with a
     * circle of radius 100 centred at (100, 100). The shader has no matrix, so the circle covers
     * the source's top-left 200x200 region.
     */
    private static Bitmap toCircle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }
}
