package syvivel.labs.crave.colab;

/**
 * Empty slot of type 2, where the user records or picks a segment: the artist's when creating, the
 * fan's when joining.
 */
public class ColabRecordItem extends ColabItem {
    @Override
    public int getType() {
        return 2;
    }
}
