/*
 * Acts as an OkHttp callback that streams a response body into the file at filepath and reports to
 * the listener through activity.runOnUiThread. A non-2xx status is turned into an IOException, so
 * it takes the same path as a read or write error: the file is deleted and onFailure runs. Network
 * failures reach onFailure directly.
 */
package tai.mengzhu.circle.data;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Writes a downloaded image to its file and reports the result on the UI thread; an HTTP error or
 * an I/O error is a failure and leaves no file behind.
 */
public class ImageDownloadCallback implements Callback {

    private final ImageSaveListener listener;
    private final String filepath;
    private final Activity activity;

    public ImageDownloadCallback(ImageSaveListener listener, String filepath, Activity activity) {
        this.listener = listener;
        this.filepath = filepath;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(listener::onFailure);
    }

    @Override
    public void onResponse(Call call, Response response) {
        File file = new File(filepath);
        // try-with-resources closes the response, and with it the body, on every path, including
        // the early throw for a failed status.
        try (Response r = response) {
            if (!r.isSuccessful()) {
                throw new IOException("HTTP " + r.code());
            }
            try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                // Copies in 8 KB chunks, so the whole image never sits in memory at once.
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
        } catch (IOException e) {
            file.delete();
            onFailure(call, e);
            return;
        }
        // Success is posted only after both streams are closed, so the file is complete when the
        // listener reads it.
        activity.runOnUiThread(() -> listener.onSuccess(filepath));
    }
}
