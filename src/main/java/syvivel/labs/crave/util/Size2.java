/*
 * Mutable width and height pair returned by ScaleCalculator.computeScaledSize.
 */
package syvivel.labs.crave.util;

public class Size2
{
    public int width;
    public int height;
    
    public Size2(final int width, final int height)
    {
        this.width = width;
        this.height = height;
    }
}
