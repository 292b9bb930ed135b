// Stand-in for the doodle view library (cn.hzw.doodle), which no registry serves: the stroke shapes.
package cn.hzw.doodle;

/** Stroke shape; only free-hand strokes are supported. */
public enum l {
    HAND_WRITE
}
