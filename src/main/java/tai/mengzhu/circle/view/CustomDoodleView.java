package tai.mengzhu.circle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.o;

/**
 * Doodle canvas that tells its listener while a stroke is drawn and whether strokes exist.
 */
public class CustomDoodleView extends DoodleView {

    private DoodleListener listener;

    public CustomDoodleView(Context context, Bitmap bitmap, o doodleListener) {
        super(context, bitmap, doodleListener);
    }

    public void setListener(DoodleListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In edit mode, or with no listener set, touches go straight to the canvas and no stroke
        // state is reported.
        if (isEditMode() || listener == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            listener.setTopBarVisibility(true);
        }
        boolean handled = super.onTouchEvent(event);
        // CANCEL is handled like UP so the top bar comes back even when the gesture is taken away.
        // The item count is read after super has handled the event, so the stroke just finished is
        // counted.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.setTopBarVisibility(false);
            // A new stroke drops any redo history.
            listener.setCanUndo(getItemCount() > 0);
            listener.setCanRedo(false);
        }
        return handled;
    }

    /** Receives stroke state from the doodle canvas. */
    public interface DoodleListener {
        void setCanUndo(boolean canUndo);

        void setCanRedo(boolean canRedo);

        /** true hides the top tabs while a stroke is drawn, false shows them again. */
        void setTopBarVisibility(boolean hide);
    }
}
