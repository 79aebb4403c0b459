/*
 * Dimension listener that resizes an image card's container once its size is known. The container
 * gets full width and the height that ScaleCalculator derives from the reported height, the card's
 * screen height, and the original width, height and title-plus-margin given at construction.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.widget.LinearLayout;

import syvivel.labs.crave.util.DimensionListener;
import syvivel.labs.crave.util.ScaleCalculator;
import syvivel.labs.crave.util.Size2;

class ImageLayoutListener implements DimensionListener {
    final CardsImageMedia media;
    final int x;
    final int y;
    final int z;

    ImageLayoutListener(CardsImageMedia cardsImageMedia, int oWidth, int oHeight, int titleAndMargin) {
        media = cardsImageMedia;
        x = oWidth;
        y = oHeight;
        z = titleAndMargin;
    }

    @Override
    public void onSizeChanged(int height, int rWidth) {
        Size2 size2 = ScaleCalculator.computeScaledSize(height, media.screenHeight, x, y, z);
        // Only the computed height is used; the width always matches the parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size2.height);
        media.imageContainer.setLayoutParams(params);
    }
}
