// Stand-in for the media picker library's (com.quexin.pickmedialib) picker options.
package com.quexin.pickmedialib.model;

/** What the picker offers: any file until narrowed. */
public class MediaPickerParameter {
    private String mimeType = "*/*";

    /** Offers images only. */
    public MediaPickerParameter picture() { mimeType = "image/*"; return this; }

    public String getMimeType() { return mimeType; }
}
