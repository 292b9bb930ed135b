// Stand-in for the puzzle library (com.xiaopo.flying.puzzle): a horizontal ruler that is dragged
// to pick a whole value inside a range.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A ruler: ticks 10dp apart pass a centre mark, following the finger (left raises the value). */
public class DegreeSeekBar extends View {

    /** Told of a drag: its start, each move with the current value, its end. */
    public interface ScrollingListener {
        void onScrollStart();
        void onScroll(int currentDegrees);
        void onScrollEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float unit;
    private int min = -45;
    private int max = 45;
    // Kept as set and clamped when used, so the range may be set after the value.
    private int current;
    private float downX;
    private int downValue;
    private ScrollingListener listener;

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        unit = 10 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(1.2f * unit);
        paint.setStrokeWidth(unit / 10);
    }

    public void setCurrentDegrees(int degrees) {
        current = degrees;
        invalidate();
    }

    /** Allows min to max, both included. */
    public void setDegreeRange(int min, int max) {
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
        invalidate();
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.listener = listener;
    }

    private int clamp(int value) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(4.8f * unit), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                current = downValue = clamp(current);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                current = clamp(downValue + Math.round((downX - event.getX()) / unit));
                invalidate();
                if (listener != null) {
                    listener.onScroll(current);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onScrollEnd();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float bottom = getHeight();
        float tall = bottom / 3;
        int value = clamp(current);
        int reach = (int) (cx / unit) + 1;
        paint.setColor(Color.GRAY);
        for (int d = Math.max(min, value - reach); d <= Math.min(max, value + reach); d++) {
            float x = cx + (d - value) * unit;
            canvas.drawLine(x, bottom - (d % 5 == 0 ? tall : tall / 2), x, bottom, paint);
        }
        paint.setColor(0xFF2196F3);
        canvas.drawLine(cx, bottom - tall * 1.3f, cx, bottom, paint);
        canvas.drawText(String.valueOf(value), cx, paint.getTextSize(), paint);
    }
}
