/*
 * Tests the settings screen, opened from side menu row 5. Its notification switches are sent to
 * the server and undone when the server refuses or does not answer. The tests also cover About Us
 * and back, logging out with and without an answer, and the in-app purchase. BillingHelper's paid
 * flag decides the purchase's outcome, and a paid purchase the server has not confirmed waits
 * under "user_in_app" until the next MainActivity start sends it again.
 */
package com.norvodex.thefinal;

import android.app.AlertDialog;
import android.view.View;

import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.norvodex.thefinal.activity.LoginActivity;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.fragment.AboutUsFrag;
import com.norvodex.thefinal.fragment.NewFrag;
import com.norvodex.thefinal.fragment.SettingsFrag;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.Constant;
import com.norvodex.thefinal.utils.DataToPref;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import billing.BillingHelper;

import static com.norvodex.thefinal.ProfileTest.stored;
import static com.norvodex.thefinal.ProfileTest.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppHarness {

    @After
    public void unpaid() {
        // The paid flag is set through a static call, so it is reset after each test rather than
        // carried into the next.
        BillingHelper.setPaid(false);
    }

    private MainActivity openSettings(LoginData user) {
        storeUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapMenu(main, 5);
        // current returns the fragment on show; row 5 must lead to SettingsFrag.
        assertTrue(current(main) instanceof SettingsFrag);
        return main;
    }

    private String pending(MainActivity main) {
        // Holds "1" while a paid purchase waits for the server, "" otherwise.
        return DataToPref.getSharedPreferanceData(main, "user_in_app");
    }

    @Test
    public void settingsSwitchAboutUsRemoveAdsAndLogOut() {
        LoginData bob = signUp("bob@example.com", "Bob", "1980");
        // Bob's record is turned into JSON, "noti_main":"1" is replaced with "0", and the result
        // is parsed again, so the stored user has main events off and private events on; the
        // replace only takes effect if Gson writes the field in exactly that form.
        MainActivity main = openSettings(new Gson().fromJson(
                new Gson().toJson(bob).replace("\"noti_main\":\"1\"", "\"noti_main\":\"0\""), LoginData.class));
        SwitchButton privateEvents = (SwitchButton) main.findViewById(R.id.btn_private_events);
        assertTrue(privateEvents.isChecked());
        assertFalse(((SwitchButton) main.findViewById(R.id.btn_main_events)).isChecked());

        privateEvents.performClick();
        // The click is sent to the server; once its record shows "0", settling lets the stored
        // copy and the switch follow.
        waitFor(() -> "0".equals(server.state.user(bob.getId()).get("noti_private")));
        settle();
        assertEquals("0", stored(main).getNotiPrivate());
        assertFalse(privateEvents.isChecked());

        main.findViewById(R.id.btn_aboutus).performClick();
        settle();
        assertTrue(current(main) instanceof AboutUsFrag);
        // Back returns from About Us to settings, not out of MainActivity.
        main.onBackPressed();
        settle();
        assertTrue(current(main) instanceof SettingsFrag);

        // the billing stand-in answers unpaid: nothing changes
        main.findViewById(R.id.btn_inapp).performClick();
        settle();
        // An unpaid answer leaves nothing pending, is_buy at "0" and the purchase section visible.
        assertEquals("", pending(main));
        assertEquals("0", server.state.user(bob.getId()).get("is_buy"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.frm_buy).getVisibility());

        // log out unanswered: the bad-response message, and she stays
        Constant.SERVER = NO_SERVER;
        main.findViewById(R.id.btn_logout).performClick();
        // pressOk confirms the logout question; with no server the request goes unanswered.
        pressOk();
        waitFor(() -> main.getString(R.string.badserver_responce).equals(dialogMessage()));
        assertTrue(current(main) instanceof SettingsFrag);
        // The real server is restored for the logout that should succeed.
        Constant.SERVER = server.url();

        main.findViewById(R.id.btn_logout).performClick();
        assertEquals(main.getString(R.string.ru_sure_logout), dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
        assertEquals("", DataToPref.getSharedPreferanceData(main, "stored_user"));
        // A successful logout clears the server's session as well as the stored user, and the app
        // goes to LoginActivity.
        assertNull(server.state.user(bob.getId()).session);
        next(LoginActivity.class);
    }

    @Test
    public void refusedSwitchChangeIsUndone() {
        LoginData bob = signUp("bob@example.com", "Bob", "1980");
        MainActivity main = openSettings(bob);
        SwitchButton mainEvents = (SwitchButton) main.findViewById(R.id.btn_main_events);

        // the server refuses the session: its message shows and the switch goes back
        server.state.user(bob.getId()).session = "another-device";
        // The click is sent with Bob's stored session, which the server no longer matches.
        mainEvents.performClick();
        waitFor(() -> "Your session has expired. Please log in again.".equals(dialogMessage()));
        settle();
        // The refusal puts the switch back on, and the stored value stays "1".
        assertTrue(mainEvents.isChecked());
        assertEquals("1", stored(main).getNotiMain());

        // no answer at all
        Constant.SERVER = NO_SERVER;
        mainEvents.performClick();
        waitFor(() -> main.getString(R.string.badserver_responce).equals(dialogMessage()));
        settle();
        assertTrue(mainEvents.isChecked());
        assertEquals("1", stored(main).getNotiMain());
    }

    @Test
    public void purchaseIsConfirmedAtOnceOrSentAgainOnNextStart() {
        BillingHelper.setPaid(true);

        // paid and confirmed at once
        LoginData bob = signUp("bob@example.com", "Bob", "1980");
        MainActivity main = openSettings(bob);
        main.findViewById(R.id.btn_inapp).performClick();
        // A paid answer that the server confirms hides the purchase section.
        waitFor(() -> main.findViewById(R.id.frm_buy).getVisibility() == View.GONE);
        assertEquals("1", stored(main).getIsBuy());
        assertEquals("", pending(main));
        assertEquals("1", server.state.user(bob.getId()).get("is_buy"));

        // paid, but the server is not reached: it stays pending
        LoginData cay = signUp("cay@example.com", "Cay", "1980");
        // A second user opens settings in a new MainActivity; the first one is left as it is.
        MainActivity first = openSettings(cay);
        Constant.SERVER = NO_SERVER;
        first.findViewById(R.id.btn_inapp).performClick();
        // With no server, the paid purchase is kept pending as "1" while is_buy stays "0".
        waitFor(() -> "1".equals(pending(first)));
        settle();
        assertEquals("0", stored(first).getIsBuy());
        assertEquals(View.VISIBLE, first.findViewById(R.id.frm_buy).getVisibility());

        // the next start sends it again; once confirmed, the purchase section and the ads are gone
        Constant.SERVER = server.url();
        // A new MainActivity start with the server back sends the pending purchase again; the
        // pending mark is cleared once the server confirms.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "".equals(pending(next)));
        assertEquals("1", server.state.user(cay.getId()).get("is_buy"));
        assertEquals("1", stored(next).getIsBuy());
        // Row 1 opens NewFrag, where a buyer's ad view is hidden.
        tapMenu(next, 1);
        assertTrue(current(next) instanceof NewFrag);
        assertEquals(View.GONE, next.findViewById(R.id.adView).getVisibility());
        tapMenu(next, 5);
        assertEquals(View.GONE, next.findViewById(R.id.frm_buy).getVisibility());
    }
}
