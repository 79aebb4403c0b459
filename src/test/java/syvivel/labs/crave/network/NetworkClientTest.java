package syvivel.labs.crave.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.Backend;
import syvivel.labs.crave.network.analytics.EmailLoginRequest;
import syvivel.labs.crave.network.analytics.SignupEmailRequest;
import syvivel.labs.crave.network.callbacks.EmailLoginResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        Backend.start();
    }

    private Object send(RequestBuilder request) throws InterruptedException {
        answers.clear();
        NetworkClient.execute(request, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                answers.add(response);
            }

            @Override
            public void onError(Exception e) {
                answers.add(e);
            }
        });
        Backend.until(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void signsUpThenLogsInWithThatPasswordOnly() throws Exception {
        String email = "net" + System.nanoTime() + "@example.com";
        Object signup = send(SignupEmailRequest.create(email, "secret1", "Net", "User", null));
        assertEquals(200, ((JSONObject) signup).getInt("status"));

        EmailLoginResponse login = new EmailLoginResponse((JSONObject) send(EmailLoginRequest.create(email, "secret1")));
        assertTrue(!login.hasError() && login.getAuthSession().getToken() != null);

        EmailLoginResponse refused = new EmailLoginResponse((JSONObject) send(EmailLoginRequest.create(email, "wrong")));
        assertTrue(refused.hasError());
    }
}
