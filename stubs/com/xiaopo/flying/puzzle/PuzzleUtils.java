// Stand-in for the puzzle library (com.xiaopo.flying.puzzle): builds the collage layouts.
package com.xiaopo.flying.puzzle;

/** Builds straight collage layouts for a number of pictures. */
public final class PuzzleUtils {

    private PuzzleUtils() {
    }

    /**
     * A layout of pieceSize areas (none below 1). themeId picks the arrangement: 0 side-by-side
     * columns, 1 stacked rows, 2 a grid whose last row shares the full width; other ids wrap
     * around (themeId mod 3). Only straight layouts exist, so type changes nothing.
     */
    public static PuzzleLayout getPuzzleLayout(int type, int pieceSize, int themeId) {
        PuzzleLayout layout = new PuzzleLayout();
        int n = Math.max(pieceSize, 0);
        int theme = Math.floorMod(themeId, 3);
        int cols = Math.max(1, theme == 0 ? n : theme == 1 ? 1 : (int) Math.ceil(Math.sqrt(n)));
        int rows = (n + cols - 1) / cols;
        for (int r = 0; r < rows; r++) {
            int inRow = Math.min(cols, n - r * cols);
            for (int c = 0; c < inRow; c++) {
                layout.addArea((float) c / inRow, (float) r / rows, (float) (c + 1) / inRow, (float) (r + 1) / rows);
            }
        }
        return layout;
    }
}
