/*
 * Holds a card that shows a collection through a CollectionRecyclerView rather than a single media
 * view, so all its media factories return null. When the card becomes active, it may nudge the
 * collection's scroll once per collection and record in TutorialPrefs that it did so.
 */
package syvivel.labs.crave.holders;

import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.CollectionRecyclerView;
import syvivel.labs.crave.util.TutorialPrefs;

public class CollectionCardHolder extends BaseCardHolder {
    public CollectionRecyclerView collectionView;

    public CollectionCardHolder(View itemView) {
        super(itemView);

        collectionView = itemView.findViewById(R.id.collectionRecyclerView);
    }

    @Override
    View createVideoCard() { return null; }

    @Override
    protected void onActiveChanged(boolean active) {
        super.onActiveChanged(active);
        // On activation, collectionView.nudgeScroll() runs at most once per main entity id. It runs only if
        // the layout manager's getItemCount() exceeds 1 and the tutorial is not yet marked seen.
        if(active && collectionView != null && collectionView.getLayoutManager() != null
                && collectionView.getLayoutManager().getItemCount() > 1
                && !TutorialPrefs.getInstance().hasSeenTutorial(collectionView.getMainEntityId())) {
            collectionView.nudgeScroll();
            // Recording the id right after the nudge keeps later activations of the same
            // collection from nudging again.
            TutorialPrefs.getInstance().markTutorialSeen(collectionView.getMainEntityId());
        }
    }

    @Override
    View createImageCard() { return null; }

    @Override
    View createLinkCard() {
        return null;
    }

    @Override
    View createLiveCard() {
        return null;
    }

    @Override
    View createTextCard() {
        return null;
    }

    @Override
    View createPollCard() {return null;}

    @Override
    View createQuizCard() {return null;}

    @Override
    View createCollabCard() {return null;}

    @Override
    View createCollabCompleteCard() {return null;}

    @Override
    View createCollabCompleteCollectionCard() {return null;}
}
