package com.zero.magicshow.stickers.event.listener;

import android.view.MotionEvent;

import com.zero.magicshow.stickers.StickerView;

/**
 * Receives the gestures a {@link StickerView} detects.
 */
public interface StickerActionListener {

    /** A finger rested on the view past the long-press timeout. */
    void onLongPress(StickerView stickerView, MotionEvent event);

    /** Every touch event the view receives while unlocked. */
    void onTouch(StickerView stickerView, MotionEvent event);

    /** A tap (down and up without moving) on the current sticker. */
    void onEditClick(StickerView stickerView, MotionEvent event);
}
