package syvivel.labs.crave.colab;

/**
 * Empty slot of type 2, where the artist records or picks a segment.
 */
public class ColabUploadItem extends ColabItem {
    @Override
    public int getType() {
        return 2;
    }
}
