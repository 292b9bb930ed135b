/*
 * Lists colors as swatches, painting each into qiv2_item2 and showing the qiv2_item1 marker over
 * the swatch at the selected position.
 */
package tai.mengzhu.circle.adapter;

import com.bedgb.dfnhg.sfhga.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PictureColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public PictureColorAdapter() {
        // Built without data, yet the first position is still preselected, so any list supplied
        // later shows its first swatch marked.
        super(R.layout.item_picture_color);
        selectedPosition = 0;
    }

    public PictureColorAdapter(List<Integer> data) {
        super(R.layout.item_picture_color, data);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.qiv2_item2, item);
        helper.setVisible(R.id.qiv2_item1, getItemPosition(item) == selectedPosition);
    }
}
