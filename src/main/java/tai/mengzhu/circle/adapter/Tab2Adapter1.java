/*
 * Binds each item, a drawable resource id, into the img image view; the adapter is built with no
 * data, so rows appear only once a list is supplied.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;

import com.bedgb.dfnhg.sfhga.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class Tab2Adapter1 extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public Tab2Adapter1() {
        super(R.layout.tab2_item1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.img, item);
    }
}
