/*
 * Two-answer poll content. After the common fields, it reads the question, whether and how the
 * user voted, up to two images and answers, and up to two vote counts from data. The key of the
 * vote array comes from getKind, which Quiz overrides, so the same parsing serves both. All reads
 * share one try block, so a missing question, images, answers or vote array stops the rest and is
 * logged.
 */
package syvivel.labs.crave.entities.content;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Poll extends Content {

    private String question, answer1, answer2, image1, image2;
    private int[] votes;
    private int totalVotes;
    private int userVote;
    private boolean voted = false;

    private void parseData(JSONObject json) {
        JSONObject jData = json.optJSONObject("data");
        if (jData != null) {
            try {
                question = jData.getString("question");
                // voted records whether user_vote exists; userVote keeps 0 when it doesn't.
                if (jData.has("user_vote")) {
                    userVote = jData.getInt("user_vote");
                    voted = true;
                } else {
                    voted = false;
                }

                JSONArray images = jData.getJSONArray("images");
                // Fills image1 and then image2 with the first two non-empty entries and ignores
                // the rest; an empty string leaves its slot free for the next entry.
                for (int i = 0; i < images.length(); ++i) {
                    String image = images.getString(i);
                    if (TextUtils.isEmpty(image1)) {
                        image1 = image;
                    } else if (TextUtils.isEmpty(image2)) {
                        image2 = image;
                    }
                }

                JSONArray answers = jData.getJSONArray("answers");
                for (int i = 0; i < answers.length(); ++i) {
                    String answer = answers.getString(i);
                    if (TextUtils.isEmpty(answer1)) {
                        answer1 = answer;
                    } else if (TextUtils.isEmpty(answer2)) {
                        answer2 = answer;
                    }
                }
                // vote counts are stored under the kind's key ("poll" or "quiz")
                JSONArray jVotes = jData.getJSONArray(getKind());
                // There are always two slots: counts [3, 5, 9] keep 3 and 5, adding 8 to
                // totalVotes, while a single count leaves the second slot 0.
                votes = new int[2];
                for (int i = 0; i < jVotes.length() && i < votes.length; ++i) {
                    int vote = jVotes.getInt(i);
                    votes[i] = vote;
                    totalVotes += vote;
                }
            } catch (JSONException e) {
                Log.e("BasePoll", "Error:", e);
            }
        }
    }

    /**
     * Key under data that holds the vote counts; subclasses return their own.
     */
    protected String getKind() {
        return "poll";
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        parseData(json);
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getQuestion() {
        return question;
    }

    public int[] getVotes() {
        return votes;
    }

    public boolean hasVoted() {
        return voted;
    }

    public int getUserVote() {
        return userVote;
    }
}
