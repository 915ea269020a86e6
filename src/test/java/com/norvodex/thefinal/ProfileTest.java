/*
 * Robolectric tests of the profile screen, opened from MainActivity's side menu, and of the
 * EditProfileActivity reached from it, run against the server state the harness provides. The
 * first test changes the server's record, checks that the refresh reaches both the screen and the
 * stored user, and then edits the profile: photo, country, city, name, password and language. It
 * then brings MainActivity back to show the saved values. The other tests cover a country the form
 * does not list and a server that never answers. The static helpers are shared with the other test
 * classes.
 */
package com.norvodex.thefinal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.norvodex.thefinal.activity.EditProfileActivity;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.Constant;
import com.norvodex.thefinal.utils.DataToPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppHarness {

    /**
     * Taps row i of MainActivity's side menu, as the user does, once the shown screen has had its
     * answers (the first screen may hand over to New games). Shared with SettingsTest and ShareTest.
     */
    static void tapMenu(MainActivity main, int row) {
        settle();
        ListView menu = (ListView) main.findViewById(R.id.menu_listview);
        // The adapter builds a fresh row view (convertView null) and the click goes to that row's
        // name view, so this does not depend on the ListView having laid out its children.
        menu.getAdapter().getView(row, null, menu).findViewById(R.id.name).performClick();
        // Settling again lets the chosen screen start before the caller inspects it.
        settle();
    }

    /**
     * waitFor, with the clock running as on a device, so that screens lay out (a spinner tells its
     * listener of a new selection only then).
     */
    static void waitAsDevice(BooleanSupplier cond) {
        waitFor(() -> {
            // Each poll advances the main looper by 16 ms, about one frame, so posted layout
            // passes and delayed callbacks run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return cond.getAsBoolean();
        });
    }

    static LoginData stored(Activity a) {
        // Reads the JSON the app keeps under "stored_user" and parses it with Gson, so each call
        // shows what is stored right now.
        return new Gson().fromJson(DataToPref.getSharedPreferanceData(a, "stored_user"), LoginData.class);
    }

    @Test
    public void profileIsRefreshedAndEdited() throws Exception {
        LoginData ann = signUp("ann@example.com", "Ann", "1999");
        storeUser(ann);
        // The rating is set only on the server's record, so "1200" can reach the screen and the
        // stored user only through the profile refresh.
        server.state.user(ann.getId()).rec.addProperty("rating", "1200");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        tapMenu(main, 4);
        waitFor(() -> text(main, R.id.tv_rating).startsWith("1200"));
        // The city, country and age band are checked against what sign-up gave Ann, before any
        // edit.
        assertEquals("Paris, France | 16 and over", text(main, R.id.tv_cityCountAge));
        assertEquals("1200", stored(main).getRating());
        // she has no photo yet: the server has no picture under her name
        settle();
        // A full second of clock lets any delayed picture load finish, so the null drawable that
        // follows means there is no picture, not one still loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertNull(((ImageView) main.findViewById(R.id.iv_pro_pic)).getDrawable());

        main.findViewById(R.id.btn_subMenu).performClick();
        // MainActivity is paused and stopped by hand, as the system would do when the edit screen
        // covers it; c is kept so it can be restarted at the end.
        c.pause().stop();
        EditProfileActivity edit = next(EditProfileActivity.class);
        // An enabled city field is taken as the sign that the edit form has loaded.
        waitAsDevice(() -> edit.findViewById(R.id.tv_addCity).isEnabled());
        assertEquals("Ann", text(edit, R.id.tv_userName));
        assertEquals("France", ((Spinner) edit.findViewById(R.id.sp_country)).getSelectedItem());
        assertEquals("English", ((Spinner) edit.findViewById(R.id.sp_language)).getSelectedItem());

        // a new photo from the camera, refused while the storage can't be written
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the picture opens a chooser dialog, and its camera entry starts
        // ACTION_IMAGE_CAPTURE for a result.
        edit.findViewById(R.id.iv_prooic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The result carries an 8x8 bitmap in the "data" extra, the thumbnail form a camera result
        // takes.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        File folder = new File(Environment.getExternalStorageDirectory(), "QuizApp");
        // A plain file named QuizApp in external storage blocks a folder of that name, so the
        // first result fails with the toast; deleting it lets the same result through.
        assertTrue(folder.createNewFile());
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        assertEquals("Sorry, This image can't be uploaded", ShadowToast.getTextOfLatestToast());
        assertTrue(folder.delete());
        // The second delivery of the same photo is accepted; its upload is checked after submit.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, photo);

        // another country: its cities load and one must be chosen
        ((Spinner) edit.findViewById(R.id.sp_country)).setSelection(2);
        // The city field falls back to the R.string.city placeholder once the new country is
        // chosen, so a city must be picked again.
        waitAsDevice(() -> text(edit, R.id.tv_addCity).equals(edit.getString(R.string.city)));
        settle();
        edit.findViewById(R.id.tv_addCity).performClick();
        ListView cities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_main);
        // The first city listed for the country at index 2 is Berlin.
        shadowOf(cities).performItemClick(0);
        assertEquals("Berlin", text(edit, R.id.tv_addCity));

        type(edit, R.id.tv_userName, "Ann Lee");
        // "abc" fails the password check, so submit only shows invalid_password; clearing the
        // field lets the next submit go through.
        type(edit, R.id.tv_password, "abc");
        edit.findViewById(R.id.btn_submit).performClick();
        assertEquals(edit.getString(R.string.invalid_password), dialogMessage());
        type(edit, R.id.tv_password, "");
        ((Spinner) edit.findViewById(R.id.sp_language)).setSelection(2);
        // Settling lets the language spinner's selection reach its listener before submit reads
        // it.
        settle();
        edit.findViewById(R.id.btn_submit).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Ann Lee", stored(edit).getUsername());
        assertEquals("French", stored(edit).getLanguage());
        assertEquals("Berlin", stored(edit).getCityName());
        // The session id is unchanged, so saving the profile keeps the same session.
        assertEquals(ann.getUserSessionId(), stored(edit).getUserSessionId());
        assertNotNull(server.state.user(ann.getId()).picture);
        // the new photo has a name of its own, so the profile does not show a cached old one
        assertNotEquals(ann.getProfileImageThumb1(), stored(edit).getProfileImageThumb1());

        // Resuming the stopped MainActivity refreshes it with the saved name, picture and new
        // city.
        c.restart().start().resume();
        waitFor(() -> text(main, R.id.tv_name).equals("Ann Lee"));
        waitAsDevice(() -> ((ImageView) main.findViewById(R.id.iv_pro_pic)).getDrawable() != null);
        assertEquals("Berlin, Germany | 16 and over", text(main, R.id.tv_cityCountAge));
    }

    @Test
    public void aCountryNoLongerListedLeavesTheEditFormUsable() {
        LoginData ann = signUp("ann@example.com", "Ann", "1999");
        storeUser(ann);
        server.state.user(ann.getId()).rec.addProperty("country", "Atlantis");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapMenu(main, 4);
        // Waiting for "Atlantis" in the stored user shows that the refresh copied a country the
        // edit form has no entry for.
        waitFor(() -> "Atlantis".equals(stored(main).getCountry()));
        main.findViewById(R.id.btn_subMenu).performClick();
        EditProfileActivity edit = next(EditProfileActivity.class);
        waitAsDevice(() -> edit.findViewById(R.id.sp_country).isEnabled());
        // The form ends up with an enabled spinner and no open dialog, so the unknown country did
        // not block it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unansweredProfileShowsTheBadResponseMessage() {
        storeUser(signUp("ann@example.com", "Ann", "1999"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settling first lets MainActivity's own startup requests finish against the real server,
        // so only the profile request goes unanswered.
        settle();
        Constant.SERVER = NO_SERVER;
        tapMenu(main, 4);
        waitFor(() -> main.getString(R.string.badserver_responce).equals(dialogMessage()));
    }
}
