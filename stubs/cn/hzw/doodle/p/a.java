// Stand-in for the doodle view library (cn.hzw.doodle), which no registry serves: the doodle interface.
package cn.hzw.doodle.p;

import cn.hzw.doodle.c;
import cn.hzw.doodle.i;
import cn.hzw.doodle.l;

/** A doodle: pen settings, its strokes, and saving. */
public interface a {

    void setPen(i pen);

    void setSize(float size);

    void setColor(c color);

    void setShape(l shape);

    void setEditMode(boolean editMode);

    boolean isEditMode();

    /** Number of strokes drawn so far. */
    int getItemCount();

    /** Renders the picture and hands it to the listener's save callback. */
    void c();
}
