/*
 * Drives LoginActivity under Robolectric against the test server that signUp fills in. It covers a
 * correct log-in, the on-screen checks with their messages, and the forgot-password form. Each
 * test builds a fresh activity with open and enters values through signIn. Where a server answer
 * is needed, it waits for that answer before checking the stored session, the next activity or the
 * dialog text.
 */
package com.norvodex.thefinal;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.Gson;
import com.norvodex.thefinal.activity.LoginActivity;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.DataToPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with e-mail and password, and the forgot-password dialog. */
public class LoginTest extends AppHarness {

    private LoginActivity open() {
        // setup() takes the activity through create, start and resume, so its views exist when
        // signIn looks them up.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(LoginActivity login, String email, String password) {
        type(login, R.id.tv_email, email);
        type(login, R.id.tv_password, password);
        // Both fields are typed before the click because the button reads them. settle follows so
        // the caller sees the outcome of the click rather than the state before it.
        login.findViewById(R.id.btn_signin).performClick();
        settle();
    }

    @Test
    public void logInStoresTheSessionAndOpensMain() {
        LoginData ann = signUp("ann@example.com", "ann", "2012");
        LoginActivity login = open();
        // The trailing space after the address must not stop the log-in.
        signIn(login, "ann@example.com ", "secret1");
        waitFor(login::isFinishing);
        next(MainActivity.class);
        // The session comes back as JSON from the "stored_user" preference. Its id must be Ann's,
        // and its session id must be non-empty.
        LoginData stored = new Gson().fromJson(
                DataToPref.getSharedPreferanceData(login, "stored_user"), LoginData.class);
        assertEquals(ann.getId(), stored.getId());
        assertTrue(stored.getUserSessionId().length() > 0);
    }

    @Test
    public void eachRuleShowsItsMessageAndTheServerRefusesAWrongPassword() {
        signUp("ann@example.com", "ann", "2012");
        LoginActivity login = open();
        // The checks share one activity and run in order: blank address, malformed address, empty
        // password. Their asserts follow with no waitFor, so these three are answered at once.
        // Only the wrong password waits for the server.
        signIn(login, " ", "secret1");
        assertEquals("Please enter e-mail address", dialogMessage());
        signIn(login, "ann@example", "secret1");
        assertEquals("Please enter valid e-mail address", dialogMessage());
        signIn(login, "ann@example.com", "");
        assertEquals("Please enter password", dialogMessage());
        signIn(login, "ann@example.com", "wrong11");
        waitFor(() -> "Invalid e-mail or password.".equals(dialogMessage()));
        // A refused log-in leaves the stored user empty and starts no activity.
        assertEquals("", DataToPref.getSharedPreferanceData(login, "stored_user"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSendsTheAddressAndShowsTheAnswer() {
        signUp("ann@example.com", "ann", "2012");
        LoginActivity login = open();
        login.findViewById(R.id.tv_forgotPass).performClick();
        // The form is the latest dialog shown. An address with no account must first bring the
        // server's refusal.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_email)).setText("bob@example.com");
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "No account uses this e-mail address.".equals(dialogMessage()));
        ((EditText) form.findViewById(R.id.et_email)).setText("ann@example.com ");
        // The same form is filled again with Ann's address plus a trailing space, and that address
        // must still be found.
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "A new password has been sent to your e-mail address.".equals(dialogMessage()));
    }
}
