// Stand-in for the media picker library's (com.quexin.pickmedialib) picked-media model.
package com.quexin.pickmedialib.model;

import android.os.Parcel;
import android.os.Parcelable;

/** One picked media item, known by its path or content URI string. */
public class MediaModel implements Parcelable {
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override public MediaModel createFromParcel(Parcel in) { return new MediaModel(in.readString()); }
        @Override public MediaModel[] newArray(int size) { return new MediaModel[size]; }
    };
    private final String path;

    public MediaModel(String path) { this.path = path; }

    public String getPath() { return path; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel dest, int flags) { dest.writeString(path); }
}
