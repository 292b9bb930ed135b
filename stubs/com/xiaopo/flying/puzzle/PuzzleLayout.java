// Stand-in for the puzzle library (com.xiaopo.flying.puzzle): a collage layout, the piece areas
// as fractions of a square.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** The areas of a collage, rectangles in fractions (0..1) of the square they tile. */
public class PuzzleLayout {

    private final List<RectF> areas = new ArrayList<>();

    void addArea(float left, float top, float right, float bottom) {
        areas.add(new RectF(left, top, right, bottom));
    }

    public int getAreaCount() {
        return areas.size();
    }

    /** The area at index, as fractions of the square; a copy, so the layout stays as built. */
    public RectF getArea(int index) {
        return new RectF(areas.get(index));
    }
}
