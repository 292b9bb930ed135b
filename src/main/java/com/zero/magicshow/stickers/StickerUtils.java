package com.zero.magicshow.stickers;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Adds stickers made from resources.
 */
public final class StickerUtils {

    private StickerUtils() {
    }

    /** Loads the drawable resource and adds it to the view as a sticker. */
    public static void addSticker(StickerView stickerView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(stickerView.getContext(), resId);
        // A null drawable is skipped, and the view is left unchanged.
        if (drawable != null) {
            stickerView.addSticker(new DrawableSticker(drawable));
        }
    }
}
