// Stand-in for the doodle view library (cn.hzw.doodle), which no registry serves: the doodle listener.
package cn.hzw.doodle;

import android.graphics.Bitmap;

/** Callbacks of a doodle view. */
public interface o {

    /** Saved: the picture rendered at the template's size; callback refreshes the view. */
    void a(cn.hzw.doodle.p.a doodle, Bitmap bitmap, Runnable callback);

    /** Ready: the view has its size and can be drawn on. */
    void b(cn.hzw.doodle.p.a doodle);
}
