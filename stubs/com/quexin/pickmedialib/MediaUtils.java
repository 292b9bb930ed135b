// Stand-in for the media picker library's (com.quexin.pickmedialib) bitmap saving helper.
package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Saves bitmaps as files. */
public class MediaUtils {
    /** Writes the bitmap as PNG to {@code <dir>/<millis>.png} (making dir); its path, or null on failure. */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) return null;
        File file = new File(folder, System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) return null;
        } catch (IOException e) { return null; }
        return file.getAbsolutePath();
    }
}
