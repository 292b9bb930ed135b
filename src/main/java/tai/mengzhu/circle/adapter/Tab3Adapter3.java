/*
 * Shows BzModel entries by image only: item.img is loaded into the img view through Glide with the
 * launcher icon as placeholder, and the title field is not bound.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bedgb.dfnhg.sfhga.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.entity.BzModel;

public class Tab3Adapter3 extends BaseQuickAdapter<BzModel, BaseViewHolder> {

    public Tab3Adapter3() {
        super(R.layout.tab3_item3);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BzModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img));
    }
}
