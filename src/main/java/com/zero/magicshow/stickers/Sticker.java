package com.zero.magicshow.stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Something drawn on a {@link StickerView}: content of an intrinsic size, placed by a matrix.
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();

    /** The matrix from sticker space (0..width, 0..height) to view space. */
    public Matrix getMatrix() {
        return matrix;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker in view space. */
    public abstract void draw(Canvas canvas);

    /** Returns true when the view point lies on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix scaled to zero cannot be inverted; such a sticker covers no area and never
        // takes a touch.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        // Edges count as inside: a 200 px wide sticker accepts local x from 0 to 200 inclusive.
        return p[0] >= 0 && p[0] <= getWidth() && p[1] >= 0 && p[1] <= getHeight();
    }

    /** The four corners in view space, clockwise from the top left, as x,y pairs. */
    public float[] getMappedCorners() {
        float w = getWidth();
        float h = getHeight();
        // Top left, top right, bottom right, bottom left, in sticker space before mapping.
        float[] c = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(c);
        return c;
    }
}
