package com.norvodex.thefinal;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.norvodex.thefinal.activity.ChatActivity;
import com.norvodex.thefinal.activity.LoginActivity;
import com.norvodex.thefinal.asyncTask.SendChatMultipartAsyncTask;
import com.norvodex.thefinal.gcm.GcmIntentService;
import com.norvodex.thefinal.pojo.ChatListHader;
import com.norvodex.thefinal.pojo.LoginData;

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

/** Job 15: a chat message for the open chat joins it; any other push posts a notification. */
public class PushTest extends AppHarness {

    @Test
    public void aChatMessageForTheOpenChatJoinsIt() throws Exception {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        LoginData bob = signUp("bob@example.com", "bob", "1990");
        ChatActivity chat = ChatTest.openChat(ann, bob);

        // Bob sends from his device; the server's push names his message (the first: id 1).
        storeUser(bob);
        final ChatListHader[] sent = new ChatListHader[1];
        new SendChatMultipartAsyncTask(RuntimeEnvironment.getApplication(), h -> sent[0] = h, ChatActivity.ChatId + "", "Are you there?").execute();
        waitFor(() -> sent[0] != null);
        storeUser(ann);

        push(chatMessage("bob: Are you there?", "1", ChatActivity.ChatId + ""));
        waitFor(() -> ChatTest.rows(chat).size() == 1);
        assertEquals(Collections.singletonList("friend: Are you there?"), ChatTest.rows(chat));
        assertEquals(0, notifications().getAllNotifications().size());
    }

    @Test
    public void otherPushesPostANotificationThatOpensTheApp() throws Exception {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        LoginData bob = signUp("bob@example.com", "bob", "1990");
        ActivityController<ChatActivity> screen = ChatTest.chatScreen(ann, bob);
        ChatActivity chat = screen.get();
        String open = ChatActivity.ChatId + "";

        // A chat message for another chat: its chat id is the notification's id.
        Notification n = notified(chatMessage("carl: hi", "5", "7"));
        assertEquals("carl: hi", shadowOf(n).getContentText());
        assertTrue(notifications().getNotification(7) == n);
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), opens.getComponent().getClassName());

        // Another flag.
        JSONObject invitation = new JSONObject().put("message", "carl invited you").put("flag", "send_invitation")
                .put("chat_reply_id", "").put("chat_id", "");
        assertEquals("carl invited you", shadowOf(notified(invitation.toString())).getContentText());

        // A message that is not JSON: the flag stays empty, so a notification without text.
        assertEquals("", shadowOf(notified("not json")).getContentText());

        // A message for the open chat while its screen is not shown.
        screen.pause();
        assertTrue(notified(chatMessage("bob: later", "9", open)) == notifications().getNotification(Integer.parseInt(open)));
        assertEquals(0, ChatTest.rows(chat).size());
    }

    static String chatMessage(String text, String replyId, String chatId) throws Exception {
        return new JSONObject().put("message", text).put("flag", "send_chat")
                .put("chat_reply_id", replyId).put("chat_id", chatId).toString();
    }

    /** Delivers a push as the device does: an intent to GcmIntentService with the "message" extra. */
    static void push(String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GcmIntentService.class)
                .setAction("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message_type", "message")
                .putExtra("message", message);
        Robolectric.buildService(GcmIntentService.class, intent).create().startCommand(0, 1);
    }

    /** Delivers a push that posts a notification; that notification. */
    static Notification notified(String message) {
        List<Notification> before = notifications().getAllNotifications();
        push(message);
        waitFor(() -> notifications().getAllNotifications().size() > before.size());
        for (Notification n : notifications().getAllNotifications()) {
            if (!before.contains(n)) {
                return n;
            }
        }
        throw new AssertionError("no new notification");
    }

    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
