/*
 * Covers NewFrag's three lists of tournaments open for registration, joining by code, main-event
 * reminders and PrivateFrag's form for creating a private tournament. The three lists are daily,
 * main events and private. Reminders go through AlarmManager and MainEventBroadcastReceiver. Tests
 * shape the Tournaments model in server.state before building MainActivity, open screens through
 * the navigation menu, and read the pager's pages through the static helpers. Those helpers give
 * null or -1 while a page is absent, so waitFor can poll them. privateOf, pickTime and turn set up
 * server data and work the time picker and number picker the way a user reaches them.
 */
package com.norvodex.thefinal;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvodex.thefinal.LocalNotification.MainEventBroadcastReceiver;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.asyncTask.NewGameAsyncTask;
import com.norvodex.thefinal.fragment.NewFrag;
import com.norvodex.thefinal.fragment.PrivateFrag;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.NewGameHader;
import com.norvodex.thefinal.utils.Constant;
import com.norvodex.thefinal.utils.DataToPref;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import standin.State;
import standin.Tournaments;
import standin.Tournaments.Tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New games and registration, the main-event reminder, private tournaments. */
public class NewGamesTest extends AppHarness {

    /**
     * The model is read from server.state at the start of the test that uses it; privateOf needs
     * it set first.
     */
    private Tournaments model;

    @Test
    public void newGamesRegisterRemindAndJoinByCode() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        LoginData bob = signUp("bob@example.com", "bob", "1990");
        storeUser(ann);
        model = Tournaments.of(server.state);
        // All three tournaments invite Ann and fill the private tab. Secret Cup invites nobody, so
        // it appears only through its code.
        privateOf(bob, "Friends Night", "NIGHT1", ann);
        privateOf(bob, "Office Quiz", "OFFICE", ann);
        privateOf(bob, "Book Club", "BOOK12", ann);
        // Offsets count in minutes. 15 × 1440 + 720 is 15 days and 12 hours ahead, which matches
        // the "15 day " prefix checked later. 30 × 1440 puts Grand Final 30 days ahead.
        model.add("daily", "Daily Later", "", 15 * 1440 + 720, "00:30");
        Tournament grand = model.add("main", "Grand Final", "", 30 * 1440, "02:00");
        Tournament secret = privateOf(bob, "Secret Cup", "SECRET");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main, 1);
        settle();
        NewFrag fresh = (NewFrag) current(main);
        waitFor(() -> rows(fresh, 0) == 3 && rows(fresh, 1) == 3);
        fresh.getView().findViewById(R.id.tv_private).performClick();
        waitFor(() -> rows(fresh, 2) == 3);
        assertEquals("Friends Night", name(fresh, 2, 0));
        // two private tournaments, the second tapped before the first answer: each leaves the list
        rowView(fresh, 2, 0).findViewById(R.id.btn_start).performClick();
        // The second tap comes before the first answer, so each request must remove its own row.
        // That leaves 3 − 2 = 1, Book Club.
        rowView(fresh, 2, 1).findViewById(R.id.btn_start).performClick();
        waitFor(() -> rows(fresh, 2) == 1);
        assertEquals("Book Club", name(fresh, 2, 0));

        // two daily tournaments, the second tapped before the first answer: each leaves the list
        rowView(fresh, 0, 0).findViewById(R.id.btn_start).performClick();
        rowView(fresh, 0, 1).findViewById(R.id.btn_start).performClick();
        waitFor(() -> rows(fresh, 0) == 1);
        assertEquals("Daily Later", name(fresh, 0, 0));
        // Daily Later is 15 days and 12 hours away, so its time reads in days.
        assertTrue(text(rowView(fresh, 0, 0), R.id.tv_time).startsWith("15 day "));
        assertEquals("You are registered for Daily Classic.", dialogMessage());
        // Tournament "1" is Daily Classic, named in the dialog just checked.
        assertTrue(model.byId("1").players.contains(ann.getId()));

        // the main events, all tapped at once: registered, each start sets its own reminder, which
        // posts a notification and gives the hours left, also a month ahead
        rowView(fresh, 1, 0).findViewById(R.id.btn_start).performClick();
        rowView(fresh, 1, 1).findViewById(R.id.btn_start).performClick();
        rowView(fresh, 1, 2).findViewById(R.id.btn_start).performClick();
        // All three main events are registered, so the main-events list empties.
        waitFor(() -> rows(fresh, 1) == 0);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        assertEquals(3, alarms.getScheduledAlarms().size());
        // Each alarm is matched by its trigger time, the event's start cut to whole seconds. For
        // example, a start of 1234 ms matches a trigger of 1000 ms.
        for (String id : new String[]{"3", "4", grand.id}) {
            Tournament event = model.byId(id);
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().stream()
                    .filter(a -> a.getTriggerAtMs() == event.start.getTime() / 1000 * 1000).findFirst().get();
            String name = shadowOf(alarm.operation).getSavedIntent().getStringExtra("name");
            // The name extra joins its words with non-breaking spaces. No "have -" means the hours
            // left stay non-negative, even for the event a month ahead.
            assertTrue(name.startsWith("The\u00a0" + event.name + "\u00a0main"));
            assertFalse(name.contains("have\u00a0-"));
        }
        // Sending the next alarm's saved intent as a broadcast acts as that alarm firing, which
        // must post exactly one notification.
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());
        settle();
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());

        // a private tournament by its code: a wrong code shows the server's message
        fresh.getView().findViewById(R.id.tv_joinTournaments).performClick();
        // The code form is the latest dialog, and its code field reuses the et_email id.
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.et_email)).setText("WRONG1");
        code.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "No tournament has this code.".equals(dialogMessage()));
        ((EditText) code.findViewById(R.id.et_email)).setText("SECRET");
        code.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "You are registered for Secret Cup.".equals(dialogMessage()));
        assertTrue(secret.players.contains(ann.getId()));
        // Confirming the registration dialog leads to the lists being reloaded; the wait then
        // requires one row each in daily and private.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(fresh, 0) == 1 && rows(fresh, 2) == 1);

        // a daily tournament opens: refreshed on PRIVATE EVENTS, the DAILY page made again shows it
        // the pager lets DAILY go once its scroll ends
        MainScreenTest.slide(fresh.getView().findViewById(R.id.viewpager));
        // Once the pager's scroll ends, the DAILY page has been let go, so its list is null.
        assertNull(list(fresh, 0));
        // Daily Late starts 60 minutes ahead, which raises the daily counter to 2 on the next
        // refresh.
        model.add("daily", "Daily Late", "", 60, "00:30");
        fresh.getView().findViewById(R.id.btn_subMenu).performClick();
        waitFor(() -> "2".equals(text(fresh.getView(), R.id.tv_dtCounter)));
        fresh.getView().findViewById(R.id.tv_dailyTur).performClick();
        waitFor(() -> rows(fresh, 0) == 2);

        // refreshed unanswered: the bad-response message
        Constant.SERVER = NO_SERVER;
        tapUnanswered(fresh.getView().findViewById(R.id.btn_subMenu));
    }

    @Test
    public void privateTournamentIsCreatedForItsCreatorAndInvitedFriends() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        // Birth years are taken from the current year. Bob is about 13 and Cid about 15, so only
        // Cid falls in the "14 to 15" group.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        LoginData bob = signUp("bob@example.com", "bob", "" + (year - 13));
        LoginData cid = signUp("cid@example.com", "cid", "" + (year - 15));
        invite(bob, ann, true);
        invite(cid, ann, true);
        storeUser(ann);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main, 2);
        settle();
        PrivateFrag form = (PrivateFrag) current(main);
        EditText code = (EditText) form.getView().findViewById(R.id.et_turCode);
        Spinner ageGroup = (Spinner) form.getView().findViewById(R.id.AgeGroup);
        // The wait needs both the six-character tournament code and the age groups, because the
        // form loads them separately.
        waitFor(() -> code.getText().length() == 6 && ageGroup.getAdapter() != null);
        assertEquals(4, ageGroup.getAdapter().getCount());

        // the age group "14 to 15" lists the friends in it: cid, not bob
        ageGroup.setSelection(2);
        ListView friends = (ListView) form.getView().findViewById(R.id.lv_main);
        waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
        ((CheckBox) friends.getAdapter().getView(0, null, friends).findViewById(R.id.cb_inv_friend)).setChecked(true);

        ((EditText) form.getView().findViewById(R.id.et_turName)).setText("Ann's Cup");
        // The tournament is named, then tomorrow is chosen as the start date so the start lies
        // ahead of now.
        form.getView().findViewById(R.id.btn_strDate).performClick();
        settle();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog date = (DatePickerDialog) main.getFragmentManager().findFragmentByTag("DatePickerDialog");
        date.onDayOfMonthSelected(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // Selecting a day only moves the picker; the OK button commits the date to the form.
        date.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        form.getView().findViewById(R.id.btn_strTime).performClick();
        settle();
        TimePickerDialog time = (TimePickerDialog) main.getFragmentManager().findFragmentByTag("TimePickerDialog");
        ((RadialPickerLayout) time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.time_picker)).setTime(9, 30);
        time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        // Submitted without a change, the response-time dialog gives 00:05, its lowest value.
        form.getView().findViewById(R.id.rasTime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        assertEquals("00:05", ((TextView) form.getView().findViewById(R.id.tv_resTime)).getText().toString());

        form.getView().findViewById(R.id.btn_create).performClick();
        // The null check comes first because no dialog may exist yet while waiting.
        waitFor(() -> dialogMessage() != null && dialogMessage().startsWith("Your private tournament Ann's Cup is created"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        settle();
        assertTrue(current(main) instanceof com.norvodex.thefinal.fragment.RunningFrag);

        Tournament made = Tournaments.of(server.state).byCode(code.getText().toString());
        // made.start, converted by UTC.getCETtoLocal, must read tomorrow at 09:30:00, the local
        // date and time that were picked.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 09:30:00",
                com.norvodex.thefinal.utils.UTC.getCETtoLocal(State.time(made.start)));
        assertEquals("00:05", made.responseTime);
        // "2" is the spinner position selected above.
        assertEquals("2", made.ageGroupId);
        // Each user stores their session in turn and fetches the new-game lists; the one-element
        // array lets the callback hand the answer out. Ann, the creator, and Cid, the invited
        // friend, each see one private tournament, while Bob sees none.
        for (LoginData who : new LoginData[]{ann, cid, bob}) {
            storeUser(who);
            NewGameHader[] list = new NewGameHader[1];
            new NewGameAsyncTask(main, h -> list[0] = h).execute();
            waitFor(() -> list[0] != null);
            assertEquals(who == bob ? 0 : 1, list[0].getPrivateTournamentList().size());
        }
    }

    @Test
    public void pickerLimitsResponseTimeRuleAndNotificationSwitch() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        storeUser(ann);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // left before its code and age groups come, then opened again
        slowAnswers(() -> {
            row(main, 2);
            main.getSupportFragmentManager().executePendingTransactions();
            main.onBackPressed();
        });
        row(main, 2);
        settle();
        PrivateFrag form = (PrivateFrag) current(main);
        Spinner ageGroup = (Spinner) form.getView().findViewById(R.id.AgeGroup);
        waitFor(() -> ageGroup.getAdapter() != null);

        // the start date runs from today; today, a start time before now is refused
        form.getView().findViewById(R.id.btn_strDate).performClick();
        settle();
        DatePickerDialog date = (DatePickerDialog) main.getFragmentManager().findFragmentByTag("DatePickerDialog");
        Calendar now = Calendar.getInstance();
        // The earliest date the picker allows is today.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(now.getTime()),
                new SimpleDateFormat("yyyy-MM-dd").format(date.getMinDate().getTime()));
        date.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        // At hour 0 there is no earlier hour that day, so the refused-time check is skipped.
        if (now.get(Calendar.HOUR_OF_DAY) > 0) {
            pickTime(main, form, now.get(Calendar.HOUR_OF_DAY) - 1, 0);
            assertEquals("Event start time must be grater then current time", dialogMessage());
            assertEquals("", ((TextView) form.getView().findViewById(R.id.tv_strTime)).getText().toString());
        }
        pickTime(main, form, now.get(Calendar.HOUR_OF_DAY), 59);
        // An accepted time shows as two-digit hour and minute.
        assertEquals(String.format("%02d:59", now.get(Calendar.HOUR_OF_DAY)),
                ((TextView) form.getView().findViewById(R.id.tv_strTime)).getText().toString());

        // the response time stays within 0h05 and 48h00
        form.getView().findViewById(R.id.rasTime).performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        NumberPicker hours = (NumberPicker) dlg.findViewById(R.id.np_hr);
        NumberPicker minutes = (NumberPicker) dlg.findViewById(R.id.np_min);
        // The pickers keep the total between 0h05 and 48h00. Minute 2 at hour 0 is raised to 5,
        // and at hour 48 the minutes are forced to 0. At hour 12 they range freely up to 59.
        turn(minutes, 2);
        assertEquals(5, minutes.getValue());
        turn(hours, 48);
        turn(minutes, 30);
        assertEquals(0, minutes.getValue());
        turn(hours, 12);
        turn(minutes, 30);
        assertEquals(30, minutes.getValue());
        assertEquals(59, minutes.getMaxValue());
        turn(hours, 48);
        dlg.findViewById(R.id.btn_submit).performClick();
        assertEquals("48:00", ((TextView) form.getView().findViewById(R.id.tv_resTime)).getText().toString());

        // the age group's friends do not load: create still sends the form, inviting nobody
        Constant.SERVER = NO_SERVER;
        // Loading the friends of age group 1 fails and shows the bad-response message. After OK
        // the server is restored, and create must still succeed.
        ageGroup.setSelection(1);
        waitFor(() -> main.getString(R.string.badserver_responce).equals(dialogMessage()));
        pressOk();
        Constant.SERVER = server.url();
        ((EditText) form.getView().findViewById(R.id.et_turName)).setText("Ann's Cup");
        form.getView().findViewById(R.id.btn_create).performClick();
        waitFor(() -> dialogMessage().startsWith("Your private tournament Ann's Cup is created"));

        // the main-event reminder posts only while main-event notifications are on
        Intent reminder = new Intent(main, MainEventBroadcastReceiver.class).putExtra("name", "The main event has now started.");
        // "0" turns main-event notifications off and "1" turns them on. Each receive either posts
        // a notification or does not.
        storeWithMainNotifications(ann, "0");
        new MainEventBroadcastReceiver().onReceive(main, reminder);
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
        storeWithMainNotifications(ann, "1");
        new MainEventBroadcastReceiver().onReceive(main, reminder);
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
    }

    private static void storeWithMainNotifications(LoginData user, String on) {
        // The user goes to a JSON tree so that noti_main can be added before the whole object is
        // stored as "stored_user".
        JsonObject stored = new Gson().toJsonTree(user).getAsJsonObject();
        stored.addProperty("noti_main", on);
        DataToPref.setSharedPreferanceData(RuntimeEnvironment.getApplication(), "stored_user", stored.toString());
    }

    private Tournament privateOf(LoginData creator, String name, String code, LoginData... invited) {
        // Each private tournament starts 60 minutes ahead with a 01:00 response time and age group
        // "3".
        Tournament t = model.add("private", name, "", 60, "01:00");
        t.code = code;
        t.ageGroupId = "3";
        t.creatorId = creator.getId();
        for (LoginData u : invited) {
            t.invited.add(u.getId());
        }
        return t;
    }

    private static void pickTime(MainActivity main, PrivateFrag form, int hour, int minute) {
        form.getView().findViewById(R.id.btn_strTime).performClick();
        settle();
        TimePickerDialog time = (TimePickerDialog) main.getFragmentManager().findFragmentByTag("TimePickerDialog");
        ((RadialPickerLayout) time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.time_picker)).setTime(hour, minute);
        time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        settle();
    }

    /** As the user turning a picker: the value changes and its listener hears of it. */
    private static void turn(NumberPicker picker, int value) {
        // The old value is read before setValue so that the listener is told both the old and the
        // new value. NumberPicker.setValue does not call the listener on its own.
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void row(MainActivity main, int i) {
        ListView menu = (ListView) main.findViewById(R.id.menu_listview);
        // A fresh row from the adapter is clicked through its name view, as in MainScreenTest.
        menu.getAdapter().getView(i, null, menu).findViewById(R.id.name).performClick();
    }

    private static ListView list(NewFrag fresh, int i) {
        ViewPager pager = (ViewPager) fresh.getView().findViewById(R.id.viewpager);
        Fragment page = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(i);
        // The list is null when the pager has let the page go or its view is not yet created.
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.lv_main);
    }

    private static int rows(NewFrag fresh, int i) {
        ListView list = list(fresh, i);
        // -1 marks a missing page or adapter, and 0 an empty list.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static android.view.View rowView(NewFrag fresh, int i, int row) {
        ListView list = list(fresh, i);
        // Callers use this only after a rows wait has found the page.
        return list.getAdapter().getView(row, null, list);
    }

    private static String name(NewFrag fresh, int i, int row) {
        return ((TextView) rowView(fresh, i, row).findViewById(R.id.tv_name)).getText().toString();
    }
}
