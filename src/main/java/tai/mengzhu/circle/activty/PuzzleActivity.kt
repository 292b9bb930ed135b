/*
 * Builds a template collage from images passed in by the caller, lets the user edit it, and saves
 * it to storage. The companion start puts a layout type, piece size, theme id and a MediaModel
 * list into the intent. initViews sets up the top bar and registers the image picker, then
 * initPuzzle checks those extras, builds the layout, configures the view and loads the bitmaps
 * with Glide. The shared field mode decides what the degree seek bar edits. Saving runs through
 * requestWritePermission, which renders the view into a bitmap and writes it on a worker thread.
 */
package tai.mengzhu.circle.activty

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.MediaUtils
import com.quexin.pickmedialib.model.MediaModel
import com.quexin.pickmedialib.model.MediaPickerParameter
import com.quexin.pickmedialib.result.contract.MediaPickerContract
import com.quexin.pickmedialib.utils.permission.PermissionUtils
import com.xiaopo.flying.puzzle.DegreeSeekBar
import com.xiaopo.flying.puzzle.PuzzleLayout
import com.xiaopo.flying.puzzle.PuzzleUtils
import com.xiaopo.flying.puzzle.SquarePuzzleView

import kotlin.concurrent.thread

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

import tai.mengzhu.circle.App
import tai.mengzhu.circle.R
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.PictureColorAdapter

class PuzzleActivity : AdActivity(), View.OnClickListener {

    /**
     * Registered in initViews; onClick only launches it when it is not null.
     */
    private var mediaPicker: ActivityResultLauncher<MediaPickerParameter>? = null  // 图片选择
    /**
     * Assigned only after the intent extras pass the check in initPuzzle; the Glide callbacks in
     * loadBitmaps read its areaCount.
     */
    private lateinit var puzzleLayout: PuzzleLayout
    /**
     * Selects what seek bar scrolling changes: 1 sets the line size, 2 sets the piece corner
     * radius, and the initial 0 makes scrolling do nothing.
     */
    private var mode = 0

    /**
     * Routes all seven edit buttons to the single onClick dispatcher.
     */
    private fun setClickListeners() {

        findViewById<QMUIAlphaTextView>(R.id.qtv_replace).setOnClickListener(this)
        findViewById<QMUIAlphaTextView>(R.id.qtv_rotate).setOnClickListener(this)
        findViewById<QMUIAlphaTextView>(R.id.qtv_flip_horizontal).setOnClickListener(this)
        findViewById<QMUIAlphaTextView>(R.id.qtv_flip_vertical).setOnClickListener(this)
        findViewById<QMUIAlphaTextView>(R.id.qtv_border).setOnClickListener(this)
        findViewById<QMUIAlphaTextView>(R.id.qtv_corner).setOnClickListener(this)
        findViewById<QMUIAlphaTextView>(R.id.qtv_background).setOnClickListener(this)
    }

    private fun initPuzzle() {
        val type = intent.getIntExtra("type", -1)
        val pieceSize = intent.getIntExtra("piece_size", -1)
        val themeId = intent.getIntExtra("theme_id", -1)
        val models: ArrayList<MediaModel>? = intent.getParcelableArrayListExtra<MediaModel>("MediaModel")
        // Each missing int extra reads as -1, so any absent value, or a null or empty image list,
        // closes the activity before puzzleLayout is assigned or any image loads.
        if (models == null || models.isEmpty() || type == -1 || pieceSize == -1 || themeId == -1) {
            finish()
            return
        }
        puzzleLayout = PuzzleUtils.getPuzzleLayout(type, pieceSize, themeId)

        val puzzleView: SquarePuzzleView = findViewById(R.id.puzzle_view)
        puzzleView.puzzleLayout = (puzzleLayout)
        puzzleView.isTouchEnable = (true)
        // Lines start hidden; the border button toggles them and shows the seek bar only while
        // they are drawn.
        puzzleView.isNeedDrawLine = (false)
        puzzleView.isNeedDrawOuterLine = (false)
        puzzleView.lineSize = (4)
        puzzleView.setLineColor(Color.BLACK)
        puzzleView.selectedLineColor = (Color.BLACK)
        puzzleView.handleBarColor = (Color.BLACK)
        puzzleView.setAnimateDuration(300)
        puzzleView.piecePadding = (10f)

        val degreeBar: DegreeSeekBar = findViewById(R.id.degree_seek_bar)
        // The bar starts at the line size of 4, inside the 0 to 30 range used for borders.
        degreeBar.setCurrentDegrees(puzzleView.lineSize)
        findViewById<DegreeSeekBar>(R.id.degree_seek_bar).setDegreeRange(0, 30)
        findViewById<DegreeSeekBar>(R.id.degree_seek_bar).setScrollingListener(object : DegreeSeekBar.ScrollingListener {
            override fun onScrollStart() {
            }

            override fun onScroll(degrees: Int) {
                // Negative readings are clamped, so a scroll reporting -5 applies 0.
                val degree = if (degrees < 0) {
                    0
                } else {
                    degrees
                }
                if (mode == 1) {
                    val puzzleView: SquarePuzzleView = findViewById(R.id.puzzle_view)
                    puzzleView.lineSize = (degree)
                } else if (mode == 2) {
                    val puzzleView: SquarePuzzleView = findViewById(R.id.puzzle_view)
                    puzzleView.setPieceRadian(degree)
                }
            }

            override fun onScrollEnd() {
            }
        })

        val colorAdapter = PictureColorAdapter(buildColors())
        colorAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The background changes only when updateCheckPosition returns true.
                if (colorAdapter.updateCheckPosition(position)) {
                    val puzzleView: SquarePuzzleView = findViewById(R.id.puzzle_view)
                    puzzleView.setBackgroundColor(colorAdapter.getItem(position))
                }
            }
        })

        val colors = findViewById<RecyclerView>(R.id.recycler_picture_color)
        colors.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (colors.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        colors.adapter = colorAdapter
        // Posted to the view's queue so the images load after the current layout pass, not while
        // the view is still being set up.
        puzzleView.post {
            loadBitmaps(models)
        }
        setClickListeners()
    }

    /**
     * Builds 22 colors in adapter order: transparent at position 0, then black, white and the 19
     * parsed hex values.
     */
    private fun buildColors(): ArrayList<Int> {
        val colors = ArrayList<Int>()
        colors.add(0x00000000)
        colors.add(0xFF000000.toInt())
        colors.add(0xFFFFFFFF.toInt())
        val strColors = arrayOf(
                "#f44336", "#e91e63", "#9c27b0", "#673ab7", "#3f51b5",
                "#2196f3", "#03a9f4", "#00bcd4", "#009688", "#4caf50",
                "#8bc34a", "#cddc39", "#ffeb3b", "#ffc107", "#ff9800",
                "#ff5722", "#795548", "#9e9e9e", "#607d8b"
        )
        strColors.forEach { colors.add(Color.parseColor(it)) }
        return colors
    }

    /**
     * Starts one Glide request per model. Bitmaps are appended in completion order, not model
     * order. A failure adds a placeholder, so it counts like a success. addPieces runs only on the
     * callback that makes the count equal puzzleLayout.areaCount. For example, with 3 areas and 3
     * models, the third callback to finish hides the loading dialog and hands over all three
     * bitmaps.
     */
    private fun loadBitmaps(models: ArrayList<MediaModel>) {
        showLoading("正在加载图片...")
        val bitmaps = ArrayList<Bitmap>()
        for (i in models.indices) {
            Glide.with(this)
                    .asBitmap()
                    .load(models[i].getPath())
                    .into(object : CustomTarget<Bitmap>() {

                        override fun onLoadFailed(placeholder: Drawable?) {
                            super.onLoadFailed(placeholder)
                            // The placeholder keeps the list size moving toward areaCount even
                            // when one image fails.
                            bitmaps.add(BitmapFactory.decodeResource(resources, com.bedgb.dfnhg.sfhga.R.mipmap.ic_picture_error))
                            if (bitmaps.size == puzzleLayout.areaCount) {
                                hideLoading()
                                val puzzleView: SquarePuzzleView = findViewById(R.id.puzzle_view)
                                puzzleView.addPieces(bitmaps)
                            }
                        }

                        // Nothing is released here because each bitmap goes straight into the
                        // local list.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            bitmaps.add(resource)
                            if (bitmaps.size == puzzleLayout.areaCount) {
                                hideLoading()
                                val puzzleView: SquarePuzzleView = findViewById(R.id.puzzle_view)
                                puzzleView.addPieces(bitmaps)
                            }
                        }
                    })
        }
    }

    /**
     * clearHandling and invalidate run before the capture. The view is then drawn into an
     * ARGB_8888 bitmap of its current width and height. A view that has not been laid out yet has
     * zero size here.
     */
    private fun savePuzzle() {
        val puzzleView: SquarePuzzleView = findViewById(R.id.puzzle_view)
        puzzleView.clearHandling()
        puzzleView.invalidate()
        val puzzleBitmap = Bitmap.createBitmap(puzzleView.width, puzzleView.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(puzzleBitmap)
        puzzleView.draw(c)
        showLoading("")

        thread {
            // Writing the file runs on a worker thread. The dialog, toast and finish are sent back
            // to the UI thread because they touch views.
            MediaUtils.saveBitmap(this, puzzleBitmap, App.getContext().getImagePath())
            runOnUiThread {
                hideLoading()
                toast("保存成功~")
                finish()
            }
        }
    }

    override fun getLayoutId(): Int = com.bedgb.dfnhg.sfhga.R.layout.activity_fun_puzzle

    /**
     * The picker is registered here, during setup, because registerForActivityResult must be
     * called before the activity reaches the started state. initPuzzle runs last, so mediaPicker
     * already exists when the buttons get their listeners.
     */
    override fun initViews() {

        showBannerAds(findViewById(R.id.bannerView), findViewById(R.id.bannerView2))
        findViewById<QMUITopBarLayout>(R.id.topBar).apply {
            setTitle("模板拼图")
            addLeftImageButton(com.bedgb.dfnhg.sfhga.R.mipmap.icon_back_white, com.bedgb.dfnhg.sfhga.R.id.qmui_topbar_item_left_back)
                    .setOnClickListener { finish() }
            addRightImageButton(com.bedgb.dfnhg.sfhga.R.mipmap.ic_picture_fun_sure, com.bedgb.dfnhg.sfhga.R.id.topbar_right_btn).setOnClickListener {
                showInterstitialAd()
            }
        }

        // Only the first picked item is used. Its bitmap is passed to the view's replace together
        // with an empty string.
        mediaPicker = registerForActivityResult(MediaPickerContract(), ActivityResultCallback {
            if (it.isSuccess()) {
                Glide.with(this)
                        .asBitmap()
                        .load(it.getData()[0].getPath())
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                val puzzleView: SquarePuzzleView = findViewById(R.id.puzzle_view)
                                puzzleView.replace(resource, "")
                            }
                        })
            }
        })

        initPuzzle()
    }

    /**
     * Runs the base behaviour first. It then posts the permission request to the top bar's queue
     * and saves the collage only in the granted callback.
     */
    override fun requestWritePermission() {
        super.requestWritePermission()
        findViewById<QMUITopBarLayout>(R.id.topBar).post {
            PermissionUtils.requestPermission(mActivity, "", object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                    savePuzzle()
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Finds each button by id and compares it with the clicked view, so every branch matches
     * exactly one of the seven buttons set in setClickListeners.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<QMUIAlphaTextView>(R.id.qtv_replace)) {
            if (mediaPicker != null) {
                val pickerConfig = MediaPickerParameter()
                pickerConfig.picture()
                mediaPicker?.launch(pickerConfig)
            }
        } else if (v == findViewById<QMUIAlphaTextView>(R.id.qtv_rotate)) {
            val puzzleView: SquarePuzzleView = findViewById(R.id.puzzle_view)
            puzzleView.rotate(90f)
        } else if (v == findViewById<QMUIAlphaTextView>(R.id.qtv_flip_horizontal)) {
            val puzzleView: SquarePuzzleView = findViewById(R.id.puzzle_view)
            puzzleView.flipHorizontally()
        } else if (v == findViewById<QMUIAlphaTextView>(R.id.qtv_flip_vertical)) {
            val puzzleView: SquarePuzzleView = findViewById(R.id.puzzle_view)
            puzzleView.flipVertically()
        } else if (v == findViewById<QMUIAlphaTextView>(R.id.qtv_border)) {
            // The border and corner branches hide the color list, so the list and the seek bar are
            // not shown together.
            findViewById<RecyclerView>(R.id.recycler_picture_color).apply {
                if (visibility == View.VISIBLE) visibility = View.GONE
            }

            // Set before the toggle, so border mode stays selected even when this press hides the
            // lines.
            mode = 1
            val puzzleView: SquarePuzzleView = findViewById(R.id.puzzle_view)
            // Toggles line drawing. When lines turn on, the bar is shown again and reset to the
            // current line size and the 0 to 30 range. When they turn off, the bar becomes
            // invisible but keeps its space.
            puzzleView.setNeedDrawLine(!puzzleView.isNeedDrawLine())
            if (!puzzleView.isNeedDrawLine()) {
                findViewById<DegreeSeekBar>(R.id.degree_seek_bar).apply {
                    visibility = View.INVISIBLE
                }
            } else {
                findViewById<DegreeSeekBar>(R.id.degree_seek_bar).apply {
                    visibility = View.VISIBLE
                    setCurrentDegrees(puzzleView.lineSize)
                    setDegreeRange(0, 30)
                }
            }
        } else if (v == findViewById<QMUIAlphaTextView>(R.id.qtv_corner)) {
            findViewById<RecyclerView>(R.id.recycler_picture_color).apply {
                if (visibility == View.VISIBLE) visibility = View.GONE
            }
            // A second corner press while corner mode's bar is visible just hides the bar. Any
            // other state switches to mode 2 and shows the bar with the current radian and a 0 to
            // 100 range, replacing the border range.
            if (mode == 2 && findViewById<DegreeSeekBar>(R.id.degree_seek_bar).visibility == View.VISIBLE) {
                findViewById<DegreeSeekBar>(R.id.degree_seek_bar).visibility = View.INVISIBLE
            } else {
                mode = 2
                findViewById<DegreeSeekBar>(R.id.degree_seek_bar).apply {
                    val puzzleView: SquarePuzzleView = this@PuzzleActivity.findViewById(R.id.puzzle_view)
                    setCurrentDegrees(puzzleView.pieceRadian.toInt())
                    visibility = View.VISIBLE
                    setDegreeRange(0, 100)
                }
            }
        } else if (v == findViewById<QMUIAlphaTextView>(R.id.qtv_background)) {
            // Hides the seek bar but leaves mode as it is. After the bar is shown again, scrolling
            // still edits whatever mode last selected.
            findViewById<DegreeSeekBar>(R.id.degree_seek_bar).apply {
                if (visibility == View.VISIBLE) visibility = View.GONE
            }

            findViewById<RecyclerView>(R.id.recycler_picture_color).apply {
                // Shows the color list if it is hidden in any way, and removes it from the layout
                // otherwise.
                visibility = if (findViewById<RecyclerView>(R.id.recycler_picture_color).visibility != View.VISIBLE) View.VISIBLE
                else View.GONE
            }
        }
    }

    companion object {
        /**
         * Does nothing when the context is null. The extra keys here must match the ones read in
         * initPuzzle, or the activity closes at once.
         */
        fun start(activity: Context?, type: Int, pieceSize: Int, themeId: Int, model: ArrayList<MediaModel>) {
            activity?.apply {
                startActivity<PuzzleActivity>("type" to type, "piece_size" to pieceSize, "theme_id" to themeId, "MediaModel" to model)
            }
        }
    }
}
