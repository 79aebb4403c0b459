/*
 * Base ViewHolder for feed cards. It keeps the item view and its context, and declares one factory
 * per card media type for subclasses to fill in.
 */
package syvivel.labs.crave.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

public abstract class BaseCardHolder extends ViewHolder {

    private View itemView;
    private boolean active;
    protected Context context;

    public BaseCardHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = itemView.getContext();
    }

    public View getItemView() { return itemView; }
    /**
     * Stores the flag, then calls onActiveChanged, the hook that subclasses override to react.
     */
    public void setActive(boolean active) {
        this.active = active;
        onActiveChanged(active);
    }

    /**
     * Package-private factories, each returning the media view for one card type.
     */
    abstract View createVideoCard();
    protected void onActiveChanged(boolean active) { }
    abstract View createImageCard();
    abstract View createLinkCard();
    abstract View createLiveCard();
    abstract View createTextCard();
    abstract View createPollCard();
    abstract View createQuizCard();
    abstract View createCollabCard();
    abstract View createCollabCompleteCard();
    abstract View createCollabCompleteCollectionCard();

}
