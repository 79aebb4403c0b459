package syvivel.labs.crave.colab;

/**
 * Empty slot of type 1, left for a fan to record into.
 */
public class ColabRecordItem extends ColabItem {
    @Override
    public int getType() {
        return 1;
    }
}
