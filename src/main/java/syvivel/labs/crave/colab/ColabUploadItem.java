package syvivel.labs.crave.colab;

/**
 * Empty slot of type 1 in a new collab, left for a fan to fill later.
 */
public class ColabUploadItem extends ColabItem {
    @Override
    public int getType() {
        return 1;
    }
}
