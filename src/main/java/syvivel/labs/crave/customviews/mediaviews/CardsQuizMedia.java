/*
 * Quiz variant of the poll card. It uses its own layout and answers wording, and colors the chosen
 * side as correct or wrong by comparing the choice with the stored correct answer. It also shows a
 * dialog when a tap comes while voting is disabled.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.util.Helpers;

public class CardsQuizMedia extends CardsPollMedia {

	/**
	 * Option number, 1 or 2, compared with the user's vote; it is 0 until setCorrectAnswer is
	 * called.
	 */
	private int correctAnswer;
	
	public CardsQuizMedia(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CardsQuizMedia(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CardsQuizMedia(Context context) {
		super(context);
	}
	
	@Override
	protected View inflateLayout() {
		// This layout must contain every id that CardsPollMedia.bindViews looks up, since that
		// method binds it.
		return LayoutInflater.from(getContext()).inflate(R.layout.post_quiz_cards, null);
	}
	
	@Override
	protected void bindViews() {
		super.bindViews();
	}
	
	public void setCorrectAnswer(int correct){
		correctAnswer = correct;
	}

	@Override
	protected void onAlreadyVoted() {
		// Voting is off during the bar animation or after setVotingEnabled(false); a tap then
		// shows the answer-again dialog.
		if(!isVotingEnabled()){
			Helpers.showThreeButtonDialog(getContext(), R.string.quiz_answer_again_title, 
					R.string.quiz_answer_again_text, R.string.error_ok, null);
		}
	}
	
	@Override
	protected String getNumOfVotesText() {
		return getResources().getString(R.string.quiz_number_of_answers);
	}
	
	@Override
	public void setUserVote(int vote) {
		// The poll colors applied by super are replaced below; super still stores userVote.
		super.setUserVote(vote);
		boolean isCorrect = vote == correctAnswer;
		switch (vote) {
		case 1:
			if(isCorrect){
				applyColors (R.color.quiz_correct_selected, R.color.quiz_not_selected, R.color.quiz_correct_selected_chart,
						R.color.quiz_not_selected_chart, R.drawable.upload_quiz_q_mark_true_icon);
			}
			else{
				applyColors (R.color.quiz_wrong_selected, R.color.quiz_not_selected, R.color.quiz_wrong_selected_chart,
						R.color.quiz_not_selected_chart, R.drawable.upload_quiz_q_mark_false_icon);
			}
			break;
		case 2:
			if(isCorrect){
				applyColors (R.color.quiz_not_selected, R.color.quiz_correct_selected, R.color.quiz_not_selected_chart,
						R.color.quiz_correct_selected_chart, R.drawable.upload_quiz_q_mark_true_icon);
			}
			else{
				applyColors (R.color.quiz_not_selected, R.color.quiz_wrong_selected, R.color.quiz_not_selected_chart,
						R.color.quiz_wrong_selected_chart, R.drawable.upload_quiz_q_mark_false_icon);
			}
			break;
		default:
			applyColors (R.color.quiz_not_selected, R.color.quiz_not_selected, R.color.quiz_not_selected_chart,
					R.color.quiz_not_selected_chart, R.drawable.upload_poll_unchosen_or_icon);
			break;
		}
	} 

}
