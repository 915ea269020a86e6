/*
 * Runs one player's round of a cup quiz: it loads the cup's questions from the server, shows each
 * with four options, a countdown and running correct and wrong counts, and reports every question
 * back to the server. onCreateView reads the stored login and both players from the arguments,
 * starts the question fetch, and on success resumes at the index the server gives as already
 * answered. For each question setQutionAns starts MyCountDownTimer and sends an attempt report; a
 * tap on an option, or the countdown ending, marks the answer, highlights the right one and sends
 * the result through updateQutionDtalist. btn_nextClicked moves to the next index and after the
 * last one leaves the screen, showing an interstitial first for logins whose isBuy flag is not
 * "1".
 */
package com.norvodex.thefinal.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.application.QUIZAPP;
import com.norvodex.thefinal.asyncTask.GetCupQuestionAsyncTask;
import com.norvodex.thefinal.asyncTask.UpdateCupQuestionAttemptAsyncTask;
import com.norvodex.thefinal.asyncTask.UpdateCupQuestionDetailsAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.DialogDismiss;
import com.norvodex.thefinal.pojo.CupData;
import com.norvodex.thefinal.pojo.GetGroupGameQuestionHader;
import com.norvodex.thefinal.pojo.GetGroupGameQuestiondata;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.UpdateGroupQuestionDetailsHader;
import com.norvodex.thefinal.pojo.UpdateGroupQuestionDetailsdata;
import com.norvodex.thefinal.utils.AlertUtils;
import com.norvodex.thefinal.utils.CircleTransform;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.RestartApp;
import com.norvodex.thefinal.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class QuizCupFrag extends BaseFragment {
    @Bind(R.id.iv_user2_icon)
    ImageView iv_user2_icon;
    @Bind(R.id.iv_user1_icon)
    ImageView iv_user1_icon;
    @Bind(R.id.btn_menu)
    ImageView btn_menu;
    @Bind(R.id.tv_game_name)
    TextView tv_game_name;
    @Bind(R.id.tv_user1_name)
    TextView tv_user1_name;
    @Bind(R.id.tv_user2_name)
    TextView tv_user2_name;
    @Bind(R.id.tv_qution)
    TextView tv_qution;
    @Bind(R.id.tv_ans1)
    TextView tv_ans1;
    @Bind(R.id.tv_ans2)
    TextView tv_ans2;
    @Bind(R.id.tv_ans3)
    TextView tv_ans3;
    @Bind(R.id.tv_ans4)
    TextView tv_ans4;
    @Bind(R.id.tv_count_currect)
    TextView tv_count_currect;
    @Bind(R.id.tv_count_wrong)
    TextView tv_count_wrong;
    @Bind(R.id.tv_qution_no)
    TextView tv_qution_no;
    @Bind(R.id.btn_next)
    View btn_next;
    /**
     * Countdown length and tick period in milliseconds for MyCountDownTimer; startTimer shows "15
     * Sec" until the first tick, and each tick shows whole seconds left by integer division.
     */
    private final long startTime = 16000;
    private final long interval = 1000;
    @Bind(R.id.lay_progress)
    View lay_progress;
    @Bind(R.id.hader_text)
    TextView hader_text;
    @Bind(R.id.customProgress)
    ProgressBar customProgress;
    @Bind(R.id.tv_timer)
    TextView tv_timer;
    ViewPager viewPager;
    /**
     * user1's question and cup id drive every server call; user2 supplies only the opponent's name
     * and picture.
     */
    CupData user1, user2;
    /**
     * Questions for this cup as sent by the server, indexed by QutionNumber; empty until the fetch
     * succeeds.
     */
    List<GetGroupGameQuestiondata> listQutionAns = new ArrayList<>();
    /**
     * Index of the current question; it starts at the server's count of answered questions, so a
     * reopened round continues where it stopped.
     */
    int QutionNumber = 0;
    /**
     * Gate for answer taps: false while loading and after an answer or a timeout, true once a
     * question's timer starts, so only the first tap per question counts.
     */
    boolean canAns = true;
    /**
     * Whether the current answer is right; reset to true for each question and cleared by
     * showRightAns, which both a wrong tap and a timeout call.
     */
    boolean isTrue = true;
    /**
     * Timer text copied when a question ends, such as "12 Sec"; updateQutionDtalist parses it to
     * work out the seconds taken.
     */
    String countSec = "";
    /**
     * Lets only the first server failure from either report show a dialog; nothing sets it back to
     * true.
     */
    boolean isShow = true;
    /**
     * Set when the countdown finishes while the fragment has no activity; onResume then applies
     * the timeout it missed.
     */
    boolean isResume=false;

    LoginData loginData;
    @Bind(R.id.tv_next)
    TextView tv_next;

    /**
     * Created only for logins whose isBuy flag is not "1"; otherwise it stays null and
     * btn_nextClicked takes the isBuy branch before it would touch it.
     */
    private InterstitialAd mInterstitialAd;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        ButterKnife.bind(this, view);
        // The logged-in user is kept as JSON in shared preferences under "stored_user"; its isBuy
        // flag decides whether an ad is set up here and whether the last question leaves through
        // that ad.
        loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(getActivity(), "stored_user"), LoginData.class);
        if (!loginData.getIsBuy().equalsIgnoreCase("1")) {
            mInterstitialAd = new InterstitialAd(getActivity());
            mInterstitialAd.setAdUnitId(getString(R.string.full_screen_ad_unit_id));


            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Leaving is moved onto the UI thread and delayed 100 ms after the ad closes;
                    // if onBackPressed throws, an alert asks the user to restart, and its button
                    // calls QUIZAPP.clearActivity and RestartApp.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        getActivity().onBackPressed();
                                    } catch (Exception ex) {

                                        AlertUtils.alertInfo(getActivity(), getString(R.string.app_name), "Something want wrong plaese restart app by clickeing ok", "OK", new AlertUtils.AlertUtilsListener() {
                                            @Override
                                            public void onButtonClick() {
                                                QUIZAPP.clearActivity();
                                                new RestartApp(getActivity()).reStartApp();
                                            }
                                        }, false);

                                        ex.printStackTrace();
                                    }
                                }
                            }, 100);
                        }
                    });
                }
            });
            requestNewInterstitial();
        }
        // Answer taps stay blocked until the questions arrive.
        canAns = false;
        hader_text.setText(R.string.QUIZ);
        // The arguments must carry game_name, user1 and user2, with both users stored as
        // Serializable CupData objects.
        tv_game_name.setText(getArguments().getString("game_name"));
        user1 = (CupData) getArguments().getSerializable("user1");
        user2 = (CupData) getArguments().getSerializable("user2");

        // Both avatars load from the server's thumb1 folder, scaled to 50x50 and cropped by
        // CircleTransform.
        Picasso.with(getActivity()).load(Constant.SERVER + "/user_profile/thumb1/" +
                user1.getProfileImageThumb1())
                .resize(50, 50)
                .transform(new CircleTransform())
                .into(iv_user1_icon);

        Picasso.with(getActivity()).load(Constant.SERVER + "/user_profile/thumb1/" +
                user2.getProfileImageThumb1())
                .resize(50, 50)
                .transform(new CircleTransform())
                .into(iv_user2_icon);
        tv_user1_name.setText(user1.getUsername());
        tv_user2_name.setText(user2.getUsername());


        // The menu button acts as a back button on this screen.
        btn_menu.setImageResource(R.drawable.back);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        // Fetches the questions for user1's question and cup id; the callback fills the counters
        // and shows the resume question, or shows an error dialog.
        new GetCupQuestionAsyncTask(getActivity(), new AsyncComplete<GetGroupGameQuestionHader>() {
            @Override
            public void onTaskComplete(GetGroupGameQuestionHader response) {
                if (response != null) {
                    if (response.getSucess().equalsIgnoreCase("1")) {
                        listQutionAns = response.getData();
                        canAns = true;
                        // questionCount is both how many questions are done and the index to
                        // resume at; for example 5 means indexes 0 to 4 are done and index 5 is
                        // shown next.
                        QutionNumber = Integer.parseInt(response.getQuestionCount());

                        // Counts under 10 get a leading zero, for example 7 shows "07"; the tap
                        // handlers later parse this text back into a number.
                        if (Integer.parseInt(response.getTotalCorrect()) < 10) {
                            tv_count_currect.setText("0" + response.getTotalCorrect());
                        } else {
                            tv_count_currect.setText(response.getTotalCorrect());
                        }

                        // These two steps reduce to questionCount minus totalCorrect: with 10
                        // questions, 3 correct and questionCount 5, wrong = 10 - 3 = 7, then 7 -
                        // (10 - 5) = 2, shown as "02".
                        int wrong = listQutionAns.size() - (Integer.parseInt(response.getTotalCorrect()));

                        wrong = wrong - (listQutionAns.size() - Integer.parseInt(response.getQuestionCount()));

                        if (wrong < 10) {
                            tv_count_wrong.setText("0" + wrong);
                        } else {
                            tv_count_wrong.setText("" + wrong);
                        }


                        // Does nothing when the resume index is not below the list size, so no
                        // timer starts in that case.
                        setQutionAns(QutionNumber);

                        // A resume index of 10 shows an error dialog; dismissing it starts the
                        // timer and then leaves the screen.
                        if (QutionNumber == 10) {
                            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.Some_thing_went_wrong), new DialogDismiss() {
                                @Override
                                public void onDismiss() {
                                    startTimer();
                                    getActivity().onBackPressed();
                                }
                            });
                        }
                    } else {
                        // The server reported failure: its message is shown and canAns stays
                        // false, so no answer can be given.
                        GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), response.getMsg(), null);
                    }
                } else {
                    GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                }
            }
        }, user1.getQuestion(), user1.getCupId()).execute();


        return view;
    }

    /**
     * Builds an ad request that treats the emulator as a test device and starts loading the
     * interstitial; onCreateView calls it once, so one ad load is started per view.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the question at the given index and resets all four options to the bordered style and
     * regular text color. The timer starts and the attempt report goes out before the views are
     * filled, and isTrue is reset for the new answer. The parameter shadows the field of the same
     * name, while updateGroupQuestionAttempt and the tap handlers read the field, so callers must
     * set QutionNumber first, as btn_nextClicked does with ++QutionNumber. An index at or past the
     * list size is ignored.
     */
    public void setQutionAns(int QutionNumber) {

        if (QutionNumber < listQutionAns.size()) {
            startTimer();
            isTrue = true;
            updateGroupQuestionAttempt();

            // The label is one-based, so index 4 appears as question 5, followed by the question's
            // category.
            tv_qution_no.setText(getString(R.string.QUESTION) + (QutionNumber + 1) + " - " + listQutionAns.get(QutionNumber).getCategory());
            tv_qution.setText(listQutionAns.get(QutionNumber).getQuestion());
            tv_ans1.setText(listQutionAns.get(QutionNumber).getOption1());
            tv_ans1.setBackgroundResource(R.drawable.ractegal_with_boader);
            tv_ans1.setTextColor(getResources().getColor(R.color.regular_text));
            tv_ans2.setText(listQutionAns.get(QutionNumber).getOption2());
            tv_ans2.setBackgroundResource(R.drawable.ractegal_with_boader);
            tv_ans2.setTextColor(getResources().getColor(R.color.regular_text));
            tv_ans3.setText(listQutionAns.get(QutionNumber).getOption3());
            tv_ans3.setBackgroundResource(R.drawable.ractegal_with_boader);
            tv_ans3.setTextColor(getResources().getColor(R.color.regular_text));
            tv_ans4.setText(listQutionAns.get(QutionNumber).getOption4());
            tv_ans4.setBackgroundResource(R.drawable.ractegal_with_boader);
            tv_ans4.setTextColor(getResources().getColor(R.color.regular_text));
        }
    }

    @OnClick(R.id.btn_next)
    public void btn_nextClicked() {


        // On the last question, buyers leave at once. Others leave through onAdClosed once the
        // loaded interstitial has been shown and closed, or at once while none is loaded.
        if (QutionNumber == (listQutionAns.size() - 1)) {
            if (loginData.getIsBuy().equalsIgnoreCase("1")) {
                getActivity().onBackPressed();
            } else {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    getActivity().onBackPressed();
                }
            }
        } else {
            // Pre-increment updates the field before setQutionAns runs, because the attempt report
            // and the answer handlers read the field, not the argument.
            setQutionAns(++QutionNumber);
        }

    }

    /**
     * Handles a tap on the first option; the three handlers below work the same way on their own
     * option. An option is right when its text equals the correct answer, ignoring case. A right
     * option turns green and raises the correct counter; a wrong one takes the menu_select color,
     * and showRightAns then highlights the right option and raises the wrong counter.
     */
    @OnClick(R.id.tv_ans1)
    public void tv_ans1Onclikecd() {
        if (canAns) {
            // canAns is cleared at once, so a second tap on any option before the next question is
            // ignored.
            canAns = false;
            if (tv_ans1.getText().toString().equalsIgnoreCase(listQutionAns.get(QutionNumber).getCorrectAnswer())) {
                tv_ans1.setBackgroundResource(R.color.green);
                tv_ans1.setTextColor(getResources().getColor(R.color.white));
                // The shown count is parsed back, for example "09" gives 9; 9 + 1 = 10 is not
                // under 10, so "10" is shown without padding.
                if (Integer.parseInt(tv_count_currect.getText().toString()) + 1 < 10) {
                    tv_count_currect.setText("0" + (Integer.parseInt(tv_count_currect.getText().toString()) + 1));
                } else {
                    tv_count_currect.setText("" + (Integer.parseInt(tv_count_currect.getText().toString()) + 1));
                }
            } else {
                tv_ans1.setBackgroundResource(R.color.menu_select);
                tv_ans1.setTextColor(getResources().getColor(R.color.white));
                showRightAns();
            }
            // Runs after the styling, so stopTimer sends the result with isTrue already final for
            // this question.
            stopTimer();
        }

    }

    @OnClick(R.id.tv_ans2)
    public void tv_ans2Onclikecd() {
        if (canAns) {
            canAns = false;
            if (tv_ans2.getText().toString().equalsIgnoreCase(listQutionAns.get(QutionNumber).getCorrectAnswer())) {
                tv_ans2.setBackgroundResource(R.color.green);
                tv_ans2.setTextColor(getResources().getColor(R.color.white));
                if (Integer.parseInt(tv_count_currect.getText().toString()) + 1 < 10) {
                    tv_count_currect.setText("0" + (Integer.parseInt(tv_count_currect.getText().toString()) + 1));
                } else {
                    tv_count_currect.setText("" + (Integer.parseInt(tv_count_currect.getText().toString()) + 1));
                }
            } else {
                tv_ans2.setBackgroundResource(R.color.menu_select);
                tv_ans2.setTextColor(getResources().getColor(R.color.white));
                showRightAns();
            }
            stopTimer();
        }
    }

    @OnClick(R.id.tv_ans3)
    public void tv_ans3Onclikecd() {
        if (canAns) {
            canAns = false;
            if (tv_ans3.getText().toString().equalsIgnoreCase(listQutionAns.get(QutionNumber).getCorrectAnswer())) {
                tv_ans3.setBackgroundResource(R.color.green);
                tv_ans3.setTextColor(getResources().getColor(R.color.white));

                if (Integer.parseInt(tv_count_currect.getText().toString()) + 1 < 10) {
                    tv_count_currect.setText("0" + (Integer.parseInt(tv_count_currect.getText().toString()) + 1));
                } else {
                    tv_count_currect.setText("" + (Integer.parseInt(tv_count_currect.getText().toString()) + 1));
                }
            } else {
                tv_ans3.setBackgroundResource(R.color.menu_select);
                tv_ans3.setTextColor(getResources().getColor(R.color.white));
                showRightAns();
            }
            stopTimer();
        }
    }

    @OnClick(R.id.tv_ans4)
    public void tv_ans4Onclikecd() {
        if (canAns) {
            canAns = false;
            if (tv_ans4.getText().toString().equalsIgnoreCase(listQutionAns.get(QutionNumber).getCorrectAnswer())) {
                tv_ans4.setBackgroundResource(R.color.green);
                tv_ans4.setTextColor(getResources().getColor(R.color.white));

                if (Integer.parseInt(tv_count_currect.getText().toString()) + 1 < 10) {
                    tv_count_currect.setText("0" + (Integer.parseInt(tv_count_currect.getText().toString()) + 1));
                } else {
                    tv_count_currect.setText("" + (Integer.parseInt(tv_count_currect.getText().toString()) + 1));
                }
            } else {
                tv_ans4.setBackgroundResource(R.color.menu_select);
                tv_ans4.setTextColor(getResources().getColor(R.color.white));
                showRightAns();
            }
            stopTimer();
        }
    }

    /**
     * Countdown of the current question; startTimer replaces it for each question, and it is null
     * until the first one starts, which is why stopTimer checks it.
     */
    private CountDownTimer countDownTimer = null;
    private boolean timerHasStarted = false;

    /**
     * Starts a fresh countdown for the current question: it hides the next button, shows the
     * progress area reset to 10 and "15 Sec" until the first tick, and re-enables answer taps.
     */
    public void startTimer() {
        btn_next.setVisibility(View.GONE);
        lay_progress.setVisibility(View.VISIBLE);
        customProgress.setProgress(10);
        tv_timer.setText("15 Sec");
        countDownTimer = new MyCountDownTimer(startTime, interval);
        countDownTimer.start();
        timerHasStarted = true;
        canAns = true;

    }

    /**
     * Ends the current question after a tap: it cancels the countdown, shows the next button and
     * sends the result. On the last question tv_next is set to the continus string before
     * updateQutionDtalist runs, because that method sends is_complete 1 when the text is not
     * "next". The timer text is copied into countSec before the update for the same reason, as the
     * update parses it.
     */
    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();

            timerHasStarted = false;
            btn_next.setVisibility(View.VISIBLE);
            if (QutionNumber == (listQutionAns.size() - 1)) {
                tv_next.setText(getString(R.string.continus));
            }
            countSec = tv_timer.getText().toString();
            lay_progress.setVisibility(View.GONE);
            updateQutionDtalist();

        }
    }

    /**
     * Counts one wrong answer and turns green the first option whose text matches the correct
     * answer, ignoring case; the tapped wrong option keeps its own color, and if no option matches
     * only the counter changes.
     */
    public void showRightAns() {
        isTrue = false;
        if (Integer.parseInt(tv_count_wrong.getText().toString()) + 1 < 10) {
            tv_count_wrong.setText("0" + (Integer.parseInt(tv_count_wrong.getText().toString()) + 1));
        } else {
            tv_count_wrong.setText("" + (Integer.parseInt(tv_count_wrong.getText().toString()) + 1));
        }


        if (tv_ans1.getText().toString().equalsIgnoreCase(listQutionAns.get(QutionNumber).getCorrectAnswer())) {
            tv_ans1.setBackgroundResource(R.color.green);
            tv_ans1.setTextColor(getResources().getColor(R.color.white));
        } else if (tv_ans2.getText().toString().equalsIgnoreCase(listQutionAns.get(QutionNumber).getCorrectAnswer())) {
            tv_ans2.setBackgroundResource(R.color.green);
            tv_ans2.setTextColor(getResources().getColor(R.color.white));
        } else if (tv_ans3.getText().toString().equalsIgnoreCase(listQutionAns.get(QutionNumber).getCorrectAnswer())) {
            tv_ans3.setBackgroundResource(R.color.green);
            tv_ans3.setTextColor(getResources().getColor(R.color.white));
        } else if (tv_ans4.getText().toString().equalsIgnoreCase(listQutionAns.get(QutionNumber).getCorrectAnswer())) {
            tv_ans4.setBackgroundResource(R.color.green);
            tv_ans4.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Replays the timeout steps of MyCountDownTimer.onFinish when the countdown ran out while the
     * fragment had no activity, so the missed result is still shown and sent. Here tv_next gets
     * the literal "CONTINUE", which likewise makes is_complete 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isResume) {
            isResume = false;
            tv_timer.setText("0 Sec");
            customProgress.setProgress(100);
            timerHasStarted = true;
            canAns = false;
            showRightAns();
            btn_next.setVisibility(View.VISIBLE);
            if (QutionNumber == (listQutionAns.size() - 1)) {
                tv_next.setText("CONTINUE");
            }
            countSec = tv_timer.getText().toString();
            lay_progress.setVisibility(View.GONE);
            updateQutionDtalist();
        }
    }

    /**
     * Countdown for one question: ticks show the seconds left and fill the progress bar, and
     * running out counts as a wrong answer.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Views are touched only while the fragment is attached; otherwise isResume hands the
            // work to onResume.
            if (getActivity() != null) {
                tv_timer.setText("0 Sec");
                customProgress.setProgress(100);
                timerHasStarted = true;
                canAns = false;
                // A timeout is scored as wrong, because showRightAns clears isTrue and raises the
                // wrong counter; canAns was cleared just before, so a late tap is ignored.
                showRightAns();
                btn_next.setVisibility(View.VISIBLE);
                if (QutionNumber == (listQutionAns.size() - 1)) {
                    tv_next.setText(R.string.continus);
                }
                // countSec becomes "0 Sec", so updateQutionDtalist reports 15 seconds taken.
                countSec = tv_timer.getText().toString();
                lay_progress.setVisibility(View.GONE);
                updateQutionDtalist();
            }
            else {
                isResume = true;
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_timer.setText((millisUntilFinished / 1000) + " Sec");
            // Progress is 100 minus millisUntilFinished / 150 with integer division, so it rises
            // as time runs out: 12400 ms gives 12400 / 150 = 82, 82 - 100 = -18, negated to 18.
            customProgress.setProgress(Integer.parseInt("" + ((millisUntilFinished / 150 - 100))) * -1);
        }
    }

    /**
     * Sends the result of the current question: user1's cup id, the question id, whether it was
     * right and the seconds taken. is_complete is 0 while tv_next reads "next" in any case and 1
     * otherwise, which stopTimer, onFinish and onResume arrange on the last question.
     */
    public void updateQutionDtalist() {
        UpdateGroupQuestionDetailsdata updateGroupQuestionDetailsdata = new UpdateGroupQuestionDetailsdata();
        updateGroupQuestionDetailsdata.setGroup_game_player_detail_id(user1.getCupId());
        if (tv_next.getText().toString().equalsIgnoreCase("next")) {
            updateGroupQuestionDetailsdata.setIs_complete("0");
        } else {
            updateGroupQuestionDetailsdata.setIs_complete("1");
        }
        updateGroupQuestionDetailsdata.setQuestion_id(listQutionAns.get(QutionNumber).getQuestionId());
        // countSec holds the timer text such as "12 Sec"; the " Sec" suffix is cut off to get the seconds left
        if (isTrue) {
            // Seconds taken is 15 minus the seconds left, for example "12 Sec" gives 3; an answer
            // before the first tick changes "15 Sec" gives 0, which is sent as 1.
            if ((15 - Integer.parseInt(countSec.substring(0, countSec.length() - 4))) != 0) {
                updateGroupQuestionDetailsdata.setIs_correct("1");
                updateGroupQuestionDetailsdata.setSec("" + (15 - Integer.parseInt(countSec.substring(0, countSec.length() - 4))));
            } else {
                updateGroupQuestionDetailsdata.setIs_correct("1");
                updateGroupQuestionDetailsdata.setSec("1");
            }
        } else {
            // Same timing rule for a wrong answer, including a timeout at "0 Sec", which sends 15.
            if ((15 - Integer.parseInt(countSec.substring(0, countSec.length() - 4))) != 0) {
                updateGroupQuestionDetailsdata.setIs_correct("0");
                updateGroupQuestionDetailsdata.setSec("" + (15 - Integer.parseInt(countSec.substring(0, countSec.length() - 4))));
            } else {
                updateGroupQuestionDetailsdata.setIs_correct("0");
                updateGroupQuestionDetailsdata.setSec("1");
            }
        }

        // A failure reply cancels the countdown and shows its message only once, leaving the
        // screen when the dialog is dismissed; a null reply shows the bad-response message every
        // time. Both run only while the fragment has an activity.
        new UpdateCupQuestionDetailsAsyncTask(getActivity(), new AsyncComplete<UpdateGroupQuestionDetailsHader>() {
            @Override
            public void onTaskComplete(UpdateGroupQuestionDetailsHader response) {
                if (response != null) {
                    if (!response.getSucess().equalsIgnoreCase("1")) {
                        if (getActivity() != null) {
                            if (isShow) {
                                isShow = false;
                                countDownTimer.cancel();
                                GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), response.getMsg(), new DialogDismiss() {
                                    @Override
                                    public void onDismiss() {
                                        getActivity().onBackPressed();
                                    }
                                });

                            }
                        }
                    }
                } else {
                    if (getActivity() != null) {
                        GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                    }
                }
            }
        }, updateGroupQuestionDetailsdata).execute();
    }

    /**
     * Tells the server the current question has been shown, with is_complete 1 on the last index;
     * setQutionAns sends it before any answer, while updateQutionDtalist goes after the answer.
     */
    public void updateGroupQuestionAttempt() {

        UpdateGroupQuestionDetailsdata updateGroupQuestionDetailsdata = new UpdateGroupQuestionDetailsdata();
        updateGroupQuestionDetailsdata.setQuestion_id(listQutionAns.get(QutionNumber).getQuestionId());
        if (QutionNumber == (listQutionAns.size() - 1)) {
            updateGroupQuestionDetailsdata.setIs_complete("1");
        } else {
            updateGroupQuestionDetailsdata.setIs_complete("0");
        }
        updateGroupQuestionDetailsdata.setGroup_game_player_detail_id(user1.getCupId());

        new UpdateCupQuestionAttemptAsyncTask(getActivity(), new AsyncComplete<UpdateGroupQuestionDetailsHader>() {
            @Override
            public void onTaskComplete(UpdateGroupQuestionDetailsHader response) {
                if (response != null) {
                    // Shares isShow with updateQutionDtalist, so across both reports only one
                    // failure dialog appears; a null reply is ignored here.
                    if (!response.getSucess().equalsIgnoreCase("1")) {
                        if (getActivity() != null) {
                            if (isShow) {
                                isShow = false;
                                countDownTimer.cancel();
                                GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), response.getMsg(), new DialogDismiss() {
                                    @Override
                                    public void onDismiss() {
                                        getActivity().onBackPressed();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }, updateGroupQuestionDetailsdata).execute();
    }
}
