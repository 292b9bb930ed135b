/*
 * Shows BzModel entries as an image loaded by Glide from item.img, with the launcher icon as
 * placeholder, plus item.title in a text view.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bedgb.dfnhg.sfhga.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.entity.BzModel;

public class Tab3Adapter2 extends BaseQuickAdapter<BzModel, BaseViewHolder> {

    public Tab3Adapter2() {
        super(R.layout.tab3_item2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BzModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img));
        // The text view is looked up by androidx.media's R.id.title, so the tab3_item2 layout has
        // to give its title view that id.
        helper.setText(androidx.media.R.id.title, item.title);
    }
}
