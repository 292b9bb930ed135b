/*
 * Lets the user place stickers over a picture, then either sends the result to the save screen or
 * writes it back into the shared preview bitmap. The picture comes from a string extra loaded by
 * Glide, or else from ResourceCatalog.previewBitmap set by an earlier screen. Either way
 * fitPictureLayout sizes the image and the sticker overlay to the same rectangle. A horizontal
 * type list opens and closes a bottom panel with a five-column sticker grid. A tap on a sticker
 * either adds it at once or stores a pending position that applyPendingSticker uses later, and
 * applyAndSave decides which ResourceCatalog bitmap gets the output.
 */
package tai.mengzhu.circle.activty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.b
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.stickers.StickerUtils
import org.jetbrains.anko.startActivity
import tai.mengzhu.circle.R
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.StickerAdapter
import tai.mengzhu.circle.adapter.StickerTypeAdapter
import tai.mengzhu.circle.data.ResourceCatalog
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration

class PsStickerActivity : AdActivity() {

    companion object Launcher {
        fun start(context: Context?, picture: String) {
            // The extra key "Picture" must match the key read in loadPicture(); an empty or absent
            // value makes the screen edit the bitmap already held in ResourceCatalog instead.
            context?.startActivity<PsStickerActivity>("Picture" to picture)
        }
    }

    private lateinit var mStickerTypeAdapter: StickerTypeAdapter
    private lateinit var mStickerAdapter: StickerAdapter

    /**
     * Index in mStickerAdapter of a sticker waiting to be added by applyPendingSticker; -1 means
     * nothing is pending, and it goes back to -1 once the add has run.
     */
    private var mClickPosition = -1

    /**
     * Registered only in loadPicture when an extra is present, so it stays null on the path
     * without one.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set by loadPicture before anything reads it; true means the picture came from the intent
     * extra and the save screen is the next step.
     */
    private var hasPicture = false

    override fun getLayoutId(): Int {
        return com.bedgb.dfnhg.sfhga.R.layout.activity_ps_sticker
    }

    override fun initTopBar() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("贴纸")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftImageButton(
            com.bedgb.dfnhg.sfhga.R.mipmap.icon_back_white,
            com.bedgb.dfnhg.sfhga.R.id.qmui_topbar_item_left_back
        ).setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.topBar).addRightTextButton(
            "应用",
            com.bedgb.dfnhg.sfhga.R.id.topbar_right_btn
        ).setOnClickListener { applyAndSave() }
        loadPicture()
        // Without a picture extra the screen depends on ResourceCatalog.previewBitmap already being set,
        // and closes at once if it is null. With an extra, layout waits for Glide's callback
        // instead.
        if (!hasPicture) {
            if (ResourceCatalog.previewBitmap == null) {
                finish()
                return
            }
            fitPictureLayout()
        }
        initRecyclerViews()
    }

    private fun initRecyclerViews() {
        mStickerTypeAdapter = StickerTypeAdapter()
        // Tapping the type that is already selected closes the panel, while any other type becomes
        // selected and slides the panel in if it is hidden. Only type 0 refills the grid, so other
        // positions keep whatever list the grid already showed.
        mStickerTypeAdapter.setOnItemClickListener { _, _, i ->
            if (mStickerTypeAdapter.getSelectedPosition() == i) {
                closeStickerPanel()
            } else {
                mStickerTypeAdapter.setSelectedPosition(i)
                if (i == 0) {
                    mStickerAdapter.setList(ResourceCatalog.getStickerIds())
                }
                if (findViewById<FrameLayout>(R.id.fl_sticker).visibility != View.VISIBLE) {
                    QMUIViewHelper.slideIn(
                        findViewById<FrameLayout>(R.id.fl_sticker),
                        200,
                        null,
                        true,
                        QMUIDirection.BOTTOM_TO_TOP
                    )
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler_sticker_type).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (findViewById<RecyclerView>(R.id.recycler_sticker_type).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<RecyclerView>(R.id.recycler_sticker_type).adapter = mStickerTypeAdapter

        mStickerAdapter = StickerAdapter()
        mStickerAdapter.setOnItemClickListener { _, _, i ->
            // The first three stickers of the first type are added at once, the others after refreshSticker()
            if (mStickerTypeAdapter.getSelectedPosition() == 0 && i < 3) {
                StickerUtils.addSticker(findViewById<StickerView>(R.id.sticker), mStickerAdapter.getItem(i))
            } else {
                // A second tap before the pending sticker is applied replaces the stored position,
                // so only the last tapped sticker gets added.
                mClickPosition = i
                refreshSticker()
            }
        }
        findViewById<RecyclerView>(R.id.recycler_sticker).layoutManager = GridLayoutManager(this, 5)
        // Five columns with 10 dp of spacing both ways; the decoration is given the same 5 as the
        // grid's span count.
        findViewById<RecyclerView>(R.id.recycler_sticker).addItemDecoration(
            GridSpaceItemDecoration(
                5,
                QMUIDisplayHelper.dp2px(mActivity, 10),
                QMUIDisplayHelper.dp2px(mActivity, 10)
            )
        )
        findViewById<RecyclerView>(R.id.recycler_sticker).adapter = mStickerAdapter

        findViewById<QMUIAlphaImageButton>(R.id.ib_close).setOnClickListener { closeStickerPanel() }
    }


    /**
     * Runs the base behaviour first, then adds the pending sticker in a posted task. Clearing
     * mClickPosition inside that task keeps the same sticker from being added twice.
     */
    override fun applyPendingSticker() {
        super.applyPendingSticker()
        if (mClickPosition == -1) {
            return
        }
        findViewById<QMUITopBarLayout>(R.id.topBar).post {
            StickerUtils.addSticker(
                findViewById<StickerView>(R.id.sticker),
                mStickerAdapter.getItem(mClickPosition)
            )
            mClickPosition = -1
        }
    }

    /**
     * Back first closes an open sticker panel; it reaches the base back handling only when the
     * panel is already hidden.
     */
    override fun doOnBackPressed() {
        if (closeStickerPanel()) {
            super.doOnBackPressed()
        }
    }

    /**
     * Returns true when nothing was closed and false when the visible panel starts sliding out.
     * Resetting the selection to -1 makes the next tap on any type count as a new selection.
     */
    private fun closeStickerPanel(): Boolean {
        if (findViewById<FrameLayout>(R.id.fl_sticker).visibility == View.VISIBLE) {
            mStickerTypeAdapter.setSelectedPosition(-1)
            QMUIViewHelper.slideOut(
                findViewById<FrameLayout>(R.id.fl_sticker),
                200,
                null,
                true,
                QMUIDirection.TOP_TO_BOTTOM
            )
            return false
        }
        return true
    }

    private fun loadPicture() {
        val picture = intent.getStringExtra("Picture")
        // Both a null and an empty extra count as no picture.
        hasPicture = !(picture.isNullOrEmpty())
        if (hasPicture) {
            // The callback closes this screen when the save screen returns RESULT_OK, so a
            // successful save also leaves the editor.
            resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    finish()
                }
            }
            showLoading("")
            // previewBitmap is replaced only when Glide delivers the bitmap. Until then,
            // fitPictureLayout has not run for this picture, and applyAndSave would read whatever
            // previewBitmap held before.
            Glide.with(this)
                .asBitmap()
                .load(picture)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        hideLoading()
                        ResourceCatalog.previewBitmap = resource
                        fitPictureLayout()
                    }

                    // The target keeps no reference of its own to the bitmap, so nothing needs
                    // releasing here.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        hideLoading()
                        showErrorTip(findViewById<QMUITopBarLayout>(R.id.topBar), "图片错误")
                        // Without the picture there is nothing to apply, so the screen closes after the tip.
                        findViewById<QMUITopBarLayout>(R.id.topBar).postDelayed({ finish() }, 1500)
                    }
                })
        }
    }

    private fun applyAndSave() {
        if (hasPicture) {
            // When r() is true the preview itself becomes the thumbnail. Otherwise the sticker
            // view is locked while b.a is called with the preview and k(), and its return value
            // becomes the thumbnail before the view is unlocked again.
            if (findViewById<StickerView>(R.id.sticker).r()) {
                ResourceCatalog.thumbBitmap = ResourceCatalog.previewBitmap
                // On this path resultLauncher was registered in loadPicture, so the early return
                // only covers its nullable type.
                val launcher = resultLauncher ?: return
                launcher.launch(Intent(this, PsSaveActivity::class.java))
            } else {
                findViewById<StickerView>(R.id.sticker).setLocked(true)
                ResourceCatalog.thumbBitmap = b.a(ResourceCatalog.previewBitmap, findViewById<StickerView>(R.id.sticker).k())
                findViewById<StickerView>(R.id.sticker).setLocked(false)
                val launcher = resultLauncher ?: return
                launcher.launch(Intent(this, PsSaveActivity::class.java))
            }
        } else {
            // In this path the shared previewBitmap itself is replaced and RESULT_OK is set only
            // when it was changed. The screen closes either way.
            if (!findViewById<StickerView>(R.id.sticker).r()) {
                findViewById<StickerView>(R.id.sticker).setLocked(true)
                ResourceCatalog.previewBitmap = b.a(ResourceCatalog.previewBitmap, findViewById<StickerView>(R.id.sticker).k())
                findViewById<StickerView>(R.id.sticker).setLocked(false)
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    private fun fitPictureLayout() {
        // Posted so the container has been measured first; before layout its width and height
        // would be 0.
        findViewById<FrameLayout>(R.id.fl_picture).post {
            val layoutParams = findViewById<ImageView>(R.id.image).layoutParams
            val imageRatio = ResourceCatalog.previewBitmap.width.toFloat() / ResourceCatalog.previewBitmap.height
            val containerRatio = findViewById<FrameLayout>(R.id.fl_picture).width.toFloat() / findViewById<FrameLayout>(R.id.fl_picture).height
            // Example: a 4000x3000 image (ratio 1.33) in a 1080x1440 container (ratio 0.75) is
            // relatively wider, so it gets width 1080 and height 1080/1.33 = 810. A 1000x2000
            // image (ratio 0.5) instead takes the full 1440 height and a width of 720.
            if (imageRatio > containerRatio) {
                layoutParams.width = findViewById<FrameLayout>(R.id.fl_picture).width
                layoutParams.height = (findViewById<FrameLayout>(R.id.fl_picture).width / imageRatio).toInt()
            } else {
                layoutParams.width = (findViewById<FrameLayout>(R.id.fl_picture).height * imageRatio).toInt()
                layoutParams.height = findViewById<FrameLayout>(R.id.fl_picture).height
            }
            findViewById<ImageView>(R.id.image).layoutParams = layoutParams
            findViewById<ImageView>(R.id.image).setImageBitmap(ResourceCatalog.previewBitmap)
            // The sticker overlay copies the image's final size, so stickers can be placed only
            // over the visible picture area.
            val stickerLayoutParams = findViewById<StickerView>(R.id.sticker).layoutParams
            stickerLayoutParams.width = layoutParams.width
            stickerLayoutParams.height = layoutParams.height
            findViewById<StickerView>(R.id.sticker).layoutParams = stickerLayoutParams
        }
    }
}
