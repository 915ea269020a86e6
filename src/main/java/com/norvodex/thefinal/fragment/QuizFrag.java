/*
 * Runs one player's turn of a timed four-option group quiz: it loads the question set for user1's
 * game and player ids, shows one question at a time with a 15-second countdown, scores taps and
 * timeouts, and reports each question's start and result to the server. Shared fields carry state
 * between these steps: QutionNumber is the index into listQutionAns, canAns gates answer taps,
 * isTrue records whether the current answer was right, and countSec holds the timer label at the
 * moment the question ended. The running totals live only in the two counter labels, which are
 * parsed and rewritten on each answer. For users whose isBuy is not "1" an interstitial is loaded
 * up front and shown after the last question, and the quiz is left once it closes.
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
import com.norvodex.thefinal.asyncTask.GetGroupGameQuestionAsyncTask;
import com.norvodex.thefinal.asyncTask.UpdateGroupQuestionAttemptAsyncTask;
import com.norvodex.thefinal.asyncTask.UpdateGroupQuestionDetailsAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.DialogDismiss;
import com.norvodex.thefinal.pojo.GetGroupGameQuestionHader;
import com.norvodex.thefinal.pojo.GetGroupGameQuestiondata;
import com.norvodex.thefinal.pojo.GroupListData;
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

public class QuizFrag extends BaseFragment {
    @Bind(R.id.hader_text)
    TextView hader_text;
    @Bind(R.id.customProgress)
    ProgressBar customProgress;
    @Bind(R.id.tv_timer)
    TextView tv_timer;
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
    @Bind(R.id.lay_progress)
    View lay_progress;
    @Bind(R.id.tv_next)
    TextView tv_next;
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
    ViewPager viewPager;
    /**
     * The timer runs 16000 ms so that integer division on the first tick, just under 16000 ms,
     * shows 15 Sec, matching the label startTimer sets.
     */
    private final long startTime = 16 * 1000;
    private final long interval = 1 * 1000;
    /**
     * Replaced by the server's list once it loads; its size fixes the last index, which decides
     * the label, the completion flag and where btn_next leads.
     */
    List<GetGroupGameQuestiondata> listQutionAns = new ArrayList<>();
    /**
     * Index of the shown question, first set from the server's question count, so play starts at
     * that position rather than at zero.
     */
    int QutionNumber = 0;
    /**
     * Starts false until questions arrive; startTimer sets it true, and the first tap or a timeout
     * sets it false again, so each question takes at most one answer.
     */
    boolean canAns = true;
    /**
     * Set true when a question is shown and false by showRightAns, then sent as is_correct.
     */
    boolean isTrue = true;
    String countSec = "";
    /**
     * Set when the timer ends while the fragment is detached, so onResume can finish the question.
     */
    boolean isResume = false;
    LoginData loginData;
    private CountDownTimer countDownTimer = null;
    private boolean timerHasStarted = false;
    /**
     * Created only when isBuy is not "1"; btn_nextClicked checks isBuy again before touching it.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * user1's ids key every request in this class, while user2 is only displayed.
     */
    GroupListData user1;
    GroupListData user2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        ButterKnife.bind(this, view);
        // The stored user decides whether ads are set up here and used at the end in
        // btn_nextClicked.
        loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(getActivity(), "stored_user"), LoginData.class);
        if (!loginData.getIsBuy().equalsIgnoreCase("1")) {
            mInterstitialAd = new InterstitialAd(getActivity());
            mInterstitialAd.setAdUnitId(getString(R.string.full_screen_ad_unit_id));
            // Closing the ad ends the quiz: after a 100 ms delay the activity's back action runs,
            // and if that throws, such as when the fragment is no longer attached, an alert offers
            // to restart the app.
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getActivity().onBackPressed();
                            } catch (Exception e) {
                                AlertUtils.alertInfo(getActivity(), getString(R.string.app_name), "Something want wrong plaese restart app by clickeing ok", "OK", new AlertUtils.AlertUtilsListener() {
                                    @Override
                                    public void onButtonClick() {
                                        QUIZAPP.clearActivity();
                                        new RestartApp(getActivity()).reStartApp();
                                    }
                                }, false);
                                e.printStackTrace();
                            }

                        }
                    }, 100);

                }
            });
            // Loading starts here so the ad can be ready by the time the last question is
            // finished.
            requestNewInterstitial();
        }
        // Blocks taps until the question request returns.
        canAns = false;

        hader_text.setText(R.string.QUIZ);
        tv_game_name.setText(getArguments().getString("game_name"));
        user1 = (GroupListData) getArguments().getSerializable("user1");
        user2 = (GroupListData) getArguments().getSerializable("user2");
        Picasso.with(getActivity()).load(Constant.SERVER + "/user_profile/thumb1/" + user1.getProfileImageThumb1()).resize(50, 50).transform(new CircleTransform()).into(iv_user1_icon);
        Picasso.with(getActivity()).load(Constant.SERVER + "/user_profile/thumb1/" + user2.getProfileImageThumb1()).resize(50, 50).transform(new CircleTransform()).into(iv_user2_icon);
        tv_user1_name.setText(user1.getUsername());
        tv_user2_name.setText(user2.getUsername());
        btn_menu.setImageResource(R.drawable.back);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // The request result fills the list, the start index and both counters; a null result or a
        // non-"1" success value shows a dialog and leaves answers blocked.
        new GetGroupGameQuestionAsyncTask(getActivity(), new AsyncComplete<GetGroupGameQuestionHader>() {
            @Override
            public void onTaskComplete(GetGroupGameQuestionHader mT) {
                if (mT != null) {

                    if (mT.getSucess().equalsIgnoreCase("1")) {
                        canAns = true;
                        listQutionAns = mT.getData();
                        QutionNumber = Integer.parseInt(mT.getQuestionCount());

                        // Counters are zero-padded to two digits: 3 becomes "03", while 12 stays
                        // "12".
                        if (Integer.parseInt(mT.getTotalCorrect()) < 10) {
                            tv_count_currect.setText("0" + mT.getTotalCorrect());
                        } else {
                            tv_count_currect.setText(mT.getTotalCorrect());
                        }
                        // This reduces to question count minus total correct: with 10 questions, a
                        // count of 4 and 3 correct, 10 - 3 - (10 - 4) = 1 wrong.
                        int wrongCount = listQutionAns.size() - Integer.parseInt(mT.getTotalCorrect()) - ((listQutionAns.size() - Integer.parseInt(mT.getQuestionCount())));
                        if (wrongCount < 10) {
                            tv_count_wrong.setText("0" + wrongCount);
                        } else {
                            tv_count_wrong.setText("" + wrongCount);
                        }
                        // Nothing is shown when the start index is at or past the end of the list.
                        setQutionAns(QutionNumber);
                        // A question count of 10 is handled as an error: the dialog's dismissal
                        // starts the timer and then leaves the quiz.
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
                        GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), mT.getMsg(), null);

                    }

                } else {
                    GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                }

            }
        }, user1.getGroupGameDetailId(), user1.getGroupGamePlayerDetailId()).execute();
        return view;
    }

    /**
     * Shows question i and starts its countdown, but only while i is inside the list; callers pass
     * QutionNumber, which updateGroupQuestionAttempt reads directly.
     */
    public void setQutionAns(int i) {
        if (i < listQutionAns.size()) {
            // The timer is created before the attempt request is sent, so countDownTimer is
            // non-null if that request's failure path cancels it.
            startTimer();
            isTrue = true;
            updateGroupQuestionAttempt();
            // With i = 2 the label is the QUESTION string followed by "3 - " and the category.
            tv_qution_no.setText(getString(R.string.QUESTION) + (i + 1) + " - " + listQutionAns.get(i).getCategory());
            tv_qution.setText(listQutionAns.get(i).getQuestion());
            tv_ans1.setText(listQutionAns.get(i).getOption1());
            // Every option gets its default background and text colour back, undoing the green or
            // highlighted look left by the previous question.
            tv_ans1.setBackgroundResource(R.drawable.ractegal_with_boader);
            tv_ans1.setTextColor(getResources().getColor(R.color.regular_text));
            tv_ans2.setText(listQutionAns.get(i).getOption2());
            tv_ans2.setBackgroundResource(R.drawable.ractegal_with_boader);
            tv_ans2.setTextColor(getResources().getColor(R.color.regular_text));
            tv_ans3.setText(listQutionAns.get(i).getOption3());
            tv_ans3.setBackgroundResource(R.drawable.ractegal_with_boader);
            tv_ans3.setTextColor(getResources().getColor(R.color.regular_text));
            tv_ans4.setText(listQutionAns.get(i).getOption4());
            tv_ans4.setBackgroundResource(R.drawable.ractegal_with_boader);
            tv_ans4.setTextColor(getResources().getColor(R.color.regular_text));
        }
    }


    /**
     * On the last index this leaves the quiz, through the ad for non-buyers when one is loaded;
     * otherwise it advances to the next question.
     */
    @OnClick(R.id.btn_next)
    public void btn_nextClicked() {
        if (QutionNumber == listQutionAns.size() - 1) {
            if (loginData.getIsBuy().equalsIgnoreCase("1")) {
                getActivity().onBackPressed();
            } else {
                if (mInterstitialAd.isLoaded()) {
                    // Leaving happens in the ad listener's onAdClosed rather than here.
                    mInterstitialAd.show();

                } else {
                    getActivity().onBackPressed();
                }
            }

        } else {
            // The pre-increment moves the shared index before the question is shown and its
            // attempt is reported.
            setQutionAns(++QutionNumber);
        }
    }

    /**
     * Builds a request that treats the emulator as a test device and starts loading the
     * interstitial.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }


    /**
     * Scores a tap on the first option; the other three handlers follow the same steps for their
     * own option.
     */
    @OnClick(R.id.tv_ans1)
    public void tv_ans1Onclikecd() {
        if (canAns) {
            // Cleared before anything else so a second tap on any option is ignored until the next
            // question.
            canAns = false;

            // Answers are matched by the option's displayed text, ignoring case, against the
            // question's correct answer.
            if (tv_ans1.getText().toString().equalsIgnoreCase(listQutionAns.get(QutionNumber).getCorrectAnswer())) {
                tv_ans1.setBackgroundResource(R.color.green);
                tv_ans1.setTextColor(getResources().getColor(R.color.white));
                // The label is the counter: "07" parses to 7, plus 1 gives 8 and is written as
                // "08"; from "09" the result 10 is written without padding.
                if ((Integer.parseInt(tv_count_currect.getText().toString()) + 1) < 10) {
                    tv_count_currect.setText("0" + (Integer.parseInt(tv_count_currect.getText().toString()) + 1));
                } else {
                    tv_count_currect.setText("" + (Integer.parseInt(tv_count_currect.getText().toString()) + 1));
                }

            } else {
                tv_ans1.setBackgroundResource(R.color.menu_select);
                tv_ans1.setTextColor(getResources().getColor(R.color.white));
                // A wrong tap also highlights the right option and adds one to the wrong counter.
                showRightAns();
            }
            // Stopping comes after scoring, because stopTimer captures the remaining time and
            // sends the result, which reads isTrue.
            stopTimer();

        }
    }

    /**
     * Same steps as the first option's handler, applied to the second option.
     */
    @OnClick(R.id.tv_ans2)
    public void tv_ans2Onclikecd() {
        if (canAns) {
            canAns = false;

            if (tv_ans2.getText().toString().equalsIgnoreCase(listQutionAns.get(QutionNumber).getCorrectAnswer())) {
                tv_ans2.setBackgroundResource(R.color.green);
                tv_ans2.setTextColor(getResources().getColor(R.color.white));
                if ((Integer.parseInt(tv_count_currect.getText().toString()) + 1) < 10) {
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

    /**
     * Same steps as the first option's handler, applied to the third option.
     */
    @OnClick(R.id.tv_ans3)
    public void tv_ans3Onclikecd() {
        if (canAns) {
            canAns = false;

            if (tv_ans3.getText().toString().equalsIgnoreCase(listQutionAns.get(QutionNumber).getCorrectAnswer())) {
                tv_ans3.setBackgroundResource(R.color.green);
                tv_ans3.setTextColor(getResources().getColor(R.color.white));
                if ((Integer.parseInt(tv_count_currect.getText().toString()) + 1) < 10) {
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

    /**
     * Same steps as the first option's handler, applied to the fourth option.
     */
    @OnClick(R.id.tv_ans4)
    public void tv_ans4Onclikecd() {
        if (canAns) {
            canAns = false;

            if (tv_ans4.getText().toString().equalsIgnoreCase(listQutionAns.get(QutionNumber).getCorrectAnswer())) {
                tv_ans4.setBackgroundResource(R.color.green);
                tv_ans4.setTextColor(getResources().getColor(R.color.white));
                if ((Integer.parseInt(tv_count_currect.getText().toString()) + 1) < 10) {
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
     * Resets the countdown display and starts a fresh timer for the current question; the new
     * timer replaces the countDownTimer reference.
     */
    public void startTimer() {
        btn_next.setVisibility(View.GONE);
        lay_progress.setVisibility(View.VISIBLE);
        // The bar starts at 10; onTick then sets it from the time left.
        customProgress.setProgress(10);
        tv_timer.setText("15 Sec");
        countDownTimer = new MyCountDownTimer(startTime, interval);
        countDownTimer.start();
        timerHasStarted = true;
        // Re-opens answering, which the question load, a tap or a timeout had closed.
        canAns = true;

    }

    /**
     * Ends the current question after a tap; does nothing if no timer was ever created.
     */
    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            timerHasStarted = false;
            btn_next.setVisibility(View.VISIBLE);
            // The label is switched before updateQutionDtalist runs, because that method derives
            // the completion flag from this label.
            if (QutionNumber == listQutionAns.size() - 1) {
                tv_next.setText(getString(R.string.continus));
            }
            // The remaining time must be captured before updateQutionDtalist, which parses it.
            countSec = tv_timer.getText().toString();
            lay_progress.setVisibility(View.GONE);
            updateQutionDtalist();
        }
    }

    /**
     * Marks the current answer as wrong, adds one to the wrong counter, and shows the right option
     * in green.
     */
    public void showRightAns() {
        isTrue = false;
        if ((Integer.parseInt(tv_count_wrong.getText().toString()) + 1) < 10) {
            tv_count_wrong.setText("0" + (Integer.parseInt(tv_count_wrong.getText().toString()) + 1));
        } else {
            tv_count_wrong.setText("" + (Integer.parseInt(tv_count_wrong.getText().toString()) + 1));
        }

        // The first option whose text matches the correct answer is highlighted; if none matches,
        // no option changes.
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

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Drives the countdown label and the progress bar, and on expiry scores the question as
     * unanswered.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // While the fragment is detached the views cannot be updated, so the work is deferred
            // to onResume through isResume.
            if (getActivity() != null) {
                tv_timer.setText("0 Sec");
                customProgress.setProgress(100);
                timerHasStarted = true;
                canAns = false;
                // A timeout counts as a wrong answer and reveals the right option.
                showRightAns();
                btn_next.setVisibility(View.VISIBLE);
                if (QutionNumber == listQutionAns.size() - 1) {
                    tv_next.setText(getString(R.string.continus));
                }
                // countSec becomes "0 Sec", which updateQutionDtalist turns into 15 seconds used.
                countSec = tv_timer.getText().toString();
                lay_progress.setVisibility(View.GONE);
                updateQutionDtalist();
            } else {
                // Fragment is detached; finish the question once it resumes
                isResume = true;
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 12999 ms shows 12 Sec.
            tv_timer.setText(millisUntilFinished / 1000 + " Sec");
            // The bar fills as time runs out: at 12000 ms, 12000 / 150 = 80, 80 - 100 = -20,
            // negated to 20; at 7500 ms it reads 50.
            int progress = Integer.parseInt((millisUntilFinished / 150) - 100 + "");
            progress = progress * -1;
            customProgress.setProgress(progress);

        }
    }

    /**
     * Ensures at most one failure dialog for this fragment, whichever request fails first.
     */
    boolean isShow = true;

    /**
     * Sends the result of the current question: player id, question id, completion flag,
     * correctness from isTrue and the seconds used.
     */
    public void updateQutionDtalist() {
        UpdateGroupQuestionDetailsdata updateGroupQuestionDetailsdata = new UpdateGroupQuestionDetailsdata();
        updateGroupQuestionDetailsdata.setGroup_game_player_detail_id(user1.getGroupGamePlayerDetailId());
        // The quiz is reported complete unless the next label still reads "next", which is how the
        // last-question relabelling in stopTimer and onFinish reaches the server.
        if (tv_next.getText().toString().equalsIgnoreCase("next")) {
            updateGroupQuestionDetailsdata.setIs_complete("0");
        } else {
            updateGroupQuestionDetailsdata.setIs_complete("1");
        }
        updateGroupQuestionDetailsdata.setQuestion_id(listQutionAns.get(QutionNumber).getQuestionId());

        // countSec holds text like "12 Sec"; the " Sec" suffix is stripped to get the remaining seconds
        if (isTrue) {

            if (15 - (Integer.parseInt(countSec.substring(0, countSec.length() - 4))) != 0) {
                updateGroupQuestionDetailsdata.setIs_correct("1");
                updateGroupQuestionDetailsdata.setSec("" + (15 - (Integer.parseInt(countSec.substring(0, countSec.length() - 4)))));
            } else {
                updateGroupQuestionDetailsdata.setIs_correct("1");
                updateGroupQuestionDetailsdata.setSec("1");
            }

        } else {
            if (15 - (Integer.parseInt(countSec.substring(0, countSec.length() - 4))) != 0) {
                updateGroupQuestionDetailsdata.setIs_correct("0");
                updateGroupQuestionDetailsdata.setSec("" + (15 - (Integer.parseInt(countSec.substring(0, countSec.length() - 4)))));
            } else {
                updateGroupQuestionDetailsdata.setIs_correct("0");
                updateGroupQuestionDetailsdata.setSec("1");
            }

        }


        // A non-"1" success value stops the countdown and shows the server's message once, and
        // dismissing it leaves the quiz; a null result shows a bad-response dialog while attached.
        new UpdateGroupQuestionDetailsAsyncTask(getActivity(), new AsyncComplete<UpdateGroupQuestionDetailsHader>() {
            @Override
            public void onTaskComplete(UpdateGroupQuestionDetailsHader mT) {
                if (mT != null) {
                    if (!mT.getSucess().equalsIgnoreCase("1")) {
                        if (getActivity() != null && isShow) {
                            isShow = false;
                            countDownTimer.cancel();
                            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), mT.getMsg(), new DialogDismiss() {
                                @Override
                                public void onDismiss() {
                                    getActivity().onBackPressed();
                                }
                            });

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
     * Tells the server a question has been shown, before any answer, with its id, the player id
     * and a completion flag that is "1" only on the last index.
     */
    public void updateGroupQuestionAttempt() {
        UpdateGroupQuestionDetailsdata updateGroupQuestionDetailsdata = new UpdateGroupQuestionDetailsdata();
        updateGroupQuestionDetailsdata.setQuestion_id(listQutionAns.get(QutionNumber).getQuestionId());
        if (QutionNumber == listQutionAns.size() - 1) {
            updateGroupQuestionDetailsdata.setIs_complete("1");
        } else {
            updateGroupQuestionDetailsdata.setIs_complete("0");
        }
        updateGroupQuestionDetailsdata.setGroup_game_player_detail_id(user1.getGroupGamePlayerDetailId());

        new UpdateGroupQuestionAttemptAsyncTask(getActivity(), new AsyncComplete<UpdateGroupQuestionDetailsHader>() {
            @Override
            public void onTaskComplete(UpdateGroupQuestionDetailsHader mT) {
                // Failures are handled as in updateQutionDtalist and share its isShow flag, but a
                // null result shows nothing here.
                if (mT != null) {
                    if (!mT.getSucess().equalsIgnoreCase("1")) {
                        if (getActivity() != null && isShow) {

                            isShow = false;
                            countDownTimer.cancel();
                            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), mT.getMsg(), new DialogDismiss() {
                                @Override
                                public void onDismiss() {
                                    getActivity().onBackPressed();
                                }
                            });

                        }
                    }

                }
            }
        }, updateGroupQuestionDetailsdata).execute();
    }

    /**
     * Completes a question whose timer expired while the fragment was detached, repeating
     * onFinish's steps.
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
            if (QutionNumber == listQutionAns.size() - 1) {
                // Here the last-question label is the literal "CONTINUE", which still differs from
                // "next", so the result is sent as complete.
                tv_next.setText("CONTINUE");
            }
            countSec = tv_timer.getText().toString();
            lay_progress.setVisibility(View.GONE);
            updateQutionDtalist();
        }
    }

}
