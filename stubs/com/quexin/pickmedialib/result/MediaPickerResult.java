// Stand-in for the media picker library's (com.quexin.pickmedialib) picker result.
package com.quexin.pickmedialib.result;

import com.quexin.pickmedialib.model.MediaModel;

import java.util.ArrayList;

/** Outcome of a pick: success and the picked items (empty if none). */
public class MediaPickerResult {
    private final boolean success;
    private final ArrayList<MediaModel> data;

    public MediaPickerResult(boolean success, ArrayList<MediaModel> data) { this.success = success; this.data = data; }

    public boolean isSuccess() { return success; }

    public ArrayList<MediaModel> getData() { return data; }
}
