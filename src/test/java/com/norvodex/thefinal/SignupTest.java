/*
 * Drives SingupActivity as a user would. It is opened from the login screen's new-user button, its
 * country and language lists come from the server, a city is picked or added through the
 * select-city dialog, a photo comes from the gallery or the camera, and the fields are typed and
 * submitted. Each test then checks the message dialog and what the server state holds. The helpers
 * build on each other in a fixed order: openForm comes first, because the others expect loaded
 * lists, and pickPlace comes before a valid submit, because country and city are among the checks.
 */
package com.norvodex.thefinal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvodex.thefinal.activity.LoginActivity;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.activity.SingupActivity;
import com.norvodex.thefinal.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up, with the server's lists, the city dialogs, a photo and the validation rules. */
public class SignupTest extends AppHarness {

    /** The signup form as the login screen's "new user" button opens it, its lists loaded. */
    static SingupActivity openForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_newUser).performClick();
        SingupActivity form = next(SingupActivity.class);
        // Both spinners count as loaded once each holds 4 entries. Position 0 counts as nothing
        // chosen, as the country rule in the validation test shows, so the tests pick position 1
        // or later.
        waitFor(() -> spinner(form, R.id.sp_country).getCount() == 4
                && spinner(form, R.id.sp_language).getCount() == 4);
        return form;
    }

    static Spinner spinner(Activity a, int id) {
        return (Spinner) a.findViewById(id);
    }

    /** Picks a country, then its first city in the select-city dialog. */
    static void pickPlace(SingupActivity form) {
        // Settling after the country change lets the form load that country's cities before the
        // dialog opens.
        spinner(form, R.id.sp_country).setSelection(1);
        settle();
        form.findViewById(R.id.tv_addCity).performClick();
        ListView cities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_main);
        // Country 1 has two cities, and the first is Paris.
        assertEquals(2, cities.getCount());
        shadowOf(cities).performItemClick(0);
        assertEquals("Paris", ((TextView) form.findViewById(R.id.tv_addCity)).getText().toString());
    }

    /** Opens the photo picker's choice; the device has been up for a while, as its taps need. */
    static void choosePhoto(SingupActivity form, int choice) {
        // Moves the main looper's clock 2 seconds forward and runs whatever falls due in that span
        // before the photo view is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        form.findViewById(R.id.iv_prooic).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    static void submit(SingupActivity form) {
        form.findViewById(R.id.btn_submit).performClick();
        settle();
    }

    /**
     * Types the four text fields in the order the form checks them: name, password, confirmation,
     * email.
     */
    private static void fill(SingupActivity form, String name, String password, String confirm, String email) {
        type(form, R.id.tv_userName, name);
        type(form, R.id.tv_password, password);
        type(form, R.id.tv_confrim_password, confirm);
        type(form, R.id.tv_email, email);
    }

    @Test
    public void signUpWithANewCityAndAGalleryPhotoOpensMain() throws Exception {
        SingupActivity form = openForm();
        spinner(form, R.id.sp_country).setSelection(1);
        settle();
        form.findViewById(R.id.tv_addCity).performClick();
        // Kept in a variable because getLatestDialog returns the add-city dialog after the next
        // tap, while the city list stays in this one.
        Dialog select = ShadowDialog.getLatestDialog();
        select.findViewById(R.id.tv_addCity).performClick();
        // The select dialog's own add-city view opens a second dialog, which takes the city's name
        // in its et_email field.
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_email)).setText("Nice");
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "City added.".equals(dialogMessage()));
        ListView cities = (ListView) select.findViewById(R.id.list_main);
        // The country's two cities plus Nice make three, and Nice sits at position 1, so that tap
        // picks it.
        assertEquals(3, cities.getCount());
        shadowOf(cities).performItemClick(1);
        assertEquals("Nice", ((TextView) form.findViewById(R.id.tv_addCity)).getText().toString());

        // Makes a 40 by 40 PNG in the cache folder. Its file length is later compared with the
        // bytes the server stored, so the gallery photo is expected to arrive exactly as the file
        // holds it.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        choosePhoto(form, R.id.img_gallery);
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick intent with the file's URI, as a gallery would.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        fill(form, "ann", "secret1", "secret1", "ann@example.com");
        // Birth year position 2 gives the age group "14 to 15"; position 1, used in the camera
        // test, gives "16 and over".
        spinner(form, R.id.sp_birthYear).setSelection(2);
        spinner(form, R.id.sp_language).setSelection(1);
        submit(form);
        waitFor(() -> "Signed up successfully.".equals(dialogMessage()));
        pressOk();
        next(MainActivity.class);
        assertTrue(form.isFinishing());
        // User "1" is the first user the server created in this test.
        assertEquals("Nice", server.state.user("1").get("city_name"));
        assertEquals("14 to 15", server.state.user("1").get("age_group_name"));
        assertEquals(photo.length(), server.state.user("1").picture.length);
    }

    @Test
    public void aCameraPhotoIsSavedAndSent() {
        SingupActivity form = openForm();
        choosePhoto(form, R.id.img_camera);
        Intent capture = shadowOf(form).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A camera capture without an output URI returns a small bitmap in the "data" extra, and
        // this result imitates that.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        pickPlace(form);
        // The e-mail has a trailing space, which the value the server stores must not have.
        fill(form, "ann", "secret1", "secret1", "ann@example.com ");
        spinner(form, R.id.sp_birthYear).setSelection(1);
        spinner(form, R.id.sp_language).setSelection(1);
        submit(form);
        waitFor(() -> "Signed up successfully.".equals(dialogMessage()));
        assertEquals("ann@example.com", server.state.user("1").get("email"));
        assertNotNull(server.state.user("1").picture);
        assertEquals("16 and over", server.state.user("1").get("age_group_name"));
    }

    @Test
    public void withNoAnswerTheFormIsNotLeftBehindTheProgress() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Set after the login screen is built but before the form opens, so only the form's list
        // requests go unanswered.
        Constant.SERVER = NO_SERVER;
        login.findViewById(R.id.btn_newUser).performClick();
        SingupActivity form = next(SingupActivity.class);
        // Passes once the fragment tagged "progress_dialog" is gone. The form must therefore close
        // its progress when its requests fail, instead of leaving it over the form.
        waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("progress_dialog") == null);
    }

    @Test
    public void eachRuleShowsItsMessageAndSendsNothing() {
        SingupActivity form = openForm();
        // Each row fixes the previous row's fault and brings the next rule into view, so the rows
        // follow the order the form checks. "an" is refused as a username where "ann" passes.
        // "short" is refused as a password where "secret1" passes. The last row is valid text with
        // the country still at position 0.
        String[][] cases = {
                {"", "secret1", "secret1", "ann@example.com", form.getString(R.string.plz_enteruser_name)},
                {"ann!", "secret1", "secret1", "ann@example.com", "Username can only contain letters,numbers,spaces,fullstops,dash only."},
                {"an", "secret1", "secret1", "ann@example.com", form.getString(R.string.invalid_username)},
                {"ann", "", "", "ann@example.com", form.getString(R.string.blank_password)},
                {"ann", "short", "short", "ann@example.com", form.getString(R.string.invalid_password)},
                {"ann", "secret1", "", "ann@example.com", form.getString(R.string.blank_confrim_password)},
                {"ann", "secret1", "secret2", "ann@example.com", form.getString(R.string.password_mismatch)},
                {"ann", "secret1", "secret1", "", form.getString(R.string.blank_email)},
                {"ann", "secret1", "secret1", "ann@", form.getString(R.string.invalid_email)},
                {"ann", "secret1", "secret1", "ann@example.com", form.getString(R.string.black_country)},
        };
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2], c[3]);
            submit(form);
            assertEquals(c[4], dialogMessage());
        }
        // With country 1 chosen, the remaining missing fields come up one at a time: city, birth
        // year, then language.
        spinner(form, R.id.sp_country).setSelection(1);
        settle();
        submit(form);
        assertEquals(form.getString(R.string.black_city), dialogMessage());
        pickPlace(form);
        submit(form);
        assertEquals(form.getString(R.string.blank_birth_yer), dialogMessage());
        spinner(form, R.id.sp_birthYear).setSelection(1);
        submit(form);
        assertEquals(form.getString(R.string.blank_language), dialogMessage());
        // No refused submit may reach the server's user list.
        assertTrue(server.state.users.isEmpty());
    }

    @Test
    public void anEmailAlreadyTakenShowsTheServersMessage() {
        // Creates an existing user with the same e-mail through the harness before the form opens.
        signUp("ann@example.com", "ann", "2012");
        SingupActivity form = openForm();
        pickPlace(form);
        fill(form, "annie", "secret1", "secret1", "ann@example.com");
        spinner(form, R.id.sp_birthYear).setSelection(1);
        spinner(form, R.id.sp_language).setSelection(1);
        submit(form);
        waitFor(() -> "This e-mail address is already registered.".equals(dialogMessage()));
        // No activity may start after the refusal, and the server still holds only the first user.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, server.state.users.size());
    }
}
