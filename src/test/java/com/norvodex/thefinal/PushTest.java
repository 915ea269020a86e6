/*
 * Tests GcmIntentService's handling of push messages: a chat message joins the chat only when that
 * chat is open; any other message, including one for a different chat or one that is not JSON,
 * posts a notification. The first test gets its pushes from the server's side after real sends and
 * invitations, and runs whatever service the app was asked to start. The second builds the GCM
 * intent itself. The notified helper compares the notification list before and after a delivery,
 * so each check sees only the notification that delivery posted.
 */
package com.norvodex.thefinal;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.kyleduo.switchbutton.SwitchButton;
import com.norvodex.thefinal.activity.ChatActivity;
import com.norvodex.thefinal.activity.LoginActivity;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.activity.SplashActivity;
import com.norvodex.thefinal.gcm.GcmIntentService;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.DataToPref;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A chat message for the open chat joins it; any other push posts a notification. */
public class PushTest extends AppHarness {

    @Test
    public void theServersPushesReachTheOpenChatOrANotification() {
        // the device registers for push at the start; Ann, then Bob, log in on it
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Ann and Bob log in only after the registration data is stored under "GCMDATA".
        waitFor(() -> !DataToPref.getSharedPreferanceData(splash, "GCMDATA").isEmpty());
        // Both log in through the login screen on this one device, and Bob logs in last, so he is
        // the stored user afterwards.
        LoginData ann = logIn(signUp("ann@example.com", "ann", "1995"));
        LoginData bob = logIn(signUp("bob@example.com", "bob", "1990"));

        // Bob sends from his chat screen while Ann's chat with him is open: the message joins it
        ActivityController<ChatActivity> annChat = ChatTest.chatScreen(ann, bob);
        // Ann's chat is paused while Bob's screen is in front, and resumed only for the delivery.
        annChat.pause();
        ActivityController<ChatActivity> bobChat = ChatTest.chatScreen(bob, ann);
        ChatTest.send(bobChat.get(), "Are you there?");
        bobChat.pause();
        // Bob's login replaced the stored user, so Ann is put back before her chat resumes to
        // receive the push.
        storeUser(ann);
        annChat.resume();
        runPushedService();
        waitFor(() -> ChatTest.rows(annChat.get()).size() == 1);
        assertEquals(Collections.singletonList("friend: Are you there?"), ChatTest.rows(annChat.get()));
        // A message that joins the open chat posts no notification.
        assertEquals(0, notifications().getAllNotifications().size());

        // with her chat closed, the next one posts a notification, the chat's id its id
        annChat.pause();
        // Ann's chat stays paused this time, so Bob's next message counts as arriving for a closed
        // chat.
        bobChat = ChatTest.chatScreen(bob, ann);
        ChatTest.send(bobChat.get(), "Call me");
        bobChat.pause();
        Notification n = notified(PushTest::runPushedService);
        assertEquals("bob: Call me", shadowOf(n).getContentText());
        // Identity comparison: the notification posted under ChatActivity.ChatId is exactly the
        // one this delivery produced.
        assertTrue(notifications().getNotification(ChatActivity.ChatId) == n);

        // an invitation posts a notification only while Ann's switch for it is on
        storeUser(ann);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 5 of the side menu opens the settings screen that holds the invitation switch.
        ProfileTest.tapMenu(main, 5);
        SwitchButton invitations = (SwitchButton) main.findViewById(R.id.btn_frnd_invitation);
        // The first click turns the switch off, and the wait confirms the server's record now
        // holds "0".
        invitations.performClick();
        waitFor(() -> "0".equals(server.state.user(ann.getId()).get("noti_frnd_invitation_send")));
        invite(signUp("cid@example.com", "cid", "1990"), ann, false);
        // Ann is stored again before the switch goes back on, so that request goes out as her.
        storeUser(ann);
        invitations.performClick();
        waitFor(() -> "1".equals(server.state.user(ann.getId()).get("noti_frnd_invitation_send")));
        invite(signUp("dan@example.com", "dan", "1990"), ann, false);
        // runPushedService runs the next queued service start, so getting dan's text here also
        // shows that no push was queued for cid's invitation.
        assertEquals("dan has invited you to be friends.", shadowOf(notified(PushTest::runPushedService)).getContentText());
    }

    @Test
    public void aPushForAnotherChatOrUnreadableNotifiesAndOpensTheApp() throws Exception {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        LoginData bob = signUp("bob@example.com", "bob", "1990");
        ChatActivity chat = ChatTest.openChat(ann, bob);

        // A chat message for another chat: its chat id is the notification's id.
        String other = new JSONObject().put("message", "carl: hi").put("flag", "send_chat")
                .put("chat_reply_id", "5").put("chat_id", "7").toString();
        // The push is sent straight to GcmIntentService while Ann's chat with Bob is open.
        Notification n = notified(() -> push(other));
        assertEquals("carl: hi", shadowOf(n).getContentText());
        // The notification id is the message's chat_id, parsed from the string "7".
        assertTrue(notifications().getNotification(7) == n);
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        // The notification's tap opens LoginActivity, not the chat itself.
        assertEquals(LoginActivity.class.getName(), opens.getComponent().getClassName());
        // The open chat gained no row, because the message named a different chat.
        assertEquals(0, ChatTest.rows(chat).size());

        // A message that is not JSON: the flag stays empty, so a notification without text.
        assertEquals("", shadowOf(notified(() -> push("not json"))).getContentText());
    }

    /** Logs the user in on this device through the login screen; the session stored. */
    private static LoginData logIn(LoginData user) {
        // Clearing "stored_user" first means the login screen starts with no session stored.
        DataToPref.setSharedPreferanceData(RuntimeEnvironment.getApplication(), "stored_user", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.tv_email, user.getEmail());
        type(login, R.id.tv_password, "secret1");
        login.findViewById(R.id.btn_signin).performClick();
        waitFor(login::isFinishing);
        // The user is read back from storage, so it carries the session this login created rather
        // than the sign-up record.
        return ProfileTest.stored(login);
    }

    /** The host's part: runs the service that the push stand-in started. */
    private static void runPushedService() {
        // Waits until the app has asked to start some service, then takes that request off the
        // queue.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent pushed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        try {
            // The service class is loaded from the intent's component name, so whatever service
            // was asked for is the one that runs.
            Class<? extends Service> service = Class.forName(pushed.getComponent().getClassName()).asSubclass(Service.class);
            // create() then startCommand(flags 0, startId 1) delivers the queued intent as a
            // single start.
            Robolectric.buildService(service, pushed).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }

    /** Delivers a push as the device does: an intent to GcmIntentService with the "message" extra. */
    private static void push(String message) {
        // The action and extras mirror a GCM receive intent with message_type "message", so the
        // service takes it as a normal message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GcmIntentService.class)
                .setAction("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message_type", "message")
                .putExtra("message", message);
        Robolectric.buildService(GcmIntentService.class, intent).create().startCommand(0, 1);
    }

    /** Runs a push's delivery that posts a notification; that notification. */
    private static Notification notified(Runnable delivery) {
        // A snapshot of the notifications before the delivery, to pick out the new one afterwards.
        List<Notification> before = notifications().getAllNotifications();
        delivery.run();
        waitFor(() -> notifications().getAllNotifications().size() > before.size());
        for (Notification n : notifications().getAllNotifications()) {
            if (!before.contains(n)) {
                return n;
            }
        }
        throw new AssertionError("no new notification");
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
