/*
 * Grid of color items given as drawable resource ids, where the item at a stored selected index
 * shows a checked marker.
 */
package tai.mengzhu.circle.adapter;

import com.bedgb.dfnhg.sfhga.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.data.ResourceCatalog;

public class ColorAdapter1 extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * -1 matches no position, so nothing is checked until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public ColorAdapter1() {
        super(R.layout.item_color1, ResourceCatalog.getColors());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv, item);
        helper.setVisible(androidx.appcompat.R.id.checked, getItemPosition(item) == selectedPosition);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row so the previous marker is hidden and the new one shown.
        notifyDataSetChanged();
    }

}
