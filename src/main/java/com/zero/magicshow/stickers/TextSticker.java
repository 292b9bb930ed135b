/*
 * Draws multi-line white text with a black shadow, sized to the widest line and the line count
 * plus padding on every side. width and height change only in resizeText, so call it after setText
 * before the new text is measured, framed or hit-tested. resizeText also shifts the matrix so the
 * sticker's centre stays where it was.
 */
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * A sticker showing one or more lines of text; its size follows the text.
 */
public class TextSticker extends Sticker {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float padding;
    private String text;
    private int width;
    private int height;

    public TextSticker(Context context, String text) {
        float density = context.getResources().getDisplayMetrics().density;
        // Text size uses scaledDensity, so it follows the user's font-size setting. Padding and
        // shadow use plain density.
        paint.setTextSize(24 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2 * density, 0, 0, Color.BLACK);
        padding = 8 * density;
        this.text = text == null ? "" : text;
        resizeText();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    /** Recomputes the size from the text, keeping the sticker's centre where it was. */
    public void resizeText() {
        int oldWidth = width;
        int oldHeight = height;
        float textWidth = 0;
        for (String line : lines()) {
            textWidth = Math.max(textWidth, paint.measureText(line));
        }
        // Rounding up with a minimum of 1 gives a non-empty box. For example, a widest line of
        // 120.3 px with 16 px padding gives 153.
        width = Math.max(1, (int) Math.ceil(textWidth + 2 * padding));
        // Empty text still splits into one empty line, so the height is one line plus padding.
        height = Math.max(1, (int) Math.ceil(lines().length * lineHeight() + 2 * padding));
        // On the first call width is still 0, so the constructor's sizing leaves the matrix alone.
        if (oldWidth > 0) {
            // preTranslate works in sticker space, so the shift stays correct under any scale or
            // rotation. For example, growing from 100 to 140 wide moves the content 20 units left,
            // keeping its centre fixed.
            getMatrix().preTranslate((oldWidth - width) / 2f, (oldHeight - height) / 2f);
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        String[] lines = lines();
        // ascent is negative, so subtracting it puts the first baseline one ascent below the top
        // padding.
        float baseline = padding - paint.getFontMetrics().ascent;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], padding, baseline + i * lineHeight(), paint);
        }
        canvas.restore();
    }

    private String[] lines() {
        // A limit of -1 keeps trailing empty strings, so text ending in a newline keeps its blank
        // last line.
        return text.split("\n", -1);
    }

    private float lineHeight() {
        return paint.getFontSpacing();
    }
}
