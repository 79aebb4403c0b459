/*
 * Maps a position to another index; the mapping rule is left to implementers.
 */
package syvivel.labs.crave.customviews;

public interface IndexMapper {
    int mapIndex(int position);
}
