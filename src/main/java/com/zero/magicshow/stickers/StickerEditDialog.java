/*
 * Builds a small text-entry dialog in code: a vertical column holding a title, a full-width text
 * field and a row of two equal-width buttons. Callers fill it with the setters and read the result
 * with getInputText from inside the confirm listener. 取消 always dismisses. 确定 only calls the
 * listener, which must dismiss the dialog itself if it should close.
 */
package com.zero.magicshow.stickers;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a text field and 取消 / 确定 buttons, built in code.
 */
public class StickerEditDialog extends Dialog {

    private static final String EMPTY_HINT = "请输入文字";

    private final TextView titleView;
    private final EditText inputView;
    private OnConfirmListener onConfirmListener;

    /** Called by 确定; the listener decides whether the dialog closes. */
    public interface OnConfirmListener {
        void onConfirm(StickerEditDialog dialog);
    }

    public StickerEditDialog(Context context) {
        super(context);
        // 16 dp converted to pixels. For example, density 2.0 gives 32 px of padding on every
        // side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        root.addView(titleView);
        inputView = new EditText(context);
        inputView.setHint(EMPTY_HINT);
        root.addView(inputView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = new Button(context);
        confirm.setText("确定");
        // With no listener set, 确定 does nothing and the dialog stays open.
        confirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(this);
            }
        });
        // Zero width with weight 1 on both buttons splits the row evenly between them.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setInputText(String text) {
        inputView.setText(text);
        // Moves the cursor after the last character, so typing continues the existing text instead
        // of starting at the front.
        inputView.setSelection(inputView.length());
    }

    public String getInputText() {
        return inputView.getText().toString();
    }

    /** The hint shown when the text is empty. */
    public String getEmptyHint() {
        return EMPTY_HINT;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }
}
