/*
 * Exercises the Friends screen reached from MainActivity's side menu: searching users, sending,
 * accepting and rejecting invitations, the invitation badge, the friends list, and the message
 * shown when the server does not answer. Each test signs up users on the test server. openFriends
 * then stores one of them as the current user and opens a fresh MainActivity on the Friends
 * fragment, whose pager holds the search, invitations and friends pages. page, row and names read
 * those lists through their adapters. search fills and submits the search page, waiting until a
 * dialog or a result shows.
 */
package com.norvodex.thefinal;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvodex.thefinal.activity.ChatActivity;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.asyncTask.FriendInvitationListAsyncTask;
import com.norvodex.thefinal.asyncTask.FriendListAsyncTask;
import com.norvodex.thefinal.fragment.FriendsFrag;
import com.norvodex.thefinal.fragment.UserProfileFrag;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.FriendInvitationListHader;
import com.norvodex.thefinal.pojo.FriendListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FriendsTest extends AppHarness {

    @Test
    public void oneFindsTheOtherAndInvitesFromTheProfile() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        LoginData bob = signUp("bob@example.com", "bob", "1990");

        // ann searches "bo", opens bob's profile from the row and taps the status to invite him
        FriendsFrag friends = openFriends(ann);
        // Only bob's name contains "bo", so the search page holds one row.
        search(friends, "bo");
        assertEquals(List.of("bob"), names(page(friends, 0)));
        row(page(friends, 0), 0).performClick();
        settle();
        // Tapping a search row makes bob's profile the current fragment; its name view fills once
        // the profile has loaded.
        UserProfileFrag profile = (UserProfileFrag) current((MainActivity) friends.getActivity());
        waitFor(() -> text(profile.getView(), R.id.tv_name).equals("bob"));
        View status = profile.getView().findViewById(R.id.tv_status);
        status.performClick();
        // The status view is hidden once the invitation is sent, which is what the wait watches.
        waitFor(() -> status.getVisibility() == View.GONE);

        // bob finds ann's invitation on INVITATIONS
        FriendsFrag bobs = openFriends(bob);
        bobs.getView().findViewById(R.id.tv_mainEve).performClick();
        waitFor(() -> names(page(bobs, 1)).equals(List.of("ann")));
    }

    /** A profile whose details do not come still takes the tap on its invitation. */
    @Test
    public void invitationFromAProfileThatDidNotLoad() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        LoginData bob = signUp("bob@example.com", "bob", "1990");
        FriendsFrag friends = openFriends(ann);
        search(friends, "bo");
        // bob's account is gone before his profile opens
        server.state.users.remove(server.state.user(bob.getId()));
        row(page(friends, 0), 0).performClick();
        waitFor(() -> "No such user.".equals(dialogMessage()));
        pressOk();
        // The dialog record is reset so the second wait needs a new dialog rather than the one
        // just closed.
        ShadowAlertDialog.reset();
        // The profile screen stays current though its details never came, and its status view
        // still answers a tap with the same message.
        current((MainActivity) friends.getActivity()).getView().findViewById(R.id.tv_status).performClick();
        waitFor(() -> "No such user.".equals(dialogMessage()));
    }

    @Test
    public void searchPagesWhileFullPagesComeAndStopsAfter() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        // Eleven players, player01 to player11, with numbers zero-padded to two digits; one page
        // holds ten, so the eleventh needs a second page.
        for (int i = 1; i <= 11; i++) {
            signUp("p" + i + "@example.com", String.format("player%02d", i), "1990");
        }
        FriendsFrag friends = openFriends(ann);
        search(friends, "player");
        ListView list = page(friends, 0);
        assertEquals(10, names(list).size());

        // the end of the list shows: page 2 brings the last one, and paging stops
        list.setSelection(9);
        waitFor(() -> names(list).size() == 11);
        assertEquals("player11", names(list).get(10));

        // a name nobody has
        search(friends, "nobody");
        // search resets the dialog record and returns once a dialog shows, so this message is the
        // one the empty search raised.
        assertEquals("No user found.", dialogMessage());
    }

    @Test
    public void acceptMakesFriendsRejectLeavesNoneAndTheBadgeCountsDown() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        LoginData bob = signUp("bob@example.com", "bob", "1990");
        LoginData cat = signUp("cat@example.com", "cat", "1990");
        LoginData dan = signUp("dan@example.com", "dan", "1990");
        // Bob, cat and dan each find ann and tap the start button of her row to invite her; the
        // row leaves their search page once the invitation is sent.
        for (LoginData from : new LoginData[]{bob, cat, dan}) {
            FriendsFrag f = openFriends(from);
            search(f, "ann");
            row(page(f, 0), 0).findViewById(R.id.btn_start).performClick();
            waitFor(() -> names(page(f, 0)).isEmpty());
        }

        // The "3" is written into the menu's count for the Friends row before that row is tapped,
        // so the badge starts at three.
        FriendsFrag anns = openFriends(ann, "3");
        TextView badge = anns.getView().findViewById(R.id.tv_invitationsCounter);
        assertEquals("3", badge.getText().toString());
        anns.getView().findViewById(R.id.tv_mainEve).performClick();
        waitFor(() -> names(page(anns, 1)).equals(List.of("bob", "cat", "dan")));

        // bob and dan accepted, cat rejected, all before the first answer: each answer drops its own row
        row(page(anns, 1), 0).findViewById(R.id.btn_start).performClick();
        row(page(anns, 1), 2).findViewById(R.id.btn_start).performClick();
        row(page(anns, 1), 1).findViewById(R.id.btn_reject).performClick();
        // Rejecting first asks for confirmation; the dialog's positive button sends the rejection.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> names(page(anns, 1)).isEmpty());
        // With all three invitations answered the badge shows empty text rather than 0.
        assertEquals("", badge.getText().toString());
        waitFor(() -> names(page(anns, 2)).equals(List.of("bob", "dan")));

        // cat has no friend; bob has ann, and a friend's button opens the chat
        FriendsFrag cats = openFriends(cat);
        cats.getView().findViewById(R.id.tv_private).performClick();
        settle();
        // settle lets cat's friend list load, so its empty result is checked at once rather than
        // waited for.
        assertEquals(List.of(), names(page(cats, 2)));
        FriendsFrag bobs = openFriends(bob);
        bobs.getView().findViewById(R.id.tv_private).performClick();
        waitFor(() -> names(page(bobs, 2)).equals(List.of("ann")));
        row(page(bobs, 2), 0).findViewById(R.id.btn_start).performClick();
        // The start button of a friend row starts ChatActivity; the intent is read back from the
        // shadow application.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void unansweredRequestsShowTheBadResponseMessage() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        invite(signUp("bob@example.com", "bob", "1990"), ann, false);
        signUp("cat@example.com", "cat", "1990");
        FriendsFrag anns = openFriends(ann);
        search(anns, "cat");
        anns.getView().findViewById(R.id.tv_mainEve).performClick();
        waitFor(() -> names(page(anns, 1)).equals(List.of("bob")));
        // Pointing Constant.SERVER at NO_SERVER leaves every request below unanswered; bad holds
        // the app's message for that case.
        Constant.SERVER = NO_SERVER;
        String bad = anns.getString(R.string.badserver_responce);

        // an invitation sent, accepted, rejected: each the bad-response message, the rows stay
        tapUnanswered(row(page(anns, 0), 0).findViewById(R.id.btn_start));
        tapUnanswered(row(page(anns, 1), 0).findViewById(R.id.btn_start));
        row(page(anns, 1), 0).findViewById(R.id.btn_reject).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> bad.equals(dialogMessage()));
        // No answer came, so both rows are still in place.
        assertEquals(List.of("cat"), names(page(anns, 0)));
        assertEquals(List.of("bob"), names(page(anns, 1)));

        // a search and the two lists are answered too
        search(anns, "bo");
        assertEquals(bad, dialogMessage());
        // The friend-list and invitation-list tasks are built straight from their callbacks and
        // handed to answers while NO_SERVER is still set.
        answers((AsyncComplete<FriendListHader> c) -> new FriendListAsyncTask(anns.getActivity(), c));
        answers((AsyncComplete<FriendInvitationListHader> c) -> new FriendInvitationListAsyncTask(anns.getActivity(), c));
    }

    // --- helpers ---

    private static FriendsFrag openFriends(LoginData user) {
        return openFriends(user, null);
    }

    /** The main screen of the user, then the side menu's Friends row; invitations: the menu's count. */
    private static FriendsFrag openFriends(LoginData user, String invitations) {
        // The user is stored before the activity is built, so MainActivity opens for that user.
        storeUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        if (invitations != null) {
            // Slot 3 of sliderCount belongs to the menu row at position 3, the Friends row tapped
            // below.
            main.sliderCount.set(3, invitations);
        }
        ListView menu = (ListView) main.findViewById(R.id.menu_listview);
        // The menu row's view is built from the adapter and its name view clicked, which sends the
        // click through that row's own listener.
        menu.getAdapter().getView(3, null, menu).findViewById(R.id.name).performClick();
        // The screen is ready once Friends is the current fragment and its invitations page has a
        // view.
        waitFor(() -> current(main) instanceof FriendsFrag && page((FriendsFrag) current(main), 1) != null);
        return (FriendsFrag) current(main);
    }

    /** The list of a page of the Friends pager (0 search, 1 invitations, 2 friends), or null. */
    private static ListView page(FriendsFrag f, int i) {
        Fragment p = f.adapter.getPage(i);
        // A page not yet created, or created without a view, gives null, which names treats as an
        // empty list.
        return p == null || p.getView() == null ? null : (ListView) p.getView().findViewById(R.id.lv_main);
    }

    private static void search(FriendsFrag f, String text) {
        View v = f.adapter.getPage(0).getView();
        ((TextView) v.findViewById(R.id.et_username)).setText(text);
        // The dialog record is reset first so a message left by an earlier step does not end the
        // wait at once.
        ShadowAlertDialog.reset();
        v.findViewById(R.id.btn_search).performClick();
        // A search ends with either a dialog, such as "No user found.", or at least one row.
        waitFor(() -> dialogMessage() != null || !names(page(f, 0)).isEmpty());
        settle();
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter a = list == null ? null : list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // Items with a negative view type, such as Adapter.IGNORE_ITEM_VIEW_TYPE, are skipped,
            // so only rows carrying a name are collected; a null list or adapter gives an empty
            // result.
            if (a.getItemViewType(i) >= 0) {
                out.add(text(a.getView(i, null, list), R.id.tv_name));
            }
        }
        return out;
    }

    private static View row(ListView list, int i) {
        // A fresh view for position i built by the adapter, so clicks on it go to the listeners
        // the adapter set for that row.
        return list.getAdapter().getView(i, null, list);
    }
}
