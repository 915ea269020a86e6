/*
 * Drives LoginActivity's Facebook button with a Facebook profile supplied through JVM system
 * properties, for an account the server already holds and for a new one. The helpers set the
 * profile properties, store a small PNG on the test server, start the activity and tap the button.
 * The @After method clears the properties afterwards. A known account is expected to reach
 * MainActivity directly. A new one is expected to reach the prefilled SingupActivity form, whose
 * submission must store the Facebook id and picture on the server.
 */
package com.norvodex.thefinal;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norvodex.thefinal.activity.LoginActivity;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.activity.SingupActivity;
import com.norvodex.thefinal.pojo.User;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Facebook log-in, for a user the server knows and for a new one. */
public class FacebookLoginTest extends AppHarness {

    private LoginActivity logInWithFacebook() {
        // The picture URL points at /fb/bob.jpg on the test server, the file the next method
        // stores; the known-user test skips this method, so its profile has no picture property.
        System.setProperty("facebook.picture", server.url() + "/fb/bob.jpg");
        return logInWithFacebookAccount();
    }

    private LoginActivity logInWithFacebookAccount() {
        System.setProperty("facebook.id", "fb-77");
        System.setProperty("facebook.name", "Bob Stone");
        System.setProperty("facebook.email", "bob@example.com");
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // A 20x20 ARGB_8888 bitmap compressed to PNG at quality 100 gives valid image bytes for
        // the file the server serves.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        server.state.putFile("bob.jpg", photo.toByteArray());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Two seconds of main-looper time pass before the tap, so delayed work posted while the
        // activity starts has run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        login.findViewById(R.id.btn_facebook_login).performClick();
        settle();
        return login;
    }

    @After
    public void signOutOfFacebook() {
        // System properties last for the whole JVM, so every key is cleared after each test;
        // clearing facebook.picture where it was never set is harmless.
        for (String key : new String[]{"facebook.id", "facebook.name", "facebook.email", "facebook.picture"}) {
            System.clearProperty(key);
        }
    }

    @Test
    public void aKnownFacebookUserOpensMain() {
        User user = new User();
        user.setEmail("bob@example.com");
        user.setUsername("bob");
        user.setFb_id("fb-77");
        // The fb_id matches the facebook.id property the helper sets, and login type F marks the
        // account as a Facebook one.
        user.setLogin_type("F");
        signUp(user);

        // his Facebook profile has no picture
        LoginActivity login = logInWithFacebookAccount();
        // The login screen must be finishing before MainActivity is taken as the next activity.
        waitFor(login::isFinishing);
        next(MainActivity.class);
    }

    @Test
    public void aNewFacebookUserCompletesTheFilledSignupForm() {
        logInWithFacebook();
        SingupActivity form = next(SingupActivity.class);
        // Four countries in the spinner show the form's lists have loaded, so the checks and
        // selections below act on a settled form.
        waitFor(() -> SignupTest.spinner(form, R.id.sp_country).getCount() == 4);
        assertEquals("bob", ((TextView) form.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals("bob@example.com", ((TextView) form.findViewById(R.id.tv_email)).getText().toString());
        assertFalse(form.findViewById(R.id.tv_email).isEnabled());
        assertEquals(View.GONE, form.findViewById(R.id.tv_password).getVisibility());

        SignupTest.pickPlace(form);
        SignupTest.spinner(form, R.id.sp_birthYear).setSelection(1);
        SignupTest.spinner(form, R.id.sp_language).setSelection(1);
        SignupTest.submit(form);
        waitFor(() -> "Signed up successfully.".equals(dialogMessage()));
        pressOk();
        next(MainActivity.class);
        // User "1" is the account this sign-up created; a non-null picture shows the image behind
        // the picture URL reached the server.
        assertEquals("fb-77", server.state.user("1").get("fb_id"));
        assertNotNull(server.state.user("1").picture);
    }
}
