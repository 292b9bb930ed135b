// Stand-in for the media picker library's (com.quexin.pickmedialib) bitmap merge helper.
package com.quexin.pickmedialib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Bitmap merging. */
public class b {
    /** Returns a new bitmap of the picture's size: the picture, with the layer scaled to fit drawn over it (a null layer is skipped). */
    public static Bitmap a(Bitmap picture, Bitmap layer) {
        int w = picture.getWidth(), h = picture.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(picture, 0, 0, null);
        if (layer != null) {
            canvas.drawBitmap(layer, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return out;
    }
}
