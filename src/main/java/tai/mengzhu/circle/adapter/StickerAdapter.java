package tai.mengzhu.circle.adapter;

import com.bedgb.dfnhg.sfhga.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.data.ResourceCatalog;

/**
 * Grid of sticker images taken from ResourceCatalog.getStickerIds(); each item is a drawable resource
 * id.
 */
public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickerAdapter() {
        super(R.layout.item_sticker, ResourceCatalog.getStickerIds());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }
}
