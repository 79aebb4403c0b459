package syvivel.labs.crave.colab;

/**
 * The "add" row of type 4, which adds a fan slot and an artist slot when tapped.
 */
public class AddItem extends ColabItem {
    @Override
    public int getType() {
        return 4;
    }
}
