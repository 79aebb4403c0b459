/*
 * Loads each font asset once through the application's AssetManager and keeps it in a static map
 * keyed by asset path, so repeated lookups return the same Typeface. Entries are never removed.
 */
package syvivel.labs.crave.util;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import syvivel.labs.crave.CraveApplication;

public class TypefaceCache
{
    private static Map<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface getTypeface(String typefaceName)
    {
        Typeface typeface;

        if (typefaceCache.containsKey(typefaceName))
        {
            typeface = typefaceCache.get(typefaceName);
        }
        else
        {
            typeface = Typeface.createFromAsset(CraveApplication.getInstance().getAssets(), typefaceName);
            typefaceCache.put(typefaceName, typeface);
        }

        return typeface;
    }
}
