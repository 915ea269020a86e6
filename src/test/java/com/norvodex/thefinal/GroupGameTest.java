/*
 * Tests a tournament's group screen and the ten-question quiz of its game, driving the app against
 * the tournament state held by the test server. setUp signs up ann and bob and registers both for
 * tournament "1" through RegisterTournamentAsyncTask. openGroup starts MainActivity for one of
 * them, taps the first YOUR TURN row and waits until the group's game list holds the expected
 * count. startQuiz opens the game's quiz. answer, next and play tap through its questions, using
 * the seeded questions' correct answers to choose a right or a wrong view. side reads a player's
 * recorded answers, score and played flag back from the server state.
 */
package com.norvodex.thefinal;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.asyncTask.RegisterTournamentAsyncTask;
import com.norvodex.thefinal.asyncTask.UpdateGroupQuestionAttemptAsyncTask;
import com.norvodex.thefinal.fragment.CupRoundFrag;
import com.norvodex.thefinal.fragment.GroupMainFrag;
import com.norvodex.thefinal.fragment.QuizFrag;
import com.norvodex.thefinal.fragment.RunningFrag;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.RegisterTournamentHader;
import com.norvodex.thefinal.pojo.UpdateGroupQuestionDetailsHader;
import com.norvodex.thefinal.pojo.UpdateGroupQuestionDetailsdata;
import com.norvodex.thefinal.utils.Constant;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.Tournaments;
import standin.Tournaments.Side;
import standin.Tournaments.Tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group screen and the quiz of a group game. */
public class GroupGameTest extends AppHarness {

    /**
     * The four answer views of a question, searched in this order by answer and rightShown.
     */
    private static final int[] ANSWERS = {R.id.tv_ans1, R.id.tv_ans2, R.id.tv_ans3, R.id.tv_ans4};

    /**
     * Set by setUp; in the cup test only ann is set, to the first player signed up.
     */
    private LoginData ann;
    private LoginData bob;

    @Test
    public void bothPlayTheirTurnAndTheGroupShowsBothScores() {
        setUp();
        // bob, the second side, need not wait for ann: he answers two right; a buyer returns at once
        bob.setIsBuy("1");
        GroupMainFrag group = openGroup(bob);
        assertTrue(text(group.getView(), R.id.hader_text).startsWith("Daily Sprint,"));
        assertEquals("ann - bob", text(game(group), R.id.tv_name));
        assertEquals("PLAY", text(game(group), R.id.btn_text));
        // After his turn bob's button reads WAIT and no score shows, as ann has not played yet.
        play(group, 2, true);
        assertEquals("WAIT", text(game(group), R.id.btn_text));
        assertEquals("", text(game(group), R.id.tv_score));

        // ann answers all ten right; she has not bought, so the interstitial comes before the group
        group = openGroup(ann);
        assertEquals("PLAY", text(game(group), R.id.btn_text));
        play(group, 10, true);
        assertEquals("COMP", text(game(group), R.id.btn_text));
        // Scores read ann's then bob's, 10 - 2, the same order as the names ann - bob.
        assertEquals("10 - 2", text(game(group), R.id.tv_score));
        assertEquals("ann", text(group.getView(), R.id.tv_usre1_name));
        // Each value carries a space on both sides; ann, who won this single game, has 3 points
        // and bob 0, beside their right-answer totals of 10 and 2.
        assertEquals(" 3 ", text(group.getView(), R.id.tv_user1_p));
        assertEquals(" 10 ", text(group.getView(), R.id.tv_user1_q));
        assertEquals(" 0 ", text(group.getView(), R.id.tv_user2_p));
        assertEquals(" 2 ", text(group.getView(), R.id.tv_user2_q));

        // one group: the tournament ends with it and has no cup
        group.getView().findViewById(R.id.btn_subMenu).performClick();
        waitFor(() -> dialogMessage() != null);
        assertEquals("Daily Sprint has no cup: it ends with its group.", dialogMessage());
    }

    @Test
    public void continueLeavesAtOnceWhileNoInterstitialIsLoaded() {
        setUp();
        GroupMainFrag group = openGroup(ann);
        // With no interstitial loaded, continue returns to the group at once; bob has not played,
        // so ann's button reads WAIT.
        play(group, 10, false);
        assertEquals("WAIT", text(game(group), R.id.btn_text));
    }

    @Test
    public void timerMarkingResumeAndAGameWhoseQuestionsAllShowed() {
        setUp();
        GroupMainFrag group = openGroup(ann);
        QuizFrag quiz = startQuiz(group);
        View v = quiz.getView();

        // a right answer turns green and counts; a wrong one is marked, the right one shown green
        answer(v, true);
        assertEquals("01", text(v, R.id.tv_count_currect));
        assertTrue(rightShown(v));
        next(v);
        View wrong = answer(v, false);
        assertEquals("01", text(v, R.id.tv_count_wrong));
        // The wrong view that was tapped takes the menu_select color, while the right answer is
        // still shown green.
        assertEquals(color(R.color.menu_select), ((ColorDrawable) wrong.getBackground()).getColor());
        assertTrue(rightShown(v));
        next(v);

        // the timer ends a question unanswered: wrong, right answer shown, 15 s sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        settle();
        assertEquals("0 Sec", text(v, R.id.tv_timer));
        assertEquals("02", text(v, R.id.tv_count_wrong));
        assertTrue(rightShown(v));
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_next).getVisibility());
        // answers is the server's list of ann's attempts; index 2 is the third question, the one
        // that timed out.
        JsonObject third = side(ann).answers.get(2).getAsJsonObject();
        assertEquals("0", third.get("is_correct").getAsString());
        assertEquals("15", third.get("sec").getAsString());

        // the fourth question shows (its attempt counts) and ann leaves: back in, the fifth, counts kept
        next(v);
        assertEquals(4, side(ann).answers.size());
        quiz.getActivity().onBackPressed();
        settle();
        quiz = startQuiz(group);
        v = quiz.getView();
        // The label has the form "QUESTION 5 - ..."; only the part before " - " is compared.
        assertEquals("QUESTION 5", text(v, R.id.tv_qution_no).split(" - ")[0]);
        assertEquals("01", text(v, R.id.tv_count_currect));
        assertEquals("03", text(v, R.id.tv_count_wrong));

        // ann answers up to the ninth and leaves while the tenth shows: every question has shown
        for (int q = 5; q < 10; q++) {
            answer(v, true);
            next(v);
        }
        quiz.getActivity().onBackPressed();
        settle();
        assertEquals(10, side(ann).answers.size());

        // back in, the game is over as it stands: the app's message, then the group screen
        ListView games = (ListView) group.getView().findViewById(R.id.lv_main);
        waitFor(() -> games.getAdapter() != null && games.getAdapter().getCount() == 1);
        game(group).findViewById(R.id.btn_start).performClick();
        // Opening a game whose questions have all been shown brings the Some_thing_went_wrong
        // message, and after OK the group screen is still current.
        waitFor(() -> group.getString(R.string.Some_thing_went_wrong).equals(dialogMessage()));
        pressOk();
        assertTrue(current(group) instanceof GroupMainFrag);
        assertTrue(side(ann).played);
        // Score 6: questions 1 and 5 to 9 were right; 2 to 4 and the unanswered tenth were wrong.
        assertEquals(6, side(ann).score);
    }

    @Test
    public void cupButtonTellsTheDrawTimeThenOpensTheCup() {
        // five players, ann first: two groups, hers with cid and eve
        Tournament t = Tournaments.of(server.state).add("daily", "Quiz", "", -5, "00:30");
        for (String name : new String[]{"ann", "bob", "cid", "dan", "eve"}) {
            LoginData u = signUp(name + "@example.com", name, "1990");
            // ann keeps the first user signed up; later ones leave it unchanged.
            ann = ann == null ? u : ann;
            t.players.add(u.getId());
        }
        // Ann's group holds three players, who play three games, so openGroup waits for three
        // rows.
        GroupMainFrag group = openGroup(ann, 3);
        assertEquals(2, t.groups.size());
        group.getView().findViewById(R.id.btn_subMenu).performClick();
        waitFor(() -> dialogMessage() != null);
        // Until every game is played the cup button only reports the draw time; the text after
        // this prefix is not checked.
        assertTrue(dialogMessage(), dialogMessage().startsWith("The cup draw will be ready in 0 hours and 5"));
        pressOk();

        for (Tournaments.Group g : t.groups) {
            for (Tournaments.Game game : g.games) {
                // Every game's turns are played directly in the server state until none is left;
                // the cup button then opens CupRoundFrag instead of the message.
                while (game.turn() != null) {
                    game.turn().play(3, 20, new JsonArray());
                }
            }
        }
        group.getView().findViewById(R.id.btn_subMenu).performClick();
        waitFor(() -> current(group) instanceof CupRoundFrag);
    }

    @Test
    public void unansweredRequestsShowTheBadResponseMessage() {
        setUp();
        GroupMainFrag group = openGroup(ann);
        // Requests from here go to NO_SERVER, so the refresh, the cup request and the game's
        // opening each get no answer.
        Constant.SERVER = NO_SERVER;
        // the group refreshed, its cup asked for, its game opened
        tapUnanswered(group.getView().findViewById(R.id.btn_refresh));
        tapUnanswered(group.getView().findViewById(R.id.btn_subMenu));
        tapUnanswered(game(group).findViewById(R.id.btn_start));

        // an answer, and a question's attempt
        Constant.SERVER = server.url();
        View v = startQuiz(openGroup(ann)).getView();
        Constant.SERVER = NO_SERVER;
        tapUnanswered(v.findViewById(R.id.tv_ans1));
        // The attempt task is built straight from its callback with an empty
        // UpdateGroupQuestionDetailsdata and passed to answers.
        answers((AsyncComplete<UpdateGroupQuestionDetailsHader> c) -> new UpdateGroupQuestionAttemptAsyncTask(v.getContext(), c, new UpdateGroupQuestionDetailsdata()));
    }

    /** Ann and Bob sign up and register, ann first, for the seeded Daily Sprint, which has started. */
    private void setUp() {
        ann = signUp("ann@example.com", "ann", "1995");
        bob = signUp("bob@example.com", "bob", "1990");
        for (LoginData u : new LoginData[]{ann, bob}) {
            storeUser(u);
            RegisterTournamentHader[] answer = new RegisterTournamentHader[1];
            // The task registers the stored user for tournament "1"; the callback writes the reply
            // into a one-slot array, which the lambda may fill because the array reference itself
            // never changes.
            new RegisterTournamentAsyncTask(RuntimeEnvironment.getApplication(), h -> answer[0] = h, "1").execute();
            waitFor(() -> answer[0] != null);
            // Any success value other than "1" fails the test, with the server's msg as the
            // failure message.
            assertEquals(answer[0].getMsg(), "1", answer[0].getSucess());
        }
    }

    private Side side(LoginData u) {
        // The first game of the first group of tournament "1", which after setUp has ann and bob
        // as its two sides.
        return Tournaments.of(server.state).byId("1").groups.get(0).games.get(0).side(u.getId());
    }

    /** The user's main screen, YOUR TURN's first row tapped: the group screen, loaded. */
    private static GroupMainFrag openGroup(LoginData u) {
        return openGroup(u, 1);
    }

    private static GroupMainFrag openGroup(LoginData u, int games) {
        storeUser(u);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // YOUR TURN must show exactly one row; rows returns -1 until the list exists, so the wait
        // also covers loading.
        waitFor(() -> rows(main) == 1);
        ListView list = yourTurn(main);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_start).performClick();
        settle();
        GroupMainFrag group = (GroupMainFrag) current(main);
        ListView gameList = (ListView) group.getView().findViewById(R.id.lv_main);
        // games defaults to 1, the single ann-bob game after setUp.
        waitFor(() -> gameList.getAdapter() != null && gameList.getAdapter().getCount() == games);
        return group;
    }

    private static View game(GroupMainFrag group) {
        ListView games = (ListView) group.getView().findViewById(R.id.lv_main);
        return games.getAdapter().getView(0, null, games);
    }

    private static QuizFrag startQuiz(GroupMainFrag group) {
        ListView games = (ListView) group.getView().findViewById(R.id.lv_main);
        waitFor(() -> games.getAdapter() != null && games.getAdapter().getCount() == 1);
        game(group).findViewById(R.id.btn_start).performClick();
        settle();
        QuizFrag quiz = (QuizFrag) current(group);
        // The quiz is ready once its question text is filled.
        waitFor(() -> !text(quiz.getView(), R.id.tv_qution).isEmpty());
        return quiz;
    }

    /** Plays the group's game: the first `right` questions answered right, the rest wrong, its interstitial loaded or not; back on the group screen. */
    private void play(GroupMainFrag group, int right, boolean adLoaded) {
        QuizFrag quiz = startQuiz(group);
        if (!adLoaded) {
            // The interstitial is switched off before any answer, so the continue after the tenth
            // question finds none loaded.
            noInterstitial(quiz);
        }
        View v = quiz.getView();
        // Ten questions; next follows all but the last, after which btn_next serves as the
        // continue that ends the quiz.
        for (int i = 0; i < 10; i++) {
            answer(v, i < right);
            if (i < 9) {
                next(v);
            }
        }
        v.findViewById(R.id.btn_next).performClick();
        // 200 ms of looper time lets the delayed return to the group screen run before the
        // fragment is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
        GroupMainFrag back = (GroupMainFrag) current(group);
        ListView games = (ListView) back.getView().findViewById(R.id.lv_main);
        waitFor(() -> games.getAdapter() != null && games.getAdapter().getCount() == 1);
    }

    /** Taps the right answer, or a wrong one, of the question shown; the tapped view. */
    private View answer(View quiz, boolean right) {
        String correct = correct(quiz);
        for (int id : ANSWERS) {
            // The first view whose match with the correct answer equals right is tapped. If no
            // question text matched and correct is null, right=true finds nothing and throws.
            if (text(quiz, id).equals(correct) == right) {
                quiz.findViewById(id).performClick();
                settle();
                return quiz.findViewById(id);
            }
        }
        throw new AssertionError("no answer to tap");
    }

    /** The seed's right answer to the question shown. */
    private String correct(View quiz) {
        // The shown question's text is compared with each seeded question; null when none matches.
        for (JsonElement e : server.state.list("questions")) {
            if (e.getAsJsonObject().get("question").getAsString().equals(text(quiz, R.id.tv_qution))) {
                return e.getAsJsonObject().get("correct_answer").getAsString();
            }
        }
        return null;
    }

    private static void next(View quiz) {
        String shown = text(quiz, R.id.tv_qution);
        quiz.findViewById(R.id.btn_next).performClick();
        settle();
        // Fails if the question text did not change after the tap.
        assertTrue(!text(quiz, R.id.tv_qution).equals(shown));
    }

    /** Whether one answer is marked green, and that the right one. */
    private boolean rightShown(View quiz) {
        for (int id : ANSWERS) {
            View a = quiz.findViewById(id);
            // Only the first green view is checked; with no green view the result is false.
            if (a.getBackground() instanceof ColorDrawable && ((ColorDrawable) a.getBackground()).getColor() == color(R.color.green)) {
                return text(quiz, id).equals(correct(quiz));
            }
        }
        return false;
    }

    private static int color(int res) {
        return RuntimeEnvironment.getApplication().getResources().getColor(res);
    }

    private static Fragment current(Fragment any) {
        return current((MainActivity) any.getActivity());
    }

    private static ListView yourTurn(MainActivity main) {
        Fragment running = current(main);
        // Null while the current fragment is not a RunningFrag or has no view yet, so callers can
        // keep polling.
        if (!(running instanceof RunningFrag) || running.getView() == null) {
            return null;
        }
        ViewPager pager = (ViewPager) running.getView().findViewById(R.id.viewpager);
        // Page 0 of the pager is YOUR TURN; null until that page and its view exist.
        Fragment page = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(0);
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.lv_main);
    }

    private static int rows(MainActivity main) {
        ListView list = yourTurn(main);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }
}
