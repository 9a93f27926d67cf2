/*
 * Writes text files under the external storage root and reads files back. getSDPath supplies the
 * root. writeFileSdcard appends a message under a folder named by file_name, and the two writelog
 * overloads append list items under App_project/file_name. readFileSdcard reads any path in one
 * pass. writeFileSdcard and both writelog overloads report failure by returning false and passing
 * the exception text to print, which appends a timestamped line to a debug file at the same root.
 * Nothing is shared between calls except the file_name constant.
 */
package com.sylevan.lib.utils;

import android.os.Environment;
import android.widget.ArrayAdapter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FileUtil {
    /**
     * Folder name that writeFileSdcard uses directly under the storage root and that both writelog
     * overloads use inside App_project.
     */
    public static final String file_name = "MooFit_Error_Data";
    /**
     * Returns the external storage root with a trailing separator. The directory is looked up only
     * when the state equals MEDIA_MOUNTED; otherwise the result is an empty string.
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        }
        if (sdDir == null) {
            return "";
        }
        return sdDir.toString() + File.separator;
    }

    /**
     * Returns true for a directory as well as a regular file, because only File.exists is checked;
     * a relative name is resolved against the working directory.
     */
    public static boolean fileIsExists(String filename) {
        File f = new File(filename);
        if (!f.exists()) {
            return false;
        }
        return true;
    }


    /**
     * @param filename 文件名
     * @param message  写入内容
     */
    public static boolean writeFileSdcard(String filename, String message) {
        // state ends up holding only the result of the last mkdir or createNewFile that ran, or
        // stays true if both already existed; the write itself changes it only by throwing.
        boolean state = true;
        try {
            // getSDPath already ends in a separator, so these paths carry a doubled one that File
            // normalizes; when storage is not mounted getSDPath is empty and the paths start at
            // the filesystem root.
            File filedir = new File(getSDPath() + File.separator + file_name + File.separator);
            File file = new File(getSDPath() + File.separator + file_name + File.separator + filename);
            // mkdir creates this single level only; if it fails, createNewFile throws and the
            // catch returns false.
            if (!filedir.exists()) {
                state = filedir.mkdir();
            }
            if (!file.exists()) {
                state = file.createNewFile();
            }
            String path = "" + file.getAbsoluteFile();
            // Append mode makes repeated calls add to the end of the file; getBytes encodes the
            // message with the platform default charset.
            FileOutputStream fout = new FileOutputStream(path, true);
            byte[] bytes = message.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is also recorded through print's own file, since the exception stops
            // here and never reaches the caller.
            print(filename + "writeFileSdcard \u02a7\ufffd\ufffd" + e.toString());
            state = false;
        }
        return state;
    }

    /**
     * @param filename    文件名
     */
    public static boolean writelog(ArrayAdapter<String> listAdapter, String filename) {
        boolean state = true;
        try {
            File filemdir = new File(getSDPath() + File.separator + "App_project" + File.separator);
            File filedir = new File(getSDPath() + File.separator + "App_project" + File.separator + file_name + File.separator);
            File file = new File(getSDPath() + File.separator + "App_project" + File.separator + file_name + File.separator + filename);

            // These two mkdir calls must run in this order because mkdir makes one level:
            // App_project has to exist before the folder inside it can be created.
            if (!filemdir.exists()) {
                state = filemdir.mkdir();
            }
            if (!filedir.exists()) {
                state = filedir.mkdir();
            }
            if (!file.exists()) {
            }
            String path = file.getAbsoluteFile().toString();

            // Each item opens and closes its own FileWriter in append mode, which also creates the
            // file on the first item; an empty adapter writes nothing and the file may not exist
            // afterwards.
            for (int i = 0; i < listAdapter.getCount(); i++) {

                String message = listAdapter.getItem(i);
                // Each item ends with a tab and CRLF, and newLine then adds the line separator, so
                // "a" is stored as "a\t\r\n" plus one more line break.
                message += "\t" + "\r\n";
                FileWriter fw = new FileWriter(path, true);
                BufferedWriter writer = new BufferedWriter(fw);
                writer.write(message);
                writer.newLine();
                writer.flush();
                writer.close();
                fw.close();
            }


        } catch (Exception e) {
            e.printStackTrace();
            print(filename + "writelog \u02a7\ufffd\ufffd" + e.toString());
            state = false;
        }
        return state;
    }


    public static boolean writelog(ArrayList<String> listStr, String filename) {
        // Same folder layout, per-item append and result rules as the ArrayAdapter overload,
        // taking the items from the list instead.
        boolean state = true;
        try {
            File filemdir = new File(getSDPath() + File.separator + "App_project" + File.separator);
            File filedir = new File(getSDPath() + File.separator + "App_project" + File.separator + file_name + File.separator);
            File file = new File(getSDPath() + File.separator + "App_project" + File.separator + file_name + File.separator + filename);

            if (!filemdir.exists()) {
                state = filemdir.mkdir();
            }
            if (!filedir.exists()) {
                state = filedir.mkdir();
            }
            if (!file.exists()) {
            }
            String path = file.getAbsoluteFile().toString();

            for (int i = 0; i < listStr.size(); i++) {

                String message = listStr.get(i);
                message += "\t" + "\r\n";
                FileWriter fw = new FileWriter(path, true);
                BufferedWriter writer = new BufferedWriter(fw);
                writer.write(message);
                writer.newLine();
                writer.flush();
                writer.close();
                fw.close();
            }


        } catch (Exception e) {
            e.printStackTrace();
            print(filename + "writelog \u02a7\ufffd\ufffd" + e.toString());
            state = false;
        }
        return state;
    }


    //读取指定文件的内容
    public static String readFileSdcard(String fileName) {
        // Any failure leaves res as "", so an empty result does not tell a missing file from an
        // empty one.
        String res = "";
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(fileName);
            // The buffer is sized from available() and filled by a single read call, then all of
            // it is decoded as UTF-8.
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = new String(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    /**
     * display print
     */
    public static void print(String str) {

        // Appends one entry per call to a debug file at the storage root, creating the file if
        // needed.
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {

            File path = new File(getSDPath() + File.separator + "MooFit_Error_Data_debug.txt");

            // hh is the 12-hour clock field, so 13:05 is written as 01:05 with no AM/PM marker.
            SimpleDateFormat tempDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            String datetime = tempDate.format(new Date()).toString();
            fw = new FileWriter(path, true);
            bw = new BufferedWriter(fw);
            String myreadline = "[" + datetime + "]:" + str;
            // The "\n" followed by newLine leaves an empty line after each entry: "x" becomes
            // "[<time>]:x", a line break, then a blank line.
            bw.write(myreadline + "\n");
            bw.newLine();
            bw.flush();
            bw.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (bw != null) bw.close();
                if (fw != null) fw.close();
            } catch (IOException e1) {
            }
        }
    }
}
