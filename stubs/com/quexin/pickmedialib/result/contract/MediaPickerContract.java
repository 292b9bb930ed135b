// Stand-in for the media picker library's (com.quexin.pickmedialib) activity result contract.
package com.quexin.pickmedialib.result.contract;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import com.quexin.pickmedialib.model.MediaModel;
import com.quexin.pickmedialib.model.MediaPickerParameter;
import com.quexin.pickmedialib.result.MediaPickerResult;

import java.util.ArrayList;

/** Picks media with the system's ACTION_GET_CONTENT; several items allowed. */
public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerResult> {
    @Override
    public Intent createIntent(Context context, MediaPickerParameter input) {
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(input.getMimeType())
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }

    /** RESULT_OK with at least one URI (clip items, else getData()): success; otherwise not. */
    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> models = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) add(models, clip.getItemAt(i).getUri());
            if (clip == null) add(models, intent.getData());
        }
        return new MediaPickerResult(!models.isEmpty(), models);
    }

    private static void add(ArrayList<MediaModel> models, Uri uri) {
        if (uri != null) models.add(new MediaModel(uri.toString()));
    }
}
