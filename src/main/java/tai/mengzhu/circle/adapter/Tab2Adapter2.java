/*
 * Loads each item, an image URL or path string, into the img view with Glide, showing the launcher
 * icon as a placeholder until the load finishes; no data is supplied at construction.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bedgb.dfnhg.sfhga.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class Tab2Adapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    public Tab2Adapter2() {
        super(R.layout.tab2_item2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        Glide.with(getContext()).load(item).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img));
    }
}
