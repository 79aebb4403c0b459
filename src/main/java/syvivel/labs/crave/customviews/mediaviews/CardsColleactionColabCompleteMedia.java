/*
 * Completed-collab card that differs from CardsColabCompleteMedia only in the layout it inflates.
 * All binding and setters are inherited, so the collection layout must carry the same view ids.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.splay.jockiboijonna.R;

public class CardsColleactionColabCompleteMedia extends CardsColabCompleteMedia {

    public CardsColleactionColabCompleteMedia(Context context) {
        super(context);
    }

    public CardsColleactionColabCompleteMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsColleactionColabCompleteMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_colab_collection_complete_cards, null);
    }
}
