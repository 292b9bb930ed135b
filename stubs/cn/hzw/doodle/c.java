// Stand-in for the doodle view library (cn.hzw.doodle), which no registry serves: a pen colour.
package cn.hzw.doodle;

/** A solid pen colour. */
public class c {

    private final int color;

    public c(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
