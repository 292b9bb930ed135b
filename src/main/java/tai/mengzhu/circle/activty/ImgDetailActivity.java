/*
 * Displays a single image from the URL or path passed in the "img" extra, along with banner ads, a
 * back button and a download button. Downloading first asks for the external storage write
 * permission. It then saves the image through ImageDownloader and, on success, registers the saved
 * file with the gallery and shows a toast.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bedgb.dfnhg.sfhga.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.quexin.pickmedialib.utils.permission.PermissionUtils;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.data.ImageDownloader;
import tai.mengzhu.circle.data.ImageSaveListener;

public class ImgDetailActivity extends AdActivity {

    @BindView(R.id.rvImage)
    ImageView rvImage;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.ivDownload)
    QMUIAlphaImageButton ivDownload;


    private String imagePath;

    /**
     * Entry point for callers such as BzActivity. It puts the path into the "img" extra that
     * initViews reads back.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, ImgDetailActivity.class);
        intent.putExtra("img", path);
        context.startActivity(intent);
    }


    /**
     * Uses imagePath as set in initViews. A denied permission does nothing, and a failed save only
     * hides the loading state without any message.
     */
    private void onDownloadClick(View view) {
        PermissionUtils.requestPermission(mActivity, "保存壁纸", new PermissionUtils.PermissionCallback() {
            @Override
            public void onDenied() {

            }

            @Override
            public void onGranted() {
                ImageDownloader.Companion.saveImage(mActivity, imagePath, new ImageSaveListener() {
                    @Override
                    public void onSuccess(String path) {
                        hideLoading();
                        com.quexin.pickmedialib.utils.MediaUtils.refreshGallery(mActivity, path);
                        Toast.makeText(mActivity, "下载成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure() {
                        hideLoading();
                    }
                });
            }

        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img;
    }

    @Override
    protected void initViews() {
        showBannerAds(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
        back.setOnClickListener(v -> { onBackClick(v); });

        // Kept in a field because the download callback needs it later. If the extra is absent,
        // the value is null.
        imagePath = getIntent().getStringExtra("img");

        com.bumptech.glide.Glide.with(mContext)
                .load(imagePath)
                .placeholder(R.mipmap.img_default)
                .into(rvImage);

        ivDownload.setOnClickListener(v -> { onDownloadClick(v); });
    }
}
