package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Adapter that remembers one selected position; subclasses draw the selection in convert.
 */
public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Starts at 0, so the first item shows as selected until it changes.
     */
    protected int selectedPosition;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every item, so convert redraws both the old and the new selection.
        notifyDataSetChanged();
    }

    /**
     * Selects the position and returns true, or returns false when it is already selected.
     */
    public boolean updateCheckPosition(int position) {
        // Reselecting the current position skips the full refresh.
        if (position == selectedPosition) {
            return false;
        }
        setSelectedPosition(position);
        return true;
    }
}
