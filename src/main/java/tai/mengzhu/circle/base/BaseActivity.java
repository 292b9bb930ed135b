package tai.mengzhu.circle.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the screen's layout, binds its views, then lets the screen set up its top bar and views;
 * also holds the loading and tip dialogs that every screen shows.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected BaseActivity mActivity;

    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up its views. The init hooks
        // run last, so subclasses see bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Set before initTopBar and initViews, so subclasses can use them there.
        mContext = this;
        mActivity = this;
        initTopBar();
        initViews();
    }

    protected abstract int getLayoutId();

    protected void initTopBar() {
    }

    protected void initViews() {
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * Back closes the screen unless a screen overrides this.
     */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the loading tip, replacing one that is already showing.
     */
    public void showLoading(String message) {
        // Only one loading dialog is ever referenced; an earlier one is closed, not left on
        // screen.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared, so a second hideLoading does nothing.
            loadingDialog = null;
        }
    }

    public void showWarningTip(View view, String message) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_INFO, message);
    }

    public void showErrorTip(View view, String message) {
        showTip(view, QMUITipDialog.Builder.ICON_TYPE_FAIL, message);
    }

    /**
     * Shows a short tip that closes itself after a second and a half, posted on the given view.
     */
    private void showTip(View view, int iconType, String message) {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(message)
                .create();
        tipDialog.show();
        // Posted on the view, so the dismiss runs on the UI thread after 1500 ms.
        view.postDelayed(tipDialog::dismiss, 1500);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
