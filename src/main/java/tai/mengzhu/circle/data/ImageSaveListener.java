package tai.mengzhu.circle.data;

/**
 * Result of an image save, reported on the UI thread.
 */
public interface ImageSaveListener {
    void onSuccess(String path);

    /**
     * No cause is given; HTTP and I/O errors look the same.
     */
    void onFailure();
}
