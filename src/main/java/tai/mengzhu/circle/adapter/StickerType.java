/*
 * Pairs an unselected and a selected icon resource for one sticker-category tab. getAll builds the
 * list of tabs, which holds one entry.
 */
package tai.mengzhu.circle.adapter;

import com.bedgb.dfnhg.sfhga.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker category tab with its default and selected icons.
 */
public class StickerType {

    private final int defaultRes;
    private final int selectedRes;

    public StickerType(int defaultRes, int selectedRes) {
        this.defaultRes = defaultRes;
        this.selectedRes = selectedRes;
    }

    public static List<StickerType> getAll() {
        // Builds a new list on each call, so a caller changing it does not affect other callers.
        List<StickerType> types = new ArrayList<>();
        types.add(new StickerType(R.mipmap.ic_sticker_type, R.mipmap.ic_sticker_type_selected));
        return types;
    }

    public int getDefaultRes() {
        return defaultRes;
    }

    public int getSelectedRes() {
        return selectedRes;
    }
}
