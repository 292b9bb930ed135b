/*
 * Holds stickers in a list drawn in order, so later ones sit on top, and outlines the current one
 * with a thin white frame. onTouchEvent picks the topmost sticker under a down and works out
 * whether the gesture stayed a tap. It passes each event to a TextEditTouchHandler, with taps and
 * long presses as separate calls. transformCurrentSticker turns one-finger drags and two-finger
 * pinches into changes to the current sticker's matrix. Between events it keeps the last finger
 * position, distance and angle in fields. k draws the same stickers onto a bitmap without the
 * frame.
 */
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zero.magicshow.stickers.event.TextEditTouchHandler;
import com.zero.magicshow.stickers.event.listener.StickerActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A transparent layer holding stickers; the current one is framed and follows the fingers.
 */
public class StickerView extends View {

    /**
     * Gesture state for transformCurrentSticker. DRAG measures moves against lastX/lastY, ZOOM
     * against lastDistance/lastAngle, and NONE ignores moves until a new down or pointer change.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    /**
     * Created per view, so each StickerView has its own handler for long presses, every touch, and
     * taps.
     */
    private final StickerActionListener listener = new TextEditTouchHandler();
    /**
     * Null until a sticker is added. A down on empty space keeps the previous sticker current.
     */
    private Sticker currentSticker;
    private boolean locked;
    // Tap tracking
    private float downX;
    private float downY;
    /**
     * Set by a move beyond touchSlop, a second finger, a cancel or a long press. An up with it
     * still false counts as a tap.
     */
    private boolean moved;
    // Transform tracking
    private int mode = NONE;
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // A one-dp stroke, for example 3 px at density 3.
        framePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                moved = true; // a long press is not a tap
                listener.onLongPress(StickerView.this, e);
            }
        });
    }

    /** Adds the sticker centred in the view and makes it current. */
    public void addSticker(Sticker sticker) {
        // setTranslate replaces any earlier transform and puts the sticker's centre on the view's
        // centre. For example, a 200×100 sticker in a 1080×1920 view starts at (440, 910).
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f,
                (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /** Returns true when the view holds no sticker. */
    public boolean r() {
        return stickers.isEmpty();
    }

    /** Returns the stickers alone, without the frame, on a transparent bitmap of the view's size. */
    public Bitmap k() {
        // Math.max(1, …) keeps createBitmap from getting a zero side before layout, which it
        // rejects with an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        return bitmap;
    }

    /** A locked view ignores touches. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the event reach views beneath. Neither the detector nor the tap
        // state sees anything while locked.
        if (locked) {
            return false;
        }
        // The detector sees every event first, so its long-press timer starts on the down and is
        // cancelled by movement or an up.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                // Searches from the end of the list, the last-drawn sticker, so overlapping
                // stickers resolve to the one on top.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(downX, downY)) {
                        currentSticker = stickers.get(i);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down point, not the previous move, so small wobble
                // that stays within the slop remains a tap.
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                break;
            // A second finger or a cancelled gesture can never end as a tap.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                moved = true;
                break;
            default:
                break;
        }
        // The listener gets the event after the current sticker and moved are updated, so on a
        // down it already sees the sticker under the finger.
        listener.onTouch(this, event);
        // The up must also land on the current sticker, so a tap on empty space does not edit a
        // sticker left current from before.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !moved && currentSticker != null
                && currentSticker.contains(event.getX(), event.getY())) {
            listener.onEditClick(this, event);
        }
        invalidate();
        return true;
    }

    /** One finger moves the current sticker; two scale and rotate it about their midpoint. */
    public void transformCurrentSticker(MotionEvent event) {
        // Without a current sticker, or while locked, both the matrix and mode are left untouched.
        if (currentSticker == null || locked) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to zoom, with the reference taken between pointers 0
                // and 1.
                startZoom(event, 0, 1);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // getPointerCount still includes the finger being lifted. With two fingers, the
                // remaining one (index 1 - gone) becomes the drag reference. With three or more,
                // zoom restarts from the first two remaining indices. For example, lifting index 1
                // of three pairs indices 0 and 2.
                int gone = event.getActionIndex();
                if (event.getPointerCount() == 2) {
                    startDrag(event, 1 - gone);
                } else {
                    startZoom(event, gone == 0 ? 1 : 0, gone <= 1 ? 2 : 1);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Moves by the change since the last event, then resets the reference point,
                    // so each event adds only its own delta.
                    currentSticker.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
                    startDrag(event, 0);
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    float distance = distance(event, 0, 1);
                    float angle = angle(event, 0, 1);
                    float midX = (event.getX(0) + event.getX(1)) / 2;
                    float midY = (event.getY(0) + event.getY(1)) / 2;
                    // Scaling is skipped when either distance is zero, to avoid a division by zero
                    // or collapsing the sticker. For example, fingers going from 100 px to 150 px
                    // apart scale by 1.5 about their midpoint.
                    if (lastDistance > 0 && distance > 0) {
                        float scale = distance / lastDistance;
                        currentSticker.getMatrix().postScale(scale, scale, midX, midY);
                    }
                    // Rotates by the change in angle of the line between the two fingers, in
                    // degrees, about the same midpoint as the scale.
                    currentSticker.getMatrix().postRotate(angle - lastAngle, midX, midY);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                break;
            default:
                // Up, cancel and other actions end the gesture, so later moves do nothing until a
                // new down or pointer change.
                mode = NONE;
                break;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker != null) {
            // Corners come clockwise from the top left. Joining each one to the next, with % 8
            // wrapping the last back to the first, draws the rotated and scaled outline.
            float[] c = currentSticker.getMappedCorners();
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
        }
    }

    private void startDrag(MotionEvent event, int index) {
        mode = DRAG;
        lastX = event.getX(index);
        lastY = event.getY(index);
    }

    private void startZoom(MotionEvent event, int first, int second) {
        mode = ZOOM;
        lastDistance = distance(event, first, second);
        lastAngle = angle(event, first, second);
    }

    private static float distance(MotionEvent event, int first, int second) {
        return (float) Math.hypot(event.getX(first) - event.getX(second), event.getY(first) - event.getY(second));
    }

    /**
     * atan2 gives -180..180 degrees from the first pointer towards the second. Since y grows
     * downward, a growing angle turns clockwise on screen.
     */
    private static float angle(MotionEvent event, int first, int second) {
        return (float) Math.toDegrees(Math.atan2(event.getY(second) - event.getY(first),
                event.getX(second) - event.getX(first)));
    }
}
