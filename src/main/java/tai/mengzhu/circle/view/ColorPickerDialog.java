/*
 * A DialogFragment whose view is a colour preview above three SeekBars, one each for red, green
 * and blue, each 0..255 and starting from the channels of color. Any bar change rebuilds color
 * from all three bars and repaints the preview. 确定 hands the colour to the listener with full
 * alpha. Call setColor and the listener setter before showing the dialog, because the bars read
 * color only once, in onCreateDialog.
 */
package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Plain colour picker: a preview and red, green and blue bars (0..255).
 */
public class ColorPickerDialog extends DialogFragment {

    /**
     * Starts as black. Any alpha passed to setColor is lost once a bar moves, since only red,
     * green and blue are read back.
     */
    private int color = Color.BLACK;
    private OnColorPickedListener listener;

    public void setColor(int color) {
        this.color = color;
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, 0);
        final View preview = new View(context);
        // The preview shows the colour opaque, even when color carries transparency.
        preview.setBackgroundColor(opaque(color));
        // The preview is three paddings tall, which is 48 dp.
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 3));
        final SeekBar[] bars = new SeekBar[3];
        int[] start = {Color.red(color), Color.green(color), Color.blue(color)};
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Color.rgb sets alpha to 255, so after the first bar change color is fully
                // opaque.
                color = Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
                preview.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (int k = 0; k < 3; k++) {
            bars[k] = new SeekBar(context);
            bars[k].setMax(255);
            bars[k].setProgress(start[k]);
            root.addView(bars[k], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Listeners go on after the start values, so a bar set early cannot reset the others.
        for (SeekBar bar : bars) {
            bar.setOnSeekBarChangeListener(update);
        }
        return new AlertDialog.Builder(context)
                .setTitle("选择颜色")
                .setView(root)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        // opaque is applied again because, if no bar was moved, color still holds
                        // the caller's value and its alpha. For example, 0x80FF0000 is returned as
                        // 0xFFFF0000.
                        listener.onColorPicked(opaque(color));
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create();
    }

    private static int opaque(int c) {
        // OR-ing in 0xFF000000 sets the alpha byte to 255 and keeps the colour channels. For
        // example, 0x00336699 becomes 0xFF336699.
        return c | 0xFF000000;
    }

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }
}
