/*
 * Exercises MainActivity on a seeded Tournaments model: the menu's count badges, the RunningFrag
 * tabs and their lists, the completed list with paging, and menu navigation with the back stack.
 * Tests seed users and tournaments through setUp, game and playOut, all of which change the model
 * kept in server.state. The activity is built only after seeding, and the tests then read what its
 * views show. The static helpers ask each adapter for a fresh row view instead of relying on
 * layout. They report -1 rows while a page or its adapter is missing, so waitFor conditions can
 * poll them.
 */
package com.norvodex.thefinal;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.adapter.PendingAdptr;
import com.norvodex.thefinal.adapter.YourTurnAdptr;
import com.norvodex.thefinal.asyncTask.CompletedGameAsyncTask;
import com.norvodex.thefinal.fragment.ComplitedFrag;
import com.norvodex.thefinal.fragment.CupRoundFrag;
import com.norvodex.thefinal.fragment.FriendsFrag;
import com.norvodex.thefinal.fragment.GroupMainFrag;
import com.norvodex.thefinal.fragment.NewFrag;
import com.norvodex.thefinal.fragment.NotStartedFrag;
import com.norvodex.thefinal.fragment.PendingFrag;
import com.norvodex.thefinal.fragment.PrivateFrag;
import com.norvodex.thefinal.fragment.ProfileFrag;
import com.norvodex.thefinal.fragment.RunningFrag;
import com.norvodex.thefinal.fragment.SettingsFrag;
import com.norvodex.thefinal.fragment.YourTurnFrag;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.CompletedTournamentListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.Constant;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Date;

import standin.State;
import standin.Tournaments;
import standin.Tournaments.Tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its menu, the running games and the completed tournaments. */
public class MainScreenTest extends AppHarness {

    /**
     * The users and model are set by setUp, or by a test itself, and shared with game and playOut.
     */
    private LoginData ann;
    private LoginData bob;
    private Tournaments model;

    @Test
    public void menuShowsCounts() {
        setUp();
        invite(bob, ann, false);
        invite(signUp("cid@example.com", "cid", "2000"), ann, false);
        storeUser(ann);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends once the first slider count is no longer "0", meaning the counts have
        // loaded.
        waitFor(() -> !main.sliderCount.get(0).equals("0"));
        assertTrue(current(main) instanceof RunningFrag);
        // four running (two your turn, two pending); new: the seeded four less the two joined
        assertEquals("4", badge(main, 0));
        assertEquals("2", badge(main, 1));
        // Row 3 is Friends, per the screens array in the navigation test. Its 2 matches the two
        // invitations made to Ann above.
        assertEquals("2", badge(main, 3));
    }

    @Test
    public void runningShowsTheUsersGamesAndOpensAGroup() {
        setUp();
        // Quiz 7 (her turn) and Quiz 8 (waiting for players) are past their deadlines: drawn, they go
        Tournament late = model.add("daily", "Quiz 7", "", -120, "00:30");
        late.players.add(ann.getId());
        late.players.add(bob.getId());
        model.add("daily", "Quiz 8", "", -120, "00:30").players.add(ann.getId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RunningFrag running = (RunningFrag) current(main);
        // Your turn lists Quiz 1 and 2 only, because Quiz 7 is dropped; otherwise the count would
        // be 3.
        waitFor(() -> rows(running, 0) == 2);
        assertEquals(View.VISIBLE, running.getView().findViewById(R.id.adView).getVisibility());
        assertEquals("Quiz 1", name(running, 0, 0));
        assertEquals("Quiz 2", name(running, 0, 1));
        // Pending also lists two rows: Quiz 8 is left out just as Quiz 7 is.
        assertEquals(2, rows(running, 1));
        // a deadline 15 days off reads in days
        String far = State.time(new Date(System.currentTimeMillis() + 372 * 3600000L));
        assertEquals("15 day", ((YourTurnAdptr) list(running, 0).getAdapter()).getTimeDeffString(far, "00:30", true));
        assertEquals("15 day", ((PendingAdptr) list(running, 1).getAdapter()).getTimeDeffString(far, "00:30", true));
        running.getView().findViewById(R.id.tv_notStart).performClick();
        // Not started lists the two seeded tournaments Ann registered for in setUp.
        waitFor(() -> rows(running, 2) == 2);
        assertEquals("Daily Classic", name(running, 2, 0));
        assertTrue(page(running, 0) instanceof YourTurnFrag);
        assertTrue(page(running, 1) instanceof PendingFrag);
        assertTrue(page(running, 2) instanceof NotStartedFrag);

        // a refresh while Not started is let go: made again, it shows the last answer's rows
        running.getView().findViewById(R.id.tv_yourTurn).performClick();
        // Switching to Your turn lets the Not started page go, so getPage returns null for it.
        assertNull(page(running, 2));
        // Tournament 4 gains Ann while the page is gone. The refresh then counts three, and the
        // rebuilt page must show three rows rather than the two it had before.
        model.byId("4").players.add(ann.getId());
        running.getView().findViewById(R.id.btn_subMenu).performClick();
        waitFor(() -> "3".equals(text(running.getView(), R.id.tv_nsCounter)));
        running.getView().findViewById(R.id.tv_notStart).performClick();
        waitFor(() -> rows(running, 2) == 3);
        running.getView().findViewById(R.id.tv_yourTurn).performClick();
        waitFor(() -> rows(running, 0) == 2);

        // The start button on a started game's row opens the group screen.
        rowView(running, 0, 0).findViewById(R.id.btn_start).performClick();
        settle();
        assertTrue(current(main) instanceof GroupMainFrag);
    }

    @Test
    public void completedListsFinishedTournamentsAndOpensACup() {
        // This test seeds its own users and model instead of calling setUp, so only the two games
        // below belong to Ann.
        ann = signUp("ann@example.com", "ann", "1995");
        bob = signUp("bob@example.com", "bob", "1990");
        storeUser(ann);
        model = Tournaments.of(server.state);
        Tournament inGroup = game(ann.getId(), bob.getId());
        // Like setUp's Quiz 6, five players give this tournament groups and a cup, so it ends in a
        // cup.
        Tournament inCup = game(ann.getId(), bob.getId(), "7", "8", "9");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RunningFrag running = (RunningFrag) current(main);
        settle();
        // Completed is first loaded while none of Ann's tournaments has ended
        running.getView().findViewById(R.id.tv_completed).performClick();
        // The page is built while nothing has ended. The wait therefore needs an empty list (0),
        // not a missing one (-1).
        waitFor(() -> page(running, 3) instanceof ComplitedFrag && rows(running, 3) == 0);

        // both end while the tab is let go: made again, it shows them
        running.getView().findViewById(R.id.tv_yourTurn).performClick();
        assertNull(page(running, 3));
        playOut(inGroup);
        playOut(inCup);
        running.getView().findViewById(R.id.tv_completed).performClick();
        waitFor(() -> rows(running, 3) == 2);
        // Each row name joins the tournament with where it ended. The cup-ended Quiz 2 comes
        // first.
        assertEquals("Quiz 2 - in cup 1", name(running, 3, 0));
        assertEquals("Quiz 1 - in group 1", name(running, 3, 1));

        rowView(running, 3, 0).findViewById(R.id.btn_start).performClick();
        settle();
        // A tournament that ended in a cup opens CupRoundFrag.
        assertTrue(current(main) instanceof CupRoundFrag);

        // a page that no server answers is answered all the same
        Constant.SERVER = NO_SERVER;
        answers((AsyncComplete<CompletedTournamentListHader> c) -> new CompletedGameAsyncTask(main, c, "2"));
    }

    /** Twelve completed, ten a page: the tab made again before its end showed still loads the last two there. */
    @Test
    public void completedTabMadeAgainLoadsItsNextPage() {
        // the two of setUp and ten more
        setUp();
        // Added to the two games setUp played out, ten more make twelve completed, more than one
        // page of ten.
        for (int i = 0; i < 10; i++) {
            playOut(game(ann.getId(), bob.getId()));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RunningFrag running = (RunningFrag) current(main);
        settle();
        running.getView().findViewById(R.id.tv_completed).performClick();
        waitFor(() -> rows(running, 3) == 10);
        // settle, then the count is checked again, so a second page that loaded on its own would
        // show up as more than ten rows.
        settle();
        assertEquals(10, rows(running, 3));
        running.getView().findViewById(R.id.tv_yourTurn).performClick();
        assertNull(page(running, 3));
        running.getView().findViewById(R.id.tv_completed).performClick();
        waitFor(() -> rows(running, 3) == 10);
        // Selecting row 9, the last row of the first page, asks for the next page; the remaining
        // two then arrive.
        list(running, 3).setSelection(9);
        waitFor(() -> rows(running, 3) == 12);
    }

    @Test
    public void menuRowsOpenTheirScreensAndBackWalksTheStack() {
        setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Index i matches menu row i, so row(main, i) must open screens[i]. The loop starts at 1
        // because Running is already shown.
        Class<?>[] screens = {RunningFrag.class, NewFrag.class, PrivateFrag.class, FriendsFrag.class,
                ProfileFrag.class, SettingsFrag.class};
        for (int i = 1; i < screens.length; i++) {
            row(main, i);
            settle();
            assertEquals(screens[i], current(main).getClass());
        }
        // an open drawer takes the back press first
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawerLayout);
        // The drawer only counts as open or closed after its scroll has run, so slide follows each
        // open and each close.
        current(main).getView().findViewById(R.id.btn_menu).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Closing the drawer used up the back press, so Settings is still shown.
        assertEquals(SettingsFrag.class, current(main).getClass());
        // back walks the stack down, the menu marking the screen shown
        for (int i = screens.length - 2; i >= 0; i--) {
            main.onBackPressed();
            settle();
            assertEquals(screens[i], current(main).getClass());
            // The menu's selected index must follow the popped screen, counting down with the
            // loop.
            assertEquals(i, main.navigationMenuAdptr.getSlectIteam());
        }
        // choosing a screen already on the stack goes back to it, dropping those above
        row(main, 1);
        settle();
        row(main, 2);
        settle();
        row(main, 1);
        settle();
        assertEquals(NewFrag.class, current(main).getClass());
        main.onBackPressed();
        settle();
        assertEquals(RunningFrag.class, current(main).getClass());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Ann and Bob, and tournaments (added to the stand-in's model as its seed is): Quiz 1 and 2
     * started (her turn), Quiz 3 started and played by Ann, not by Bob (pending), Quiz 4 Ann alone
     * (waiting for players), Quiz 5 played out in one group, Quiz 6 in two groups and a cup; Ann
     * registered for the seeded Daily Classic and World Final (not started).
     */
    private void setUp() {
        ann = signUp("ann@example.com", "ann", "1995");
        bob = signUp("bob@example.com", "bob", "1990");
        storeUser(ann);
        model = Tournaments.of(server.state);
        String annId = ann.getId();
        String bobId = bob.getId();
        game(annId, bobId);
        game(annId, bobId);
        Tournament waiting = game(annId, bobId);
        // update runs before Ann plays so that Quiz 3 has its groups and game. Bob's side is left
        // unplayed, which keeps Quiz 3 pending.
        model.update();
        waiting.groups.get(0).games.get(0).side(annId).play(3, 40, new JsonArray());
        game(annId);
        playOut(game(annId, bobId));
        playOut(game(annId, bobId, "7", "8", "9"));
        model.byId("2").players.add(annId);
        model.byId("3").players.add(annId);
    }

    private Tournament game(String... players) {
        // The name counts from the model's size less three. With the four seeded tournaments in
        // place, the first game added is named Quiz 1, the next Quiz 2, and so on.
        Tournament t = model.add("daily", "Quiz " + (model.list.size() - 3), "", -5, "00:30");
        for (String p : players) {
            t.players.add(p);
        }
        return t;
    }

    /** Every side plays its turns, the first side winning, until the tournament is over. */
    private void playOut(Tournament t) {
        model.update();
        // A pass plays every group game and then the cup's current round. update may open another
        // round, so passes repeat until update marks the tournament over.
        while (!t.over) {
            for (Tournaments.Group g : t.groups) {
                g.games.forEach(this::play);
            }
            if (t.cup != null) {
                t.cup.current().forEach(this::play);
            }
            model.update();
        }
    }

    private void play(Tournaments.Game g) {
        while (g.turn() != null) {
            // The first side scores 3 and the other 1, so the first side always wins. The loop
            // ends when turn() returns null.
            g.turn().play(g.turn() == g.first ? 3 : 1, 40, new JsonArray());
        }
    }

    /** Runs a view's scroll, as the drawer's slide or a pager's, as frames drawn would (Robolectric draws none). */
    static void slide(View view) {
        // Fifty steps of 20 ms advance the main looper's clock by one second in all.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            view.computeScroll();
        }
    }

    private static View menuRow(MainActivity main, int i) {
        ListView menu = (ListView) main.findViewById(R.id.menu_listview);
        // Passing a null convertView makes the adapter build a fresh row. Clicks on it go through
        // the adapter's own listeners even though the row was never laid out.
        return menu.getAdapter().getView(i, null, menu);
    }

    private static void row(MainActivity main, int i) {
        menuRow(main, i).findViewById(R.id.name).performClick();
    }

    private static String badge(MainActivity main, int i) {
        TextView count = (TextView) menuRow(main, i).findViewById(R.id.tv_count);
        // A hidden badge reads as "0", so a hidden badge and a zero count compare the same.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "0";
    }

    private static Fragment page(RunningFrag running, int i) {
        ViewPager pager = (ViewPager) running.getView().findViewById(R.id.viewpager);
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(i);
    }

    private static ListView list(RunningFrag running, int i) {
        Fragment page = page(running, i);
        // The result is null both when the pager has let the page go and when the page's view is
        // not yet created.
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.lv_main);
    }

    private static int rows(RunningFrag running, int i) {
        ListView list = list(running, i);
        // -1 tells a missing page or adapter apart from an empty list, which gives 0.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static View rowView(RunningFrag running, int i, int row) {
        ListView list = list(running, i);
        // Callers use this only after a rows wait has found the page, because list is null until
        // the page exists.
        return list.getAdapter().getView(row, null, list);
    }

    private static String name(RunningFrag running, int i, int row) {
        return ((TextView) rowView(running, i, row).findViewById(R.id.tv_name)).getText().toString();
    }
}
