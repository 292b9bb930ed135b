// Stand-in for the doodle view library (cn.hzw.doodle), which no registry serves: the doodle canvas,
// a template bitmap fitted in the view with free-hand brush and eraser strokes over it.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the template centred and fitted in the view. Strokes are kept in template (bitmap)
 * coordinates, so the view and the saved picture draw them the same way.
 */
public class DoodleView extends View implements cn.hzw.doodle.p.a {

    private final Bitmap template;
    private final o listener;
    private final List<Stroke> strokes = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Stroke current;
    private i pen = i.BRUSH;
    private l shape = l.HAND_WRITE;
    private int color = Color.BLACK;
    private float size = 10f;
    private boolean editMode;
    private boolean ready;
    /** Template-to-view mapping: view = offset + bitmap * scale. */
    private float scale, offsetX, offsetY;

    public DoodleView(Context context, Bitmap template, o listener) {
        super(context);
        this.template = template;
        this.listener = listener;
    }

    /** One stroke with the pen, colour and size it was drawn with. */
    private final class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke(i pen, int color, float width) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(width);
            if (pen == i.ERASER) {
                paint.setColor(Color.BLACK);
                paint.setShader(new BitmapShader(template, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            } else {
                paint.setColor(color);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int bw = template.getWidth(), bh = template.getHeight();
        if (w <= 0 || h <= 0 || bw <= 0 || bh <= 0) {
            return;
        }
        scale = Math.min((float) w / bw, (float) h / bh);
        offsetX = (w - bw * scale) / 2f;
        offsetY = (h - bh * scale) / 2f;
        if (!ready) {
            ready = true;
            if (listener != null) {
                listener.b(this);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scale <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        render(canvas);
        canvas.restore();
    }

    /** Draws template and strokes in template coordinates. */
    private void render(Canvas canvas) {
        canvas.drawBitmap(template, 0, 0, bitmapPaint);
        canvas.clipRect(0, 0, template.getWidth(), template.getHeight());
        for (Stroke s : strokes) {
            canvas.drawPath(s.path, s.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editMode || scale <= 0 || shape != l.HAND_WRITE) {
            return false;
        }
        float x = (event.getX() - offsetX) / scale;
        float y = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(pen, color, size / scale);
                current.path.moveTo(x, y);
                current.path.lineTo(x, y);
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current.path.lineTo(x, y);
                    current = null;
                }
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    /** Saves: renders the picture at the template's own size and passes it to the listener. */
    @Override
    public void c() {
        Bitmap out = Bitmap.createBitmap(template.getWidth(), template.getHeight(), Bitmap.Config.ARGB_8888);
        render(new Canvas(out));
        if (listener != null) {
            listener.a(this, out, this::invalidate);
        }
    }

    @Override
    public void setPen(i pen) {
        this.pen = pen;
    }

    /** Stroke width in view pixels for the next strokes. */
    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public void setColor(c color) {
        this.color = color.getColor();
    }

    @Override
    public void setShape(l shape) {
        this.shape = shape;
    }

    /** Edit mode on: touches draw nothing. */
    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getItemCount() {
        return strokes.size();
    }
}
