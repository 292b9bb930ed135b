/*
 * Shows model thumbnails from drawable resource ids, with a highlight view made visible on the
 * item at the selected position.
 */
package tai.mengzhu.circle.adapter;

import com.bedgb.dfnhg.sfhga.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ModelAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public ModelAdapter(List<Integer> data) {
        super(R.layout.item_model, data);
        // With -1 no item is highlighted until a selection is made.
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
        helper.setVisible(R.id.v_item, getItemPosition(item) == selectedPosition);
    }
}
