package com.zalrira.qinjiajia.utils.lubanImg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalrira.qinjiajia.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses picked images before upload: each one is decoded scaled down to at most
 * MAX_SIZE pixels on its longest side and written as a JPEG at QUALITY into the given folder.
 * The work runs on a background thread; the callback gets the files, in the order of the paths,
 * on the main thread.
 */
public class LubanImgManager {

    private static final String TAG = "LubanImgManager";
    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 60;

    private final List<String> imgPaths;

    /**
     * Receives the compressed files.
     */
    public interface compressSuccessCallBack {
        void onCompressFinish(List<File> files);
    }

    public LubanImgManager(List<String> imgPaths) {
        this.imgPaths = imgPaths;
    }

    /**
     * @param activity the calling screen
     * @param saveDir  folder for the compressed files, created when missing
     * @param callBack called once, on the main thread, with one file per path
     * @param prefix   start of each file name, followed by the time and the path's index
     */
    public void doCompressImg(BaseActivity activity, String saveDir, final compressSuccessCallBack callBack, final String prefix) {
        final File dir = new File(saveDir);
        new Thread(new Runnable() {
            @Override
            public void run() {
                dir.mkdirs();
                long time = System.currentTimeMillis();
                final List<File> files = new ArrayList<>();
                for (int i = 0; i < imgPaths.size(); i++) {
                    files.add(compress(imgPaths.get(i), new File(dir, prefix + time + "_" + i + ".jpg")));
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onCompressFinish(files);
                    }
                });
            }
        }).start();
    }

    /**
     * @return target holding the compressed image, or the original file when it cannot be
     * decoded or written
     */
    private static File compress(String path, File target) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return target;
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + target, e);
            return new File(path);
        } finally {
            bitmap.recycle();
        }
    }
}
