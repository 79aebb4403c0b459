package syvivel.labs.crave.customviews;

/**
 * Told which upload the user picked in the UGCButton menu.
 */
public interface UploadMenuListener {

    /** A photo from the given source. */
    void onUploadSourceSelected(PickerSource source);

    /** A video from the given source (camera or gallery). */
    void onVideoSourceSelected(PickerSource source);

    /** Schedule a live event. */
    void onImageSelected();

    void onPollSelected();

    void onQuizSelected();

    /** A video collab. */
    void onLiveSelected();

    /** Go live now. */
    void onSearchSelected();

    /** A text post. */
    void onShareClicked();

    void onLinkUploadSelected();
}
