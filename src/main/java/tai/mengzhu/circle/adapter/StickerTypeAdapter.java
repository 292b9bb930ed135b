/*
 * Tab strip of sticker categories from StickerType.getAll(), where each row shows its selected
 * icon when its position matches selectedPosition and its default icon otherwise.
 */
package tai.mengzhu.circle.adapter;

import com.bedgb.dfnhg.sfhga.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StickerTypeAdapter extends BaseCheckPositionAdapter<StickerType, BaseViewHolder> {

    public StickerTypeAdapter() {
        super(R.layout.item_sticker_type, StickerType.getAll());
        // -1 leaves every category on its default icon at first.
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, StickerType item) {
        helper.setImageResource(R.id.iv_item, getItemPosition(item) == selectedPosition ? item.getSelectedRes() : item.getDefaultRes());
    }
}
