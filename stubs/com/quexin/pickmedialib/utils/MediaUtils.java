// Stand-in for the media picker library's (com.quexin.pickmedialib) gallery helper.
package com.quexin.pickmedialib.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/** Gallery helpers. */
public class MediaUtils {
    /** Asks the media scanner to scan the file so it shows up in the gallery. */
    public static void refreshGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
