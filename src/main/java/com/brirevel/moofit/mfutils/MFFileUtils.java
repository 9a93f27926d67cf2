/*
 * Recursively adds every regular file under a directory to a list supplied by the caller,
 * descending into each subdirectory as it is met.
 */
package com.brirevel.moofit.mfutils;

import java.io.File;
import java.util.List;

/**
 * 文件工具
 */
public class MFFileUtils {

    /**
     * 目录 dirPath 下（含子目录）的所有文件加入 files
     */
    public static void getFiles(List<File> files, String dirPath) {
        File[] children = new File(dirPath).listFiles();
        // listFiles returns null when the path is not a readable directory. Recursion then stops
        // at that point and leaves the list unchanged.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                getFiles(files, child.getPath());
            } else {
                files.add(child);
            }
        }
    }
}
