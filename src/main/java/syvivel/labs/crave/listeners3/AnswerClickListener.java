/*
 * Turns a click into answerOption on the adapter's callback listener for the captured entity and
 * content.
 */
package syvivel.labs.crave.listeners3;

import android.view.View;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.Content;
import syvivel.labs.crave.entities.content.Media;

class AnswerClickListener implements View.OnClickListener {

    final Content media;
    final StreamEntity entity;
    final FeedAdapter adapter;

    AnswerClickListener(FeedAdapter adapter, StreamEntity entity, Content media) {
        this.adapter = adapter;
        this.entity = entity;
        this.media = media;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            // The content is stored as Content but cast to Media here, so it must be a Media
            // instance or the click throws ClassCastException.
            adapter.listener.answerOption(entity, (Media) media);
        }
    }

}
