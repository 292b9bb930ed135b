// Stand-in for the puzzle library (com.xiaopo.flying.puzzle): a square view that draws one
// picture per layout area, with lines, rounded corners and a piece selected by a tap.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Square collage: pictures fill the {@link PuzzleLayout} areas centre-cropped, inset by the
 * padding, rounded by the radius. A tap selects the piece under it for rotate, flip, replace.
 */
public class SquarePuzzleView extends View {

    private final List<Bitmap> bitmaps = new ArrayList<>();
    // Each piece's own turns and flips, in screen terms.
    private final List<Matrix> orientations = new ArrayList<>();
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private PuzzleLayout puzzleLayout;
    private boolean touchEnable = true, needDrawLine, needDrawOuterLine;
    private int lineSize = 4, lineColor = Color.WHITE, animateDuration = 300, selected = -1;
    private int selectedLineColor = 0xFF2196F3, handleBarColor = 0xFF2196F3;
    private float piecePadding, pieceRadian;
    private long selectedAt;

    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public PuzzleLayout getPuzzleLayout() { return puzzleLayout; }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        clearHandling();
    }

    public boolean isTouchEnable() { return touchEnable; }

    public void setTouchEnable(boolean touchEnable) { this.touchEnable = touchEnable; }

    public boolean isNeedDrawLine() { return needDrawLine; }

    public void setNeedDrawLine(boolean need) { needDrawLine = need; invalidate(); }

    public boolean isNeedDrawOuterLine() { return needDrawOuterLine; }

    public void setNeedDrawOuterLine(boolean need) { needDrawOuterLine = need; invalidate(); }

    public int getLineSize() { return lineSize; }

    public void setLineSize(int lineSize) { this.lineSize = lineSize; invalidate(); }

    public void setLineColor(int lineColor) { this.lineColor = lineColor; invalidate(); }

    public int getSelectedLineColor() { return selectedLineColor; }

    public void setSelectedLineColor(int color) { selectedLineColor = color; invalidate(); }

    public int getHandleBarColor() { return handleBarColor; }

    public void setHandleBarColor(int color) { handleBarColor = color; invalidate(); }

    /** How long, in ms, a new selection's outline takes to fade in; 0 shows it at once. */
    public void setAnimateDuration(int duration) { animateDuration = duration; }

    public float getPiecePadding() { return piecePadding; }

    public void setPiecePadding(float padding) { piecePadding = padding; invalidate(); }

    public float getPieceRadian() { return pieceRadian; }

    public void setPieceRadian(int radian) { pieceRadian = radian; invalidate(); }

    /** Sets one picture per area, in area order, replacing any earlier ones; nothing is selected. */
    public void addPieces(List<Bitmap> pictures) {
        bitmaps.clear();
        orientations.clear();
        for (Bitmap bitmap : pictures) {
            bitmaps.add(bitmap);
            orientations.add(new Matrix());
        }
        clearHandling();
    }

    /** Deselects, so no outline or handles are drawn. */
    public void clearHandling() {
        selected = -1;
        invalidate();
    }

    public void rotate(float degrees) { turn(degrees, 1f, 1f); }

    public void flipHorizontally() { turn(0f, -1f, 1f); }

    public void flipVertically() { turn(0f, 1f, -1f); }

    private void turn(float degrees, float sx, float sy) {
        if (selected >= 0) {
            orientations.get(selected).postRotate(degrees);
            orientations.get(selected).postScale(sx, sy);
            invalidate();
        }
    }

    /** Puts bitmap, unturned, in the selected piece's place; path is its source (unused). */
    public void replace(Bitmap bitmap, String path) {
        if (selected >= 0 && bitmap != null) {
            bitmaps.set(selected, bitmap);
            orientations.get(selected).reset();
            invalidate();
        }
    }

    private int pieceCount() {
        return puzzleLayout == null ? 0 : Math.min(bitmaps.size(), puzzleLayout.getAreaCount());
    }

    /** Sets rect to the area at index in view pixels, inset on each side. */
    private void areaRect(int index, float inset) {
        RectF a = puzzleLayout.getArea(index);
        rect.set(a.left * getWidth(), a.top * getHeight(), a.right * getWidth(), a.bottom * getHeight());
        rect.inset(inset, inset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // An unbounded side takes the other side's size.
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w
                : MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? h : Math.min(w, h);
        setMeasuredDimension(side, side);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int hit = -1;
            for (int i = 0; i < pieceCount() && hit < 0; i++) {
                areaRect(i, 0f);
                hit = rect.contains(event.getX(), event.getY()) ? i : -1;
            }
            if (hit != selected) {
                selected = hit;
                selectedAt = SystemClock.uptimeMillis();
                invalidate();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < pieceCount(); i++) {
            areaRect(i, piecePadding);
            drawPiece(canvas, bitmaps.get(i), orientations.get(i));
        }
        stroke(lineColor, lineSize, 255);
        int areas = needDrawLine && lineSize > 0 && puzzleLayout != null ? puzzleLayout.getAreaCount() : 0;
        for (int i = 0; i < areas; i++) {
            // Every inner edge is the left or top edge of the area beyond it.
            areaRect(i, 0f);
            if (rect.left > 0) {
                canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, linePaint);
            }
            if (rect.top > 0) {
                canvas.drawLine(rect.left, rect.top, rect.right, rect.top, linePaint);
            }
        }
        if (needDrawOuterLine && lineSize > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            rect.inset(lineSize / 2f, lineSize / 2f);
            canvas.drawRect(rect, linePaint);
        }
        if (selected >= 0) {
            drawSelection(canvas);
        }
    }

    private void drawPiece(Canvas canvas, Bitmap bitmap, Matrix orientation) {
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        // Scaled so the turned picture just covers the area.
        RectF turned = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        orientation.mapRect(turned);
        float scale = Math.max(rect.width() / turned.width(), rect.height() / turned.height());
        Matrix matrix = new Matrix();
        matrix.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postConcat(orientation);
        matrix.postScale(scale, scale);
        matrix.postTranslate(rect.centerX(), rect.centerY());
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        piecePaint.setShader(shader);
        canvas.drawRoundRect(rect, pieceRadian, pieceRadian, piecePaint);
    }

    private void drawSelection(Canvas canvas) {
        areaRect(selected, piecePadding);
        long age = SystemClock.uptimeMillis() - selectedAt;
        int alpha = age >= animateDuration ? 255 : (int) (age * 255 / animateDuration);
        float density = getResources().getDisplayMetrics().density;
        stroke(selectedLineColor, 2 * density, alpha);
        canvas.drawRoundRect(rect, pieceRadian, pieceRadian, linePaint);
        // A short thick bar at the middle of each side.
        float bar = Math.min(rect.width(), rect.height()) / 6;
        float x = rect.centerX();
        float y = rect.centerY();
        stroke(handleBarColor, 5 * density, alpha);
        canvas.drawLines(new float[] {x - bar, rect.top, x + bar, rect.top, x - bar, rect.bottom,
                x + bar, rect.bottom, rect.left, y - bar, rect.left, y + bar, rect.right, y - bar,
                rect.right, y + bar}, linePaint);
        if (alpha < 255) {
            postInvalidateOnAnimation();
        }
    }

    /** Sets the line paint to color with its alpha scaled by alpha (0..255), and to width. */
    private void stroke(int color, float width, int alpha) {
        linePaint.setColor(color);
        linePaint.setAlpha(Color.alpha(color) * alpha / 255);
        linePaint.setStrokeWidth(width);
    }
}
