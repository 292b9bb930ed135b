/*
 * Declares one callback that receives a MotionEvent.
 */
package tai.mengzhu.circle.data;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouch(MotionEvent ev);
}
