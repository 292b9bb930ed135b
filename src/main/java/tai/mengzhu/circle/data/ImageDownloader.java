/*
 * Saves a remote image into the app's image directory. saveImage builds a target path from the
 * current time and creates the directory if needed. If that file already exists, it reports
 * success at once on the UI thread. Otherwise it enqueues an OkHttp download whose result goes to
 * ImageDownloadCallback, together with the listener, the target path and the activity.
 */
package tai.mengzhu.circle.data;

import android.app.Activity;

import java.io.File;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import tai.mengzhu.circle.App;

public final class ImageDownloader {
    /**
     * The single shared instance, reached as ImageDownloader.Companion by Java callers.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final void saveImage(final Activity activity, final String sourceUrl, final ImageSaveListener listener) {
            App context = App.getContext();
            final String path = context.getImagePath();
            final File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // The leading slash joins the name to the directory path, giving a path of the form
            // dir/millis.png.
            final String filename = '/' + String.valueOf(System.currentTimeMillis()) + ".png";
            final String filepath = dir.getPath() + filename;
            if (new File(filepath).exists()) {
                // Already saved: report the existing file on the UI thread
                activity.runOnUiThread(() -> listener.onSuccess(filepath));
                return;
            }

            final Request request = new Request.Builder().url(sourceUrl).build();
            final Call call = new OkHttpClient().newCall(request);

            // enqueue runs the request off the calling thread, so saveImage returns before the
            // download finishes.
            call.enqueue(new ImageDownloadCallback(listener, filepath, activity));
        }
    }
}
