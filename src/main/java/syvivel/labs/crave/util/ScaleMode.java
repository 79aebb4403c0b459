/*
 * BitmapResizer modes: CROP fills the box and trims overflow, while FIT keeps the whole image
 * inside.
 */
package syvivel.labs.crave.util;

public enum ScaleMode
{
    CROP, FIT
}
