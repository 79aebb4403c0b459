/*
 * Card holder for quiz posts. addMediaView inflates the quiz layout into mediaContainer, and the
 * constructor then picks the CardsQuizMedia out of it.
 */
package syvivel.labs.crave.holders;

import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.customviews.mediaviews.CardsQuizMedia;

public class QuizCardHolder extends CardHolder {
    public QuizCardHolder(View itemView) {
        super(itemView);

        this.quizMedia = (CardsQuizMedia) mediaContainer.findViewById(R.id.cardQuizMedia);
    }

    @Override
    protected void addMediaView() {
        this.mediaContainer.addView(createQuizCard());
    }
}
