/*
 * Image card variant for collabs. It swaps in the collab layout and binds a hex overlay and a
 * participant count on top of the views from CardsImageMedia. It also keeps a listener, set
 * through setOnCollabsCounterClickListener, in a field visible to the whole package.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

public class CardsCollabMedia extends CardsImageMedia {

    private TextView colabsCount;
    private View hexOverlay;

    ActionListener collabsCounterListener;

    public CardsCollabMedia(Context context) {
        super(context);
    }

    public CardsCollabMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsCollabMedia(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_colab_cards, null);
    }

    @Override
    protected void bindViews() {
        // The parent binding runs first, so the image views, indicators and error state are ready
        // before the collab-only views are looked up.
        super.bindViews();
        hexOverlay = getLayout().findViewById(R.id.hex_overlay);
        colabsCount = (TextView) getLayout().findViewById(R.id.colabsCount);
    }

    @Override
    protected void initialize() {
        hexOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * For a positive count such as 4, the number_of_collaborators format is filled with 4 and a
     * new CollabClickListener is attached. Zero or less makes the count INVISIBLE but leaves any
     * earlier click listener on it.
     */
    public void setCount(int participantsCount) {
        if (participantsCount > 0) {
            String numberOfColabsText = getResources().getString(R.string.number_of_collaborators);
            colabsCount.setText(String.format(numberOfColabsText, participantsCount));
            colabsCount.setVisibility(View.VISIBLE);
            colabsCount.setOnClickListener(new CollabClickListener(this));
        } else {
            colabsCount.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnCollabsCounterClickListener(ActionListener listener) {
        this.collabsCounterListener = listener;
    }

}
