/*
 * Shows the bitmap held in ResourceCatalog.thumbBitmap. When the top bar's right button is
 * pressed, it asks for storage write permission and writes that bitmap into the folder
 * App.getImagePath gives. The write runs on a worker thread. The toast, RESULT_OK and finish are
 * posted back through runOnUiThread, because views and activity state may only be touched on the
 * UI thread.
 */
package tai.mengzhu.circle.activty

import android.Manifest
import android.app.Activity
import android.widget.ImageView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.MediaUtils
import com.quexin.pickmedialib.utils.permission.PermissionUtils
import kotlin.concurrent.thread
import org.jetbrains.anko.toast
import tai.mengzhu.circle.App
import tai.mengzhu.circle.R
import tai.mengzhu.circle.base.BaseActivity
import tai.mengzhu.circle.data.ResourceCatalog

/**
 * Shows the edited picture held in ResourceCatalog.thumbBitmap and saves it to the app's image
 * folder; RESULT_OK tells the editor that the picture was saved.
 */
class PsSaveActivity : BaseActivity() {

    override fun getLayoutId(): Int = com.bedgb.dfnhg.sfhga.R.layout.activity_ps_save

    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.topBar).apply {
            setTitle("保存")
            addLeftImageButton(com.bedgb.dfnhg.sfhga.R.mipmap.icon_back_white, com.bedgb.dfnhg.sfhga.R.id.qmui_topbar_item_left_back)
                .setOnClickListener { finish() }
            addRightTextButton("保存", com.bedgb.dfnhg.sfhga.R.id.topbar_right_btn).setOnClickListener { save() }
        }
        findViewById<ImageView>(R.id.image).setImageBitmap(ResourceCatalog.thumbBitmap)
    }

    private fun save() {
        // Saving starts only from onGranted. No other outcome of the request is handled here, so
        // without a grant nothing is written and the screen stays open.
        PermissionUtils.requestPermission(mActivity, "保存图片", object : PermissionUtils.PermissionCallback {
            override fun onGranted() {
                thread {
                    // thumbBitmap is read again at save time rather than reusing the bitmap shown
                    // at start.
                    MediaUtils.saveBitmap(mActivity, ResourceCatalog.thumbBitmap, App.getContext().getImagePath())
                    runOnUiThread {
                        toast("保存成功~")
                        // RESULT_OK is set only after saveBitmap has returned, so the caller sees
                        // it only once the write call is done.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
