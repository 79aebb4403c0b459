package syvivel.labs.crave.customviews;

/**
 * Where picked content comes from; sent to the UGCButton listener's onUploadSourceSelected and
 * onVideoSourceSelected.
 */
public enum PickerSource {
    
    CAMERA, GALLERY, SEARCH;
    
}
