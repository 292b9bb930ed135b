// Stand-in for the doodle view library (cn.hzw.doodle), which no registry serves: the pen kinds.
package cn.hzw.doodle;

/** Pen: BRUSH paints in the colour, ERASER paints the template back. */
public enum i {
    BRUSH, ERASER
}
