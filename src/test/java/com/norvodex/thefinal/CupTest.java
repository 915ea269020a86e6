/*
 * Builds tournaments directly in the server's state through Tournaments, then logs users in and
 * drives the cup screens as they would. cup() registers players, lets update() form the groups,
 * plays every group game so the first side wins, and lets update() draw the cup. Tests that play a
 * round themselves must call model.update() again before the app can see the next round.
 * openFromYourTurn enters the cup from the running screen's first page, and state() condenses
 * round name, page and row count into one string for the assertions.
 */
package com.norvodex.thefinal;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.asyncTask.UpdateCupQuestionAttemptAsyncTask;
import com.norvodex.thefinal.fragment.CupRoundFrag;
import com.norvodex.thefinal.fragment.QuizCupFrag;
import com.norvodex.thefinal.fragment.RunningFrag;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.UpdateGroupQuestionDetailsHader;
import com.norvodex.thefinal.pojo.UpdateGroupQuestionDetailsdata;
import com.norvodex.thefinal.utils.Constant;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import standin.Tournaments;
import standin.Tournaments.Tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cup rounds (CupRoundFrag) and the cup games (QuizCupFrag). */
public class CupTest extends AppHarness {

    /**
     * Set by cup(); tests keep it so they can call update() after playing games directly.
     */
    private Tournaments model;

    /** Bob and Cid play their semi final through the app; Bob, the winner, then stands in the final against Ann. */
    @Test
    public void semiFinalPlayedPutsTheWinnerInTheFinal() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        LoginData bob = signUp("bob@example.com", "bob", "1990");
        LoginData cid = signUp("cid@example.com", "cid", "2000");
        // three groups, won by Ann, Bob and Cid: the semi finals are Ann (open place) and Bob - Cid
        Tournament t = cup(ann.getId(), bob.getId(), cid.getId(), "x1", "x2", "x3", "x4", "x5", "x6");

        storeUser(bob);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CupRoundFrag cup = openFromYourTurn(main);
        assertEquals("SEMI FINAL", text(cup.getView(), R.id.tv_roundNo));
        assertEquals("/1", text(cup.getView(), R.id.tv_max_page));
        // Row 0 is Ann's open place; row 1 is Bob against Cid.
        View game = row(cup, 1);
        assertEquals("bob", text(game, R.id.tv_user1_name));
        assertEquals("cid", text(game, R.id.tv_user2_name));
        assertEquals("PLAY", text(game, R.id.tv_play));
        game.findViewById(R.id.btn_play).performClick();
        // Bob answers every question right, with his interstitial loaded.
        playQuiz(main, true, true);
        cup = (CupRoundFrag) current(main);
        // Bob has played and Cid has not, so the game waits.
        assertEquals("WAIT", text(row(cup, 1), R.id.tv_play));

        storeUser(cid);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        cup = openFromYourTurn(main);
        row(cup, 1).findViewById(R.id.btn_play).performClick();
        // Cid's interstitial has not loaded: continue leaves the game at once
        playQuiz(main, false, false);
        cup = (CupRoundFrag) current(main);
        game = row(cup, 1);
        assertEquals("10", text(game, R.id.tv_user1_score));
        // Bob answered every question right and Cid none, so Cid scores nothing.
        assertEquals("0", text(game, R.id.tv_user2_score));
        // Both sides have played, so there is nothing left to play.
        assertEquals(View.INVISIBLE, game.findViewById(R.id.btn_play).getVisibility());
        // the times sent: both took 3 s a question, but Cid's timed out one counts 15 s
        Tournaments.Game semi = t.cup.rounds.get(0).get(1);
        // Cid's first question counts 15 s against Bob's 3, which is 12 s more, and the other
        // questions took 3 s each on both sides, so the gap exceeds 10.
        assertTrue(semi.second.time > semi.first.time + 10);

        cup.getView().findViewById(R.id.btn__round_next).performClick();
        settle();
        // The next round is the final, shown in its own layout.
        assertEquals("THE FINAL", text(cup.getView(), R.id.tv_roundNo));
        assertEquals("ann", text(theFinal(cup), R.id.tv_user1_name));
        assertEquals("bob", text(theFinal(cup), R.id.tv_user2_name));
        assertTrue(theFinal(cup).isShown());

        // back to the semi finals: the final's layout goes, the games show
        cup.getView().findViewById(R.id.btn__round_prev).performClick();
        settle();
        assertEquals("SEMI FINAL", text(cup.getView(), R.id.tv_roundNo));
        assertFalse(theFinal(cup).isShown());
        assertEquals(View.VISIBLE, cup.getView().findViewById(R.id.lv_main).getVisibility());
    }

    /** A round of 17 games: its last page holds one game, which is no final; round back after a first load that failed. */
    @Test
    public void aLastPageOfOneGameIsNoFinal() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        Tournament t = cupOf129(ann);
        // Keeps the first 17 of round 1's 32 games; at 8 a page, that gives pages of 8, 8 and 1.
        t.cup.current().subList(17, 32).clear();

        storeUser(ann);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RunningFrag running = (RunningFrag) current(main);
        waitFor(() -> rows(page(running, 0)) == 1);
        // The cup's first load fails; after OK, the cup screen stays open with no round loaded.
        Constant.SERVER = NO_SERVER;
        rowView(page(running, 0), 0).findViewById(R.id.btn_start).performClick();
        waitFor(() -> dialogMessage() != null);
        pressOk();
        Constant.SERVER = server.url();
        CupRoundFrag cup = (CupRoundFrag) current(main);
        // Rounds back from a screen with no round loaded, then refreshes; the round shown is round
        // 1.
        cup.getView().findViewById(R.id.btn__round_prev).performClick();
        cup.getView().findViewById(R.id.btn_refresh).performClick();
        waitFor(() -> !text(cup.getView(), R.id.tv_roundNo).isEmpty());
        assertEquals("ROUND 1 1/3 8", state(cup));
        cup.getView().findViewById(R.id.btn_next).performClick();
        settle();
        // Two pages on, the last page shows a single game in the list, not in the final's layout.
        cup.getView().findViewById(R.id.btn_next).performClick();
        settle();
        assertEquals("ROUND 1 3/3 1", state(cup));
        assertEquals(View.VISIBLE, cup.getView().findViewById(R.id.lv_main).getVisibility());
    }

    /** Rounds of 32, 16 and 8 games are pages of 8; the buttons step pages within a round and rounds, keeping the page in range. */
    @Test
    public void buttonsStepPagesAndRounds() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        // round 2 is 16 games with Ann in game 1
        Tournament t = cupOf129(ann);
        // Playing every round-1 game and updating draws round 2.
        t.cup.current().forEach(this::play);
        model.update();

        storeUser(ann);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CupRoundFrag cup = openFromYourTurn(main);
        View v = cup.getView();
        // 16 games at 8 a page make two pages.
        assertEquals("ROUND 2 1/2 8", state(cup));
        v.findViewById(R.id.btn_next).performClick();
        settle();
        assertEquals("ROUND 2 2/2 8", state(cup));
        // The first row of page 2 is game 9; the number is drawn with a leading space.
        assertEquals(" 9", text(row(cup, 0), R.id.tv_gameNo));
        v.findViewById(R.id.btn_next).performClick();
        // Next on the last page keeps the page.
        settle();
        assertEquals("ROUND 2 2/2 8", state(cup));
        // the next round is not drawn: its refusal is shown and the round and page stay
        v.findViewById(R.id.btn__round_next).performClick();
        settle();
        assertEquals("Round 3 of the cup is not drawn yet.", dialogMessage());
        pressOk();
        assertEquals("ROUND 2 2/2 8", state(cup));
        // back a round, keeping the page; its last page, then forward: the page is kept in range
        v.findViewById(R.id.btn__round_prev).performClick();
        settle();
        // Round 1 has 32 games, so 4 pages; page 2 is kept.
        assertEquals("ROUND 1 2/4 8", state(cup));
        v.findViewById(R.id.btn_prev).performClick();
        settle();
        assertEquals("ROUND 1 1/4 8", state(cup));
        assertEquals(" 1", text(row(cup, 0), R.id.tv_gameNo));
        // Prev on the first page keeps the page.
        v.findViewById(R.id.btn_prev).performClick();
        settle();
        assertEquals("ROUND 1 1/4 8", state(cup));
        for (int i = 0; i < 3; i++) {
            v.findViewById(R.id.btn_next).performClick();
            settle();
        }
        assertEquals("ROUND 1 4/4 8", state(cup));
        // Page 4 does not exist in round 2's two pages, so it is held to 2.
        v.findViewById(R.id.btn__round_next).performClick();
        settle();
        assertEquals("ROUND 2 2/2 8", state(cup));
        // round 3 is drawn while the screen is open: it opens on its first page
        t.cup.current().forEach(this::play);
        model.update();
        v.findViewById(R.id.btn__round_next).performClick();
        settle();
        // Round 3's 8 games fit on one page.
        assertEquals("ROUND 3 1/1 8", state(cup));
    }

    /** One game is the final, drawn in its own layout: PLAY for a finalist, then, refreshed, scores and the winner. */
    @Test
    public void theFinalHasItsOwnLayout() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        LoginData bob = signUp("bob@example.com", "bob", "1990");
        // Five players, so the first round drawn is already the final.
        Tournament t = cup(ann.getId(), bob.getId(), "x1", "x2", "x3");

        storeUser(ann);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CupRoundFrag cup = openFromYourTurn(main);
        assertEquals("THE FINAL", text(cup.getView(), R.id.tv_roundNo));
        // The final hides the games list and shows its own layout instead.
        assertEquals(View.GONE, cup.getView().findViewById(R.id.lv_main).getVisibility());
        View v = theFinal(cup);
        assertEquals("PLAY", text(v, R.id.tv_play));
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_play).getVisibility());
        // Before the final is played, the winner banner and the scores are hidden.
        assertEquals(View.INVISIBLE, v.findViewById(R.id.ly_congo).getVisibility());
        assertEquals(View.INVISIBLE, v.findViewById(R.id.tv_user1_score).getVisibility());
        // there is no round after the final
        cup.getView().findViewById(R.id.btn__round_next).performClick();
        settle();
        assertNull(dialogMessage());

        // play() gives the first side 3 and the second 1, hence the 3 - 1 below and Ann as winner.
        t.cup.current().forEach(this::play);
        model.update();
        cup.getView().findViewById(R.id.btn_refresh).performClick();
        waitFor(() -> theFinal(cup).findViewById(R.id.ly_congo).getVisibility() == View.VISIBLE);
        v = theFinal(cup);
        assertTrue(text(v, R.id.tv_cogotext).startsWith("to ann as winner of The Final in Cup Quiz"));
        assertEquals("3", text(v, R.id.tv_user1_score));
        assertEquals("1", text(v, R.id.tv_user2_score));
        assertEquals(View.INVISIBLE, v.findViewById(R.id.btn_play).getVisibility());

        // a refresh answered after the screen is left
        slowAnswers(() -> {
            cup.getView().findViewById(R.id.btn_refresh).performClick();
            main.onBackPressed();
        });
        // An answer that arrives after the screen is left does not stop the running screen from
        // showing.
        assertTrue(current(main) instanceof RunningFrag);
    }

    @Test
    public void unansweredRequestsShowTheBadResponseMessage() {
        LoginData ann = signUp("ann@example.com", "ann", "1995");
        LoginData bob = signUp("bob@example.com", "bob", "1990");
        cup(ann.getId(), bob.getId(), "x1", "x2", "x3");
        storeUser(ann);
        CupRoundFrag cup = openFromYourTurn(Robolectric.buildActivity(MainActivity.class).setup().get());
        Constant.SERVER = NO_SERVER;
        // the groups asked for, the final opened
        tapUnanswered(cup.getView().findViewById(R.id.btn_subMenu));
        tapUnanswered(theFinal(cup).findViewById(R.id.btn_play));

        // an answer, and a question's attempt
        Constant.SERVER = server.url();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        theFinal(openFromYourTurn(main)).findViewById(R.id.btn_play).performClick();
        // Waits for the first question to be drawn.
        waitFor(() -> current(main) instanceof QuizCupFrag && !text(current(main).getView(), R.id.tv_qution).isEmpty());
        Constant.SERVER = NO_SERVER;
        tapUnanswered(current(main).getView().findViewById(R.id.tv_ans1));
        // An attempt sent with empty details still calls back, even with no server.
        answers((AsyncComplete<UpdateGroupQuestionDetailsHader> c) -> new UpdateCupQuestionAttemptAsyncTask(main, c, new UpdateGroupQuestionDetailsdata()));
    }

    /** A started tournament of these players (registration order), its groups played out (the first side wins) and its cup drawn. */
    private Tournament cup(String... players) {
        model = Tournaments.of(server.state);
        Tournament t = model.add("daily", "Cup Quiz", "", -5, "00:30");
        for (String p : players) {
            t.players.add(p);
        }
        // The first update forms the groups from the players; once they are played, the second
        // update draws the cup.
        model.update();
        for (Tournaments.Group g : t.groups) {
            g.games.forEach(this::play);
        }
        model.update();
        return t;
    }

    /** Ann and 128 others: 33 groups, so round 1 is 32 games (31 open places), Ann's the first. */
    private Tournament cupOf129(LoginData ann) {
        String[] players = new String[129];
        players[0] = ann.getId();
        for (int i = 1; i < players.length; i++) {
            players[i] = "x" + i;
        }
        return cup(players);
    }

    private void play(Tournaments.Game g) {
        // Plays whichever side's turn is pending until none is; the first side always scores 3 and
        // the other 1, so the first side wins.
        while (g.turn() != null) {
            g.turn().play(g.turn() == g.first ? 3 : 1, 40, new JsonArray());
        }
    }

    private static CupRoundFrag openFromYourTurn(MainActivity main) {
        RunningFrag running = (RunningFrag) current(main);
        // The running screen's first page lists exactly one entry, the tournament, whose start
        // button opens the cup.
        waitFor(() -> rows(page(running, 0)) == 1);
        rowView(page(running, 0), 0).findViewById(R.id.btn_start).performClick();
        // A filled-in round name means the cup's answer has arrived.
        waitFor(() -> current(main) instanceof CupRoundFrag && !text(current(main).getView(), R.id.tv_roundNo).isEmpty());
        return (CupRoundFrag) current(main);
    }

    /** Answers every question in 3 s (right, or wrong after a first question timed out), then goes on to the interstitial, if loaded, which leaves the game. */
    private void playQuiz(MainActivity main, boolean right, boolean adLoaded) {
        waitFor(() -> current(main) instanceof QuizCupFrag && !text(current(main).getView(), R.id.tv_qution).isEmpty());
        if (!adLoaded) {
            noInterstitial(current(main));
        }
        View v = current(main).getView();
        // The number of questions comes from the server's seed, so the loop ends with the game.
        int count = server.state.seed.get("questions_per_game").getAsInt();
        for (int q = 0; q < count; q++) {
            // Looks the shown question up in the server's state by its text to learn the right
            // answer.
            String correct = server.state.find("questions", "question", text(v, R.id.tv_qution)).get("correct_answer").getAsString();
            // 3 s to answer; the wrong player lets the first question's 15 s run out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(!right && q == 0 ? 16 : 3));
            for (int id : new int[]{R.id.tv_ans1, R.id.tv_ans2, R.id.tv_ans3, R.id.tv_ans4}) {
                // When right, the correct answer is tapped. When wrong, nothing is tapped on
                // question 0, which times out, and on later questions the first wrong answer is
                // tapped.
                if ((right || q > 0) && text(v, id).equals(correct) == right) {
                    v.findViewById(id).performClick();
                    break;
                }
            }
            settle();
            // Next is pressed after every question, the last included.
            v.findViewById(R.id.btn_next).performClick();
            settle();
        }
        // the interstitial closes at once, and the game is left 100 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Waits until the cup screen is back with its games listed.
        waitFor(() -> current(main) instanceof CupRoundFrag && rows(current(main)) > 0);
    }

    /** Round name, page / pages, games shown. */
    private static String state(CupRoundFrag cup) {
        View v = cup.getView();
        // tv_max_page already holds the slash, as "/1" does, so "1" and "/2" join as "1/2".
        return text(v, R.id.tv_roundNo) + " " + text(v, R.id.tv_cur_page) + text(v, R.id.tv_max_page) + " " + rows(cup);
    }

    /** The final's own layout, inflated into the cup screen. */
    private static View theFinal(Fragment cup) {
        // The parent of ly_congo is the root of the final's layout.
        return (View) cup.getView().findViewById(R.id.ly_congo).getParent();
    }

    private static Fragment page(RunningFrag running, int i) {
        ViewPager pager = (ViewPager) running.getView().findViewById(R.id.viewpager);
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(i);
    }

    /** The rows of a screen's list (lv_main); -1 while it has none. */
    private static int rows(Fragment f) {
        ListView list = f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.lv_main);
        // -1 covers a page not yet created or a list without an adapter, so waits can tell loading
        // from empty.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static View rowView(Fragment f, int row) {
        ListView list = (ListView) f.getView().findViewById(R.id.lv_main);
        // Builds a fresh row view from the adapter instead of finding one on screen, so rows that
        // are off screen can be read too.
        return list.getAdapter().getView(row, null, list);
    }

    private static View row(CupRoundFrag cup, int row) {
        return rowView(cup, row);
    }
}
