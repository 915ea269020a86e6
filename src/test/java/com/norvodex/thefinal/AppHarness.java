/*
 * Gives each test a fresh local HTTP server, points the app's server settings at it, and supplies
 * helpers that drive the app the way a user or its own background tasks would. Requests run as
 * AsyncTasks whose results are posted to the main looper, so every wait idles that looper between
 * checks. waitFor is the core, and settle and the sign-up, invite and answers helpers all block
 * through it. Several helpers write the stored_user preference, which the app's tasks read as the
 * current session, so the order of storeUser and task calls decides who a request is sent as.
 */
package com.norvodex.thefinal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.asyncTask.AcceptInvitationAsyncTask;
import com.norvodex.thefinal.asyncTask.SendInvitationAsyncTask;
import com.norvodex.thefinal.asyncTask.SignupAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.SearchUserListHader;
import com.norvodex.thefinal.pojo.SignupHader;
import com.norvodex.thefinal.pojo.User;
import com.norvodex.thefinal.utils.Constant;
import com.norvodex.thefinal.utils.DataToPref;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against a fresh stand-in server on 127.0.0.1 for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /** An address where no server answers: a request sent there fails. */
    protected static final String NO_SERVER = "http://127.0.0.1:9";

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, so its URL is read back from it rather than
        // fixed.
        server = StandInServer.start(0);
        // The app is pointed at the server both through system properties and through the Constant
        // fields it builds request URLs from; tests that cut the server off overwrite
        // Constant.SERVER only.
        System.setProperty("thefinal.server", server.url());
        System.setProperty("thefinal.crash.server", server.url());
        Constant.SERVER = server.url();
        Constant.LOGOIMG = server.url() + "/logo/";
        signApp();
        // A fresh app for each test: ButterKnife's debounce is re-enabled by a post that a view
        // torn down with the last test's looper never runs.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, so the null receiver sets it for the whole class.
        debounce.setBoolean(null, true);
    }

    /** An installed app is signed; Robolectric's package has no signature until one is given. */
    public static void signApp() {
        // Code that reads the package's signatures finds one entry instead of none.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[]{new Signature("0102")};
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper and the app's background tasks run until cond holds (10 s at most). */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs everything posted to the main looper, such as a finished task's
            // callback, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            // Fails the test once the 10 s deadline passes with the condition still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the app's work settle: the main looper and background tasks, for a short while. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        // The condition is only the clock, so this idles for 300 ms whatever the app is doing.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The activity that the app started last, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A next(Class<A> type) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // consecutive starts.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", i != null);
        assertTrue("started " + i.getComponent(), i.getComponent().getClassName().equals(type.getName()));
        // The app's own intent is reused so the activity sees the extras it was started with;
        // setup runs create, start and resume.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Signs a user up with an e-mail and password through the app's own SignupAsyncTask; the answer's user. */
    protected static LoginData signUp(String email, String name, String birthYear) {
        User user = new User();
        user.setEmail(email);
        user.setUsername(name);
        user.setPassword("secret1");
        user.setCountry_id("1");
        user.setCity("1");
        user.setAge_group_year(birthYear);
        user.setLanguage_id("1");
        user.setLogin_type("S");
        user.setDevice_type("A");
        return signUp(user);
    }

    /** Signs the user given up through the app's own SignupAsyncTask; the answer's user. */
    protected static LoginData signUp(User user) {
        // A one-slot array, because the lambda can only capture effectively final locals.
        final SignupHader[] answer = new SignupHader[1];
        new SignupAsyncTask(RuntimeEnvironment.getApplication(), user, h -> answer[0] = h).execute();
        waitFor(() -> answer[0] != null);
        // The server's msg is the failure text, so a refused sign-up names its reason.
        assertEquals(answer[0].getMsg(), "1", answer[0].getSucess());
        return answer[0].getData();
    }

    /**
     * One user invites another through the app's SendInvitationAsyncTask and, where accept is
     * true, the other accepts through AcceptInvitationAsyncTask. Leaves no stored session.
     */
    protected static void invite(LoginData from, LoginData to, boolean accept) {
        // The task sends as the stored session, so the inviter is stored first.
        storeUser(from);
        final SearchUserListHader[] answer = new SearchUserListHader[1];
        new SendInvitationAsyncTask(RuntimeEnvironment.getApplication(), h -> answer[0] = h, to.getId()).execute();
        waitFor(() -> answer[0] != null);
        if (accept) {
            storeUser(to);
            // Cleared so the wait below sees the accept answer and not the earlier invite answer.
            answer[0] = null;
            new AcceptInvitationAsyncTask(RuntimeEnvironment.getApplication(), h -> answer[0] = h, from.getId()).execute();
            waitFor(() -> answer[0] != null);
        }
        // Only the last answer is checked: the invite's when accept is false, the accept's
        // otherwise.
        assertEquals(answer[0].getMsg(), "1", answer[0].getSucess());
        DataToPref.setSharedPreferanceData(RuntimeEnvironment.getApplication(), "stored_user", "");
    }

    /** Runs the task made with a callback, and waits until the task calls it back. */
    protected static <T> void answers(Function<AsyncComplete<T>, AsyncTask<Void, Void, T>> task) {
        boolean[] called = new boolean[1];
        // The answer itself is ignored; only the fact that the callback ran is recorded.
        task.apply(h -> called[0] = true).execute();
        waitFor(() -> called[0]);
    }

    /** Makes the user the app's stored session, as a log-in does. */
    protected static void storeUser(LoginData user) {
        DataToPref.setSharedPreferanceData(RuntimeEnvironment.getApplication(), "stored_user",
                new Gson().toJson(user, LoginData.class));
    }

    protected static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown since the last reset.
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** Taps the view, whose request no server answers, and waits for the bad-response message. */
    protected static void tapUnanswered(View v) {
        // Cleared first, so a dialog left over from an earlier step cannot satisfy the wait.
        ShadowAlertDialog.reset();
        v.performClick();
        waitFor(() -> v.getContext().getString(R.string.badserver_responce).equals(dialogMessage()));
    }

    /** Presses OK on the message dialog that shows last. */
    protected static void pressOk() {
        // Assumes a dialog is showing; with none, getLatestAlertDialog is null and this throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The screen that MainActivity shows in its content frame. */
    protected static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_fragment);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Runs action while the app's answers (AsyncTask.execute) are held back, then, a second later, lets them come. */
    protected static void slowAnswers(Runnable action) {
        CountDownLatch held = new CountDownLatch(1);
        // AsyncTask's serial executor runs one task at a time. This blocking task, queued first,
        // therefore holds back every task the app starts through execute() until the latch opens.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        action.run();
        // Moves the main looper's clock on by a second while the answers are still held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Releasing the latch lets the held tasks run in order; settle then delivers their
        // answers.
        held.countDown();
        settle();
    }

    /** Uses up the interstitial a quiz screen loaded, unseen: as one that has not loaded (yet). */
    protected static void noInterstitial(Fragment quiz) {
        try {
            Field f = quiz.getClass().getDeclaredField("mInterstitialAd");
            f.setAccessible(true);
            InterstitialAd ad = (InterstitialAd) f.get(quiz);
            // With the listener cleared, showing the ad calls nothing back in the screen.
            ad.setAdListener(null);
            ad.show();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
