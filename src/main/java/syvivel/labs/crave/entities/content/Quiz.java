/*
 * Poll variant whose vote counts sit under the quiz key; it also reads the index of the correct
 * answer, which is 0 when absent.
 */
package syvivel.labs.crave.entities.content;

import org.json.JSONObject;

public class Quiz extends Poll {

    private int correctAnswer;

    @Override
    protected String getKind() {
        return "quiz";
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        JSONObject jData = json.optJSONObject("data");
        if (jData != null) {
            correctAnswer = jData.optInt("correct");
        }
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }
}
