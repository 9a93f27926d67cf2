/*
 * Writes a Bitmap as PNG to a path, creating missing folders first, and reports success as a
 * boolean.
 */
package com.brirevel.moofit.tools;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 文件保存
 */
public class FileUtils {

    /**
     * 将图片以 PNG 保存到 path
     */
    public static boolean saveMyBitmap(Context context, Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the folders cannot be made, opening the stream below throws and the method
            // returns false.
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect; try-with-resources closes the
            // stream on every path.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
