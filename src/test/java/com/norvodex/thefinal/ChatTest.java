/*
 * Drives the chat screen the way the friends list opens it. startChat stores the viewer's session,
 * taps a friends-list row's chat button and builds ChatActivity from the intent that tap started.
 * chatScreen then waits for the first page or a message, and rows reads each drawn row's side and
 * text. Because the session is the stored_user preference, every openChat switches who the screen
 * and its sends speak for, so a test alternates users by reopening the chat.
 */
package com.norvodex.thefinal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvodex.thefinal.activity.ChatActivity;
import com.norvodex.thefinal.adapter.FriendsAdptr;
import com.norvodex.thefinal.pojo.ChatListData;
import com.norvodex.thefinal.asyncTask.ChatMessageAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.ChatMessageHader;
import com.norvodex.thefinal.pojo.FriendListData;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A friend's chat opens with its messages, older pages load at the top, a message is sent. */
public class ChatTest extends AppHarness {

    @Test
    public void twoFriendsExchangeMessages() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        LoginData bob = signUp("bob@example.com", "bob", "1990");

        ChatActivity chat = openChat(ann, bob);
        assertEquals(Collections.emptyList(), rows(chat));
        // A message of spaces alone adds nothing: after the next send, the list holds just that
        // message.
        send(chat, "   ");
        send(chat, "Hello Bob");
        assertEquals(Collections.singletonList("me: Hello Bob"), rows(chat));

        chat = openChat(bob, ann);
        // The same message, reopened as the other user, is drawn on the friend's side.
        assertEquals(Collections.singletonList("friend: Hello Bob"), rows(chat));
        send(chat, "Hi Ann");

        chat = openChat(ann, bob);
        assertEquals(List.of("me: Hello Bob", "friend: Hi Ann"), rows(chat));

        // a message under a minute old keeps its time when drawn again a second later
        ChatListData hi = (ChatListData) ((ListView) chat.findViewById(R.id.lv_main)).getAdapter().getItem(1);
        String sent = hi.getInsertdate();
        long later = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > later);
        rows(chat);
        assertEquals(sent, hi.getInsertdate());
    }

    @Test
    public void anOlderPageLoadsAtTheTopKeepingTheRowInView() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        LoginData bob = signUp("bob@example.com", "bob", "1990");
        ChatActivity chat = openChat(bob, ann);
        for (int i = 1; i <= 30; i++) {
            type(chat, R.id.et_msg, "m" + i);
            chat.findViewById(R.id.btn_send).performClick();
            // Idling after each press lets that send start, reading Bob's session, before the next
            // message is typed.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // All 30 are sent (each send reads the stored user) before Ann's session is stored.
        ListView own = (ListView) openChat(bob, ann).findViewById(R.id.lv_main);
        waitFor(() -> own.getCount() == 30);

        // The first page holds the 20 newest; the list shows its top, so the older page follows.
        ListView list = (ListView) openChat(ann, bob).findViewById(R.id.lv_main);
        waitFor(() -> list.getCount() == 30);
        // The 10 older rows went above the 20 already shown, so the row that was at the top, m11,
        // is now at position 10 and stays in view: 30 - 20 = 10.
        assertEquals(10, list.getFirstVisiblePosition());
        assertEquals("friend: m1", rows(list).get(0));
        assertEquals("friend: m11", rows(list).get(10));
        assertEquals("friend: m30", rows(list).get(29));

        // That was the last page: the top asks for no more.
        list.setSelection(0);
        settle();
        assertEquals(30, list.getCount());
    }

    @Test
    public void aMessageSentBeforeTheChatLoadsGoesToNoOtherChat() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        LoginData bob = signUp("bob@example.com", "bob", "1990");
        LoginData cid = signUp("cid@example.com", "cid", "1990");
        openChat(ann, bob);

        ActivityController<ChatActivity> opened;
        synchronized (server.state) { // the stand-in answers nothing until the send is pressed
            // The chat opens with its first page still held back, and the message is typed and
            // sent before that page arrives.
            opened = startChat(ann, cid);
            type(opened.get(), R.id.et_msg, "Hi Cid");
            opened.get().findViewById(R.id.btn_send).performClick();
        }
        ChatActivity chat = opened.get();
        waitFor(() -> ((ListView) chat.findViewById(R.id.lv_main)).getAdapter() != null);
        // A second press once the page has loaded; the checks below find the message only once, in
        // Cid's chat.
        chat.findViewById(R.id.btn_send).performClick();
        settle();

        // Bob's earlier chat with Ann stays empty: the send went to the friend the screen was
        // opened for.
        assertEquals(Collections.emptyList(), rows(openChat(bob, ann)));
        assertEquals(Collections.singletonList("friend: Hi Cid"), rows(openChat(cid, ann)));
    }

    @Test
    public void unansweredRequestsTellTheChat() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        LoginData bob = signUp("bob@example.com", "bob", "1990");
        ChatActivity chat = openChat(ann, bob);
        // Every request from here on goes to NO_SERVER and fails.
        Constant.SERVER = NO_SERVER;
        // a pushed message's fetch is answered, though with nothing to add
        answers((AsyncComplete<ChatMessageHader> c) -> new ChatMessageAsyncTask(chat, c, "1"));
        // the chat opens with the bad-response message
        openChat(ann, bob);
        assertEquals(chat.getString(R.string.badserver_responce), dialogMessage());
    }

    /** Opens the friend's chat as the friends list's chat button does, as the user given. */
    static ChatActivity openChat(LoginData me, LoginData friend) {
        return chatScreen(me, friend).get();
    }

    /** The friend's chat opened, with its first page or a message shown. */
    static ActivityController<ChatActivity> chatScreen(LoginData me, LoginData friend) {
        ActivityController<ChatActivity> chat = startChat(me, friend);
        // its first page, or a message
        waitFor(() -> ((ListView) chat.get().findViewById(R.id.lv_main)).getAdapter() != null || dialogMessage() != null);
        return chat;
    }

    /** The friend's chat just opened: its first page is still on the way. */
    static ActivityController<ChatActivity> startChat(LoginData me, LoginData friend) {
        // The chat reads the stored session as its own side.
        storeUser(me);
        Gson gson = new Gson();
        List<FriendListData> friends = new ArrayList<>();
        // A JSON round trip turns LoginData into FriendListData, so the row carries the friend's
        // values under the field names both classes share.
        friends.add(gson.fromJson(gson.toJson(friend), FriendListData.class));
        // A plain activity gives the adapter a context; the no-op listener below takes the friends
        // screen's place.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FriendsAdptr adapter = new FriendsAdptr(host, friends, i -> { });
        // The first row is built and its chat button tapped, the app's own way into ChatActivity.
        adapter.getView(0, null, new ListView(host)).findViewById(R.id.btn_start).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        // setup creates and resumes the screen, which starts its first-page request.
        return Robolectric.buildActivity(ChatActivity.class, started).setup();
    }

    static void send(ChatActivity chat, String text) {
        type(chat, R.id.et_msg, text);
        chat.findViewById(R.id.btn_send).performClick();
        settle();
    }

    /** The rows of the chat as shown: "me: text" on the user's side, "friend: text" on the other. */
    static List<String> rows(ChatActivity chat) {
        return rows((ListView) chat.findViewById(R.id.lv_main));
    }

    static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // A visible ly_curUser marks the user's own message; otherwise the row shows the
            // friend's text.
            rows.add(row.findViewById(R.id.ly_curUser).getVisibility() == View.VISIBLE
                    ? "me: " + ((TextView) row.findViewById(R.id.tv_curUserChat)).getText()
                    : "friend: " + ((TextView) row.findViewById(R.id.tv_oppUserChat)).getText());
        }
        return rows;
    }
}
