/*
 * Wires the launcher's buttons to their screens. Four buttons open BzActivity with their list
 * index as clickPos, and one opens TxActivity. Two go through a picture picker first: a successful
 * pick opens PsStickerActivity with the first item's path, or PuzzleActivity with every picked
 * item and their count.
 */
package tai.mengzhu.circle.activty

import android.view.View
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.model.MediaPickerParameter
import com.quexin.pickmedialib.result.contract.MediaPickerContract
import org.jetbrains.anko.startActivity
import tai.mengzhu.circle.R
import tai.mengzhu.circle.base.BaseActivity

/**
 * The launcher: one button per screen. The sticker editor and the collage ask for pictures first.
 */
class MainActivity : BaseActivity() {

    override fun getLayoutId(): Int = com.bedgb.dfnhg.sfhga.R.layout.activity_main

    override fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle(R.string.app_name)
        // The buttons' order is BzActivity's clickPos.
        listOf(R.id.btn_landscape, R.id.btn_cute, R.id.btn_avatar, R.id.btn_cool).forEachIndexed { clickPos, id ->
            findViewById<View>(id).setOnClickListener { startActivity<BzActivity>("clickPos" to clickPos) }
        }
        findViewById<View>(R.id.btn_tx).setOnClickListener { startActivity<TxActivity>() }

        // registerForActivityResult must be called before the activity is started. That holds here
        // because BaseActivity calls initViews from onCreate.
        val stickerPicker = registerForActivityResult(MediaPickerContract()) {
            // Only the first returned item is used, even if the picker returned more.
            if (it.isSuccess()) PsStickerActivity.start(this, it.getData()[0].getPath())
        }
        findViewById<View>(R.id.btn_sticker).setOnClickListener { stickerPicker.launch(MediaPickerParameter().picture()) }

        val puzzlePicker = registerForActivityResult(MediaPickerContract()) {
            if (it.isSuccess()) PuzzleActivity.start(this, 0, it.getData().size, 0, it.getData())
        }
        findViewById<View>(R.id.btn_puzzle).setOnClickListener { puzzlePicker.launch(MediaPickerParameter().picture()) }
    }
}
