package syvivel.labs.crave.customviews;

/**
 * Where picked content comes from; sent to the UGCButton listener's onSourceClick and
 * onPickSource.
 */
public enum PickerSource {
    
    CAMERA, GALLERY, SEARCH;
    
}
