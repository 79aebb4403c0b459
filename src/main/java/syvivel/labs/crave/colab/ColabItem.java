/*
 * Gives each collab item an id at construction from the clock plus a static counter shared by all
 * subclasses, and holds a pin flag; subclasses supply a type code.
 */
package syvivel.labs.crave.colab;

public abstract class ColabItem {
    private static int idCounter = 1;
    private boolean selected;
    private long timestamp;

    public ColabItem() {
        assignTimestamp();
    }

    private void assignTimestamp() {
        this.timestamp = nextTimestamp();
    }

    // Offset by a running counter so items created in the same millisecond differ.
    private static long nextTimestamp() {
        // At clock 1000 with counter 1 the id is 1001, and the counter then becomes 2.
        long stamp = System.currentTimeMillis() + idCounter;
        idCounter++;
        return stamp;
    }

    public abstract int getType();

    public void setPinned(boolean selected) {
        this.selected = selected;
    }

    public long getId() {
        return timestamp;
    }

    public boolean isPinned() {
        return selected;
    }
}
