/* Stand-in for OkGo 3.x (com.lzy.okgo.callback.FileCallback), not served by any registry: saves
   the body as a file in the shared Download folder and reports the progress. */
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileName;

    /** The file is written as Download/destFileName under external storage. */
    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    /**
     * Writes the body to the file, posting downloadProgress to the main thread each time another
     * whole percent is done (when the length is known). A failed download leaves no file.
     */
    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : -1;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    final Progress progress = new Progress(done / (float) total);
                    OkGo.getInstance().getDelivery().post(() -> downloadProgress(progress));
                }
            }
        } catch (Throwable t) {
            file.delete();
            throw t;
        }
        return file;
    }
}
