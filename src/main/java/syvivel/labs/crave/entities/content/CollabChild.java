/*
 * Plain holder for one clip of a Collab, with public fields filled during parsing and a fixed
 * reference to its owning Collab.
 */
package syvivel.labs.crave.entities.content;

public class CollabChild {

    public int position, width, height;
    public long id;
    public String caption, url, thumbnail;
    public double duration;

    final Collab owner;

    public CollabChild(Collab c) {
        owner = c;
    }
}
