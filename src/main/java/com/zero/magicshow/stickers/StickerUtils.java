package com.zero.magicshow.stickers;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Adds stickers made from resources.
 */
public final class d_2 {

    private d_2() {
    }

    /** Loads the drawable resource and adds it to the view as a sticker. */
    public static void a(StickerView stickerView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(stickerView.getContext(), resId);
        if (drawable != null) {
            stickerView.addSticker(new DrawableSticker(drawable));
        }
    }
}
