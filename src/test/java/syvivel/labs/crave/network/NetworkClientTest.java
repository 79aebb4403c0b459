package syvivel.labs.crave.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import syvivel.labs.crave.Backend;
import syvivel.labs.crave.network.analytics.EmailLoginRequest;
import syvivel.labs.crave.network.analytics.SignupEmailRequest;
import syvivel.labs.crave.network.callbacks.EmailLoginResponse;

@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {
    @Test
    public void signsUpThenLogsInWithThatPasswordOnly() throws Exception {
        Backend.start();
        String email = "net" + System.nanoTime() + "@example.com";
        assertEquals(200, Backend.send(SignupEmailRequest.create(email, "secret1", "Net", "User", null)).getInt("status"));

        EmailLoginResponse login = new EmailLoginResponse(Backend.send(EmailLoginRequest.create(email, "secret1")));
        assertTrue(!login.hasError() && login.getAuthSession().getToken() != null);
        assertTrue(new EmailLoginResponse(Backend.send(EmailLoginRequest.create(email, "wrong"))).hasError());
    }
}
