/*
 * Watches the visible height of an activity's window to detect the soft keyboard appearing or
 * disappearing. On each global layout pass it compares the visible frame height with the last
 * recorded height. It notifies the listener only when the height changes by more than 200 pixels.
 */
package tai.mengzhu.circle.data;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightProvider {

    private View rootView;
    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }
    private KeyboardListener listener;
    /**
     * The provider is not returned. It stays reachable through the layout listener it adds to the
     * decor view's tree observer, which also holds the listener set here.
     */
    public static void register(Activity activity, KeyboardListener listener) {
        KeyboardHeightProvider provider = new KeyboardHeightProvider(activity);
        provider.setListener(listener);
    }
    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * The last height accepted as a baseline. A value of 0 means no layout has been seen yet, so
     * the first pass only records the height.
     */
    int previousHeight;

    public KeyboardHeightProvider(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int height = r.height();
                System.out.println("" + height);
                if (previousHeight == 0) {
                    //第一次布局
                    previousHeight = height;
                    return;
                }
                if (previousHeight == height) {
                    return;
                }

                // Changes of 200 or less return before the baseline is updated, so small steps add
                // up against the old value. For example, a baseline of 1800 followed by 1700 is
                // ignored, and a later 1550 then reports a shown keyboard of 250.
                if (previousHeight - height > 200) {
                    //键盘弹出了
                    if (listener != null) {
                        // A shrink calls onKeyboardShown and a growth calls onKeyboardHidden, each
                        // with the positive difference.
                        listener.onKeyboardShown(previousHeight - height);
                    }
                } else if (height - previousHeight > 200){
                    //键盘收起来了
                    if (listener != null) {
                        listener.onKeyboardHidden(height - previousHeight);
                    }
                } else {
                    return;
                }
                // Reached only after a reported change; the new height becomes the baseline for
                // the next comparison.
                previousHeight = height;
            }
        });
    }


}
