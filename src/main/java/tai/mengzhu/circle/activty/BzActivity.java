/*
 * Shows one wallpaper category as a three-column image grid and opens the full image screen when a
 * cell is tapped. The "clickPos" intent extra picks the category, which sets both the top bar
 * title and the list of image URLs given to the adapter. The back button in the top bar closes the
 * screen.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bedgb.dfnhg.sfhga.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.Tab2Adapter2;
import tai.mengzhu.circle.data.ResourceCatalog;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;

public class BzActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;

    private Tab2Adapter2 adapter;

    /**
     * Builds the grid with 9 dp gaps in both directions. It must run before the category switch in
     * initViews, because that switch fills the adapter created here.
     */
    private void setupRecycler() {
        rv.setLayoutManager(new GridLayoutManager(this.mContext, 3));
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(this.mContext, 9), QMUIDisplayHelper.dp2px(this.mContext, 9)));
        adapter = new Tab2Adapter2();
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The callback parameter is also named adapter, so the field is reached through
                // BzActivity.this. getItem returns the URL string that is passed on to
                // ImgDetailActivity.
                String url = BzActivity.this.adapter.getItem(position);
                ImgDetailActivity.start(mContext, url);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bz;
    }

    private void onBackClick(View view) { finish(); }

    @Override
    protected void initViews() {
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> { onBackClick(v); });

        setupRecycler();

        // A missing extra yields -1, which falls to default: no title is set and the grid stays
        // empty. Each value from 0 to 3 picks one catalog list; for example, 2 shows the avatar
        // wallpapers.
        int clickPos = getIntent().getIntExtra("clickPos", -1);
        switch (clickPos) {
            case 0:
                topbar.setTitle("风景壁纸");
                adapter.setList(ResourceCatalog.getLandscapeWallpapers());
                break;
            case 1:
                topbar.setTitle("可爱壁纸");
                adapter.setList(ResourceCatalog.getCuteWallpapers());
                break;
            case 2:
                topbar.setTitle("头像壁纸");
                adapter.setList(ResourceCatalog.getAvatarWallpapers());
                break;
            case 3:
                topbar.setTitle("炫酷壁纸");
                adapter.setList(ResourceCatalog.getCoolWallpapers());
                break;
            default:
                break;
        }
    }
}
