package syvivel.labs.crave.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserTest {
    private static JSONObject user(String username) throws JSONException {
        return new JSONObject().put("username", username).put("fullName", "Ann Lee").put("firstName", "Ann")
                .put("lastName", "Lee").put("picture", "http://api.example/p.jpg");
    }

    @Test
    public void parsesTheProfileAndTellsUsersApartByUsername() throws JSONException {
        User ann = new User(user("ann").put("followers", 3).put("is_blocked", true).put("followStatus", 1));
        assertEquals("3", ann.getFollowers());
        assertTrue(ann.isBlocked());
        assertEquals(1, ann.getFollowStatus());
        assertEquals(ann, new User("ann", "Someone Else"));
        assertNotEquals(ann, new User("bob", "Ann Lee"));
        assertFalse(new User(user("bob")).isBlocked());
    }

    @Test
    public void refusesAProfileWithoutPicture() {
        assertThrows(JSONException.class, () -> new User(user("ann").put("picture", null)));
    }
}
