package com.zalrira.qinjiajia.utils;

import android.os.Environment;

import com.zalrira.qinjiajia.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's folders on external storage (one folder named after the package) and simple file
 * writing and deleting.
 */
public class FileUtils {

    public static String getPackageName() {
        return MyApplication.getContext().getPackageName();
    }

    public static String getVersionName() {
        return PhoneUtils.getVersionName(MyApplication.getContext());
    }

    /**
     * Relative to the external storage root: HttpLoader puts "/sdcard/" before it.
     */
    public static String getErrorHttpDir() {
        return getPackageName() + "/errorHttp";
    }

    /**
     * Absolute, ending in "/", so a file name can follow directly.
     */
    public static String getImgDir() {
        return getRootDir() + getPackageName() + "/img/";
    }

    /**
     * Absolute, ending in "/".
     */
    public static String getCrashDir() {
        return getRootDir() + getPackageName() + "/crash/";
    }

    private static String getRootDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }

    /**
     * Deletes the folder and everything in it. A relative path is taken from the external storage
     * root, as getErrorHttpDir gives it.
     */
    public static void deleteDir(String dir) {
        File file = new File(dir);
        deleteFile(file.isAbsolute() ? file : new File(getRootDir(), dir));
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * Writes the bytes to the file, creating its folder, appending when append is true. Returns
     * false if writing failed.
     */
    public static boolean writeFile(byte[] data, String path, boolean append) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            LogUtils.e("writeFile", e);
            return false;
        }
    }
}
