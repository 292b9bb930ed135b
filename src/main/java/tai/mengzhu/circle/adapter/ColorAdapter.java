/*
 * Shows a row of palette swatches, each item a color int, where the selected swatch is drawn
 * taller and the final entry is drawn as a "more colors" button instead of a plain color.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bedgb.dfnhg.sfhga.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import tai.mengzhu.circle.data.ResourceCatalog;

public final class ColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public ColorAdapter() {
        this(ResourceCatalog.getPaletteColors());
    }

    public ColorAdapter(List<Integer> data) {
        super(R.layout.item_color, data);
        // Starts with the first swatch selected, so it is drawn enlarged before any tap.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        int position = getItemPosition(item);
        View vItem = holder.getView(R.id.v_item);
        ViewGroup.LayoutParams layoutParams = vItem.getLayoutParams();
        // The last entry opens more colors and shows a dedicated background
        if (position == getItemCount() - 1) {
            vItem.setBackgroundResource(R.drawable.bg_color_more);
        } else {
            vItem.setBackgroundColor(item);
        }
        // The selected swatch gets a height of 28dp and the others 24dp, converted to pixels for
        // the current screen density before being applied.
        layoutParams.height = (QMUIDisplayHelper.dp2px(getContext(), (getItemPosition(item) == selectedPosition) ? 28 : 24));
        vItem.setLayoutParams(layoutParams);
    }
}
