/*
 * Routes sticker-view gestures: a touch moves or reshapes the current sticker, a long press is
 * ignored, and an edit click on a text sticker opens a dialog prefilled with its text. Confirming
 * non-empty text writes it back, resizes the sticker and redraws the view. Confirming empty text
 * keeps the dialog open and shows a hint.
 */
package com.zero.magicshow.stickers.event;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.Toast;

import com.zero.magicshow.stickers.StickerEditDialog;
import com.zero.magicshow.stickers.StickerView;
import com.zero.magicshow.stickers.TextSticker;
import com.zero.magicshow.stickers.event.listener.StickerActionListener;

public class TextEditTouchHandler implements StickerActionListener {

    @Override
    public void onLongPress(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onTouch(StickerView stickerView, MotionEvent event) {
        stickerView.transformCurrentSticker(event);
    }

    @Override
    public void onEditClick(StickerView stickerView, MotionEvent event) {
        // Other sticker kinds and a null current sticker fail the instanceof test, so the edit
        // click does nothing for them.
        if (stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
            Context context = stickerView.getContext();
            final StickerEditDialog editDialog = new StickerEditDialog(context);
            editDialog.setTitleText("编辑文字");
            editDialog.setInputText(sticker.getText());
            editDialog.setOnConfirmListener(new StickerEditDialog.OnConfirmListener() {
                @Override
                public void onConfirm(StickerEditDialog dialog) {
                    String str = dialog.getInputText();
                    // TextUtils.isEmpty treats null and zero length alike. The dialog is not
                    // dismissed here, so the user can try again.
                    if (TextUtils.isEmpty(str)) {
                        Toast.makeText(context, dialog.getEmptyHint(), Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                        sticker.setText(str);
                        // The resize comes after setText, and invalidate comes last, so the next
                        // draw shows the new text at its new size.
                        sticker.resizeText();
                        stickerView.invalidate();
                    }
                }
            });
            editDialog.show();
        }
    }
}
