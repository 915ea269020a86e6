/*
 * Shows one round of a cup tournament as pages of at most eight games, fetched from the server by
 * CupDetailsAsyncTask. The current round, page and page count live in string fields that every
 * click handler parses, changes and passes to setPageData. The reply callback stores the page,
 * recomputes the page count and names the round from its game count. It then fills the list
 * through setGameList, or for a one-game round the final's layout through setFinalPageData, and
 * redraws the arrows. Tapping a game or PLAY opens QuizCupFrag, and the group button switches to
 * GroupMainFrag.
 */
package com.norvodex.thefinal.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.adapter.CupRoundAdptr;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.asyncTask.CupDetailsAsyncTask;
import com.norvodex.thefinal.asyncTask.GroupCupDetailsAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.CupData;
import com.norvodex.thefinal.pojo.CupDetailsHader;
import com.norvodex.thefinal.pojo.GroupCupDetailsHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.YourTurnData;
import com.norvodex.thefinal.utils.CircleTransform;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.DateFormatToTh;
import com.norvodex.thefinal.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CupRoundFrag extends BaseFragment {

    @Bind(R.id.hader_text)
    TextView hader_text;

    @Bind(R.id.btn_subMenu)
    ImageView btn_subMenu;

    @Bind(R.id.lv_main)
    ListView lv_main;

    @Bind(R.id.btn_menu)
    ImageView btn_menu;

    @Bind(R.id.btn_prev)
    ImageView btn_prev;

    @Bind(R.id.btn_next)
    ImageView btn_next;

    @Bind(R.id.tv_cur_page)
    TextView tv_cur_page;

    @Bind(R.id.tv_max_page)
    TextView tv_max_page;

    @Bind(R.id.iv_prev)
    ImageView iv_prev;

    @Bind(R.id.iv_next)
    ImageView iv_next;

    @Bind(R.id.tv_prev)
    TextView tv_prev;

    @Bind(R.id.tv_next)
    TextView tv_next;

    @Bind(R.id.tv_roundNo)
    TextView tv_roundNo;

    @Bind(R.id.layout_stub)
    ViewStub layout_stub;

    /** The final's layout, once layout_stub is inflated. */
    View theFinal;

    /**
     * One entry per game on the current page. Each inner list holds that game's players, and the
     * code reads index 0 and 1 as the two sides. Every successful reply replaces it, and
     * setGameList then sorts it in place.
     */
    List<List<CupData>> listMain = new ArrayList<>();


    /**
     * Rebuilt on every setGameList call.
     */
    CupRoundAdptr cupRoundAdptr;
    /**
     * If this is already set when the view is created, the stored copy is not read and the round
     * and page fields keep their current values.
     */
    YourTurnData yourTurnData;
    /**
     * Indexed by round number, not by position. Only the round-back button fills it. A fixed-size
     * list of 999 nulls, made with the fragment: set() works for rounds 0 to 998, add() throws, and
     * rounds never set read as null.
     */
    List<Integer> pageCountList = Arrays.asList(new Integer[999]);
    /**
     * Found with findViewById rather than bound; their listeners are set in onCreateView.
     */
    View btn__round_next;
    View btn__round_prev;

    /**
     * All counters are decimal strings, parsed at each use; a value that is not a number makes
     * parseInt throw. max_round_no is the round from the stored data, not a hard limit: round-next
     * can still step past it.
     */
    String round_no = "1", max_round_no = "1", page = "1", maxPageCount = "1";
    ViewPager viewPager;
    /**
     * flagNext marks a request made by round-next. Any successful reply clears it, and a failed
     * reply with it set rolls round_no back. isNext turns false while the final is shown, which
     * makes round-next do nothing.
     */
    boolean flagNext = false, isNext = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cup_round, container, false);
        ButterKnife.bind(this, view);
        // Starts on the latest round from the stored JSON, at its stored page.
        if (yourTurnData == null) {
            yourTurnData = new Gson().fromJson(DataToPref.getSharedPreferanceData(getActivity(), "stored_your_turn_data_cup"), YourTurnData.class);
            max_round_no = yourTurnData.getNo();
            round_no = max_round_no;
            page = yourTurnData.getPage();

        }
        // Shown at once from stored data; each successful load replaces it with the server's
        // tournament name and start date.
        hader_text.setText(yourTurnData.getTournamentName() + "," + new DateFormatToTh().getCurrentDateInSpecificFormat(yourTurnData.getTournamentStartdatetime()));
        btn__round_prev = view.findViewById(R.id.btn__round_prev);
        btn__round_next = view.findViewById(R.id.btn__round_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves forward only while below the page count from the last successful reply;
                // for example, page "2" of "3" asks for page 3. The field changes before the reply
                // arrives.
                if (Integer.parseInt(page) < Integer.parseInt(maxPageCount)) {
                    page = "" + (Integer.parseInt(page) + 1);
                    setPageData(yourTurnData.getTournamentId(), round_no, page);
                }
            }
        });
        btn_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 1 is the floor.
                if (Integer.parseInt(page) != 1) {
                    page = "" + (Integer.parseInt(page) - 1);
                    setPageData(yourTurnData.getTournamentId(), round_no, page);
                }
            }
        });
        btn__round_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches below change round_no before the request; flagNext lets a failed
                // reply undo that.
                if(isNext){
                    flagNext = true;
                    if (Integer.parseInt(round_no) < Integer.parseInt(max_round_no)) {
                    round_no = "" + (Integer.parseInt(round_no) + 1);
                        // Keeps the current page when the next round has more recorded pages than
                        // that, otherwise opens that round's last recorded page. For example, on
                        // page 3 with a recorded count of 2, the request is for page "2".
                        if (pageCountList.get(Integer.parseInt(round_no)) > Integer.parseInt(page)) {
                            setPageData(yourTurnData.getTournamentId(), round_no, page);
                        } else {
                            page = "" + String.valueOf(pageCountList.get(Integer.parseInt(round_no)));
                            setPageData(yourTurnData.getTournamentId(), round_no, page);

                        }
                    } else {
                        // Past max_round_no the round opens on its first page. If the server
                        // rejects the round, the failure branch rolls round_no back.
                        round_no = "" + (Integer.parseInt(round_no) + 1);
                        setPageData(yourTurnData.getTournamentId(), round_no, "1");
                    }
                }
            }
        });
        btn__round_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remember how many pages this round has before leaving it
                pageCountList.set(Integer.parseInt(round_no), Integer.parseInt(maxPageCount));
                // Round 1 is the floor; the earlier round is asked for at the current page number.
                if (Integer.parseInt(round_no) != 1) {
                    round_no = "" + (Integer.parseInt(round_no) - 1);
                    setPageData(yourTurnData.getTournamentId(), round_no, page);
                }
            }
        });

        // Back icon; tapping it goes back through the activity.
        btn_menu.setImageResource(R.drawable.back);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // The group icon is always visible on this screen.
        btn_subMenu.setImageResource(R.drawable.group_cup);
        btn_subMenu.setVisibility(View.VISIBLE);


        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        btn_subMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads the tournament's group details. It runs on the thread-pool executor, so it
                // does not queue behind page loads started with execute(), which share the serial
                // executor.
                new GroupCupDetailsAsyncTask(getActivity(), new AsyncComplete<GroupCupDetailsHader>() {
                    @Override
                    public void onTaskComplete(GroupCupDetailsHader mT) {
                        if (mT != null) {
                            if (mT.getSucess().equalsIgnoreCase("1")) {
                                // This is the same object as yourTurnData, not a copy: setting the
                                // first group's number also changes this fragment's data before it
                                // is saved under "stored_your_turn_data".
                                YourTurnData newyouturndata = yourTurnData;
                                newyouturndata.setNo(mT.getGroup().get(0).getGroupNo());

                                MainActivity mainActivity = (MainActivity) getActivity();
                                DataToPref.setSharedPreferanceData(getActivity(), "stored_your_turn_data", new Gson().toJson(newyouturndata, YourTurnData.class));
                                // The new fragment gets the activity as both click handler and
                                // callback, then replaces this one.
                                GroupMainFrag groupMainFrag = new GroupMainFrag();
                                groupMainFrag.setCliked(mainActivity);
                                groupMainFrag.setCallback(mainActivity);
                                mainActivity.replaceFragment(groupMainFrag);

                            } else {
                                // A reply whose sucess is not "1" shows the server's message; a
                                // null reply shows the generic bad-response text.
                                GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), mT.getMsg(), null);
                            }
                        } else {
                            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                        }
                    }
                }, yourTurnData.getTournamentId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        // First load, for the starting round and page.
        setPageData(yourTurnData.getTournamentId(), round_no, page);
        return view;
    }

    @OnClick(R.id.btn_refresh)
    public void Refresh() {
        // Reloads the current round and page unchanged.
        setPageData(yourTurnData.getTournamentId(), round_no, page);
    }

    /**
     * The parameters shadow the fields of the same names. The reply is therefore drawn with the
     * round and page that were requested, even if the fields changed meanwhile; the page field
     * then follows the page shown.
     */
    public void setPageData(String tournament_id, final String round_no, final String page) {
        // Each call starts a new task and nothing cancels an earlier one, so every reply that
        // arrives redraws the screen in turn.
        new CupDetailsAsyncTask(getActivity(), new AsyncComplete<CupDetailsHader>() {
            @Override
            public void onTaskComplete(CupDetailsHader mT) {
                // fragment is detached, nothing to show
                if (getActivity() == null) return;
                if (mT != null) {
                    // Success means sucess equals "1", ignoring case.
                    if (mT.getSucess().equalsIgnoreCase("1")) {
                        flagNext = false;
                        CupRoundFrag.this.page = page;
                        DateFormatToTh dateFormatToTh = new DateFormatToTh();
                        hader_text.setText(mT.getTournamentDetails().getName() + "," + dateFormatToTh.getCurrentDateInSpecificFormat(mT.getTournamentDetails().getStartDatetime()));

                        // 8 games are shown per page
                        if (Integer.parseInt(mT.getCupGameCount()) % 8 != 0)
                            maxPageCount = "" + ((Integer.parseInt(mT.getCupGameCount()) / 8) + 1);
                        else
                            maxPageCount = "" + (Integer.parseInt(mT.getCupGameCount())) / 8;
                        // 17 games give 17 / 8 + 1 = 3 pages and 16 give exactly 2. 0 gives 0,
                        // which is raised here to 1 so an empty round still has one page.
                        if (maxPageCount.equalsIgnoreCase("0"))
                            maxPageCount = "1";

                        // Shows the requested page, which is now also the page field.
                        tv_cur_page.setText(page);
                        tv_max_page.setText("/" + maxPageCount);
                        // The server's games replace the previous page's games.
                        listMain = mT.getCupDetailsData().getData();


                        // The round name comes from how many games the round holds: 3 or 4 is the
                        // quarter final, 2 the semi final, 1 the final, and any other count shows
                        // the round number.
                        int games = Integer.parseInt(mT.getCupGameCount());
                        // games is the round's total game count, the same figure used for the page
                        // count, not the count on this page. For example, a round of 3 games is a
                        // quarter final on a single page.
                        if (games == 4 || games == 3) {
                            tv_roundNo.setText("QUARTER FINAL");
                            lv_main.setVisibility(View.VISIBLE);

                        } else if (games == 2) {
                            tv_roundNo.setText("SEMI FINAL");
                            lv_main.setVisibility(View.VISIBLE);
                        } else if (games == 1) {
                            tv_roundNo.setText("THE FINAL");
                            lv_main.setVisibility(View.GONE);
                            // A ViewStub can be inflated only once: the first load of this view
                            // inflates it, and every load fills the final's layout.
                            if (layout_stub.getParent() != null) {
                                layout_stub.setLayoutResource(R.layout.layout_the_final);
                                // inflate() takes the stub out of its parent, so the check above
                                // is false on later loads and theFinal keeps the inflated layout.
                                theFinal = layout_stub.inflate();
                            }

                            // Any exception while filling the final, such as a reply with fewer
                            // than two players, is printed, and the rest of the redraw still runs.
                            try {
                                setFinalPageData(theFinal);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Uses the requested round, so the label matches the data drawn.
                            tv_roundNo.setText("ROUND " + round_no);
                            lv_main.setVisibility(View.VISIBLE);
                        }
                        // the final's layout shows for the final only
                        if (theFinal != null)
                            theFinal.setVisibility(games == 1 ? View.VISIBLE : View.GONE);
                        // The list adapter is rebuilt even for the final, where the list is
                        // hidden.
                        setGameList();

                        // Only the arrow images change here; the click handlers enforce the page
                        // limits themselves.
                        if (page.equalsIgnoreCase("1"))
                            btn_prev.setImageResource(R.drawable.left_disable);
                        else
                            btn_prev.setImageResource(R.drawable.left_cup);

                        if (page.equalsIgnoreCase(maxPageCount))
                            btn_next.setImageResource(R.drawable.right_disable);
                        else
                            btn_next.setImageResource(R.drawable.right_cup);

                        // Round 1 greys out round-back.
                        if (round_no.equalsIgnoreCase("1")) {
                            tv_prev.setTextColor(getResources().getColor(R.color.Gray));
                            iv_prev.setImageResource(R.drawable.pre_disable);
                        } else {
                            tv_prev.setTextColor(getResources().getColor(R.color.regular_text));
                            iv_prev.setImageResource(R.drawable.pre);
                        }

                        // A one-game round sets isNext false, so round-next stops working; any
                        // other count turns it back on.
                        if (games == 1) {
                            tv_next.setTextColor(getResources().getColor(R.color.Gray));
                            iv_next.setImageResource(R.drawable.nxt_disable);
                            isNext = false;
                        } else {
                            tv_next.setTextColor(getResources().getColor(R.color.regular_text));
                            iv_next.setImageResource(R.drawable.nxt);
                            isNext = true;
                        }


                    } else {
                        // Only a failed request from round-next rolls round_no back, by one; page
                        // and the drawn data stay as they were.
                        if (flagNext) {
                            flagNext = false;
                            updateRound();
                        }
                        // The server's message is shown whether or not the round was rolled back.
                        GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), mT.getMsg(), null);
                    }
                } else {
                    // A null reply shows the generic bad-response text and changes no state.
                    GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                }
            }
        }, tournament_id, round_no, page).execute();

    }

    // steps back the round counter after a failed move to the next round
    public void updateRound() {
        // For example, "5" becomes "4". Nothing reloads here, because the screen still shows the
        // earlier round.
        round_no = "" + (Integer.parseInt(round_no) - 1);

    }

    public void setGameList() {

        // Orders games by their first player's game number, compared as a number, so "9" comes
        // before "10".
        Collections.sort(listMain, new CounterSorting());
        // A tap passes the game's player list. The current user, read from "stored_user", goes in
        // as user1 and the other player as user2.
        cupRoundAdptr = new CupRoundAdptr(getActivity(), listMain, new ViewClikedWithObjeect() {
            @Override
            public void onViewCliked(Object m) {
                QuizCupFrag quizFrag = new QuizCupFrag();
                MainActivity mainActivity = (MainActivity) getActivity();
                quizFrag.setCallback(mainActivity);
                quizFrag.setCliked(mainActivity);
                Bundle bundle = new Bundle();
                List<CupData> list = (List<CupData>) m;

                LoginData loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(getActivity(), "stored_user"), LoginData.class);
                if (list.get(0).getUserId().equalsIgnoreCase(loginData.getId())) {

                    bundle.putSerializable("user1", list.get(0));
                    bundle.putSerializable("user2", list.get(1));
                    // The name joins the tournament name, a comma, the formatted start date, " -
                    // ", the round label shown, " - Game" and the current user's game number.
                    bundle.putString("game_name", yourTurnData.getTournamentName() + "," + new DateFormatToTh().getCurrentDateInSpecificFormat(yourTurnData.getStartDatetime()) + " - " + tv_roundNo.getText().toString() + " - Game" + list.get(0).getGameNo());
                } else {
                    bundle.putSerializable("user1", list.get(1));
                    bundle.putSerializable("user2", list.get(0));
                    bundle.putString("game_name", yourTurnData.getTournamentName() + "," + new DateFormatToTh().getCurrentDateInSpecificFormat(yourTurnData.getStartDatetime()) + " - " + tv_roundNo.getText().toString() + " - Game" + list.get(1).getGameNo());

                }
                // The tournament id goes along so the quiz can refer back to this tournament.
                bundle.putString("getTournamentId", yourTurnData.getTournamentId());
                quizFrag.setArguments(bundle);

                mainActivity.replaceFragment(quizFrag);
            }
        });
        lv_main.setAdapter(cupRoundAdptr);
    }

    /**
     * Compares two games by their first player's game number, parsed with Double.valueOf. A number
     * that does not parse throws NumberFormatException and stops the sort. The result is -1, 0 or
     * 1, from the Double comparison.
     */
    class CounterSorting implements Comparator<List<CupData>> {

        @Override
        public int compare(List<CupData> lhs, List<CupData> rhs) {
            Double d1 = Double.valueOf(lhs.get(0).getGameNo());
            Double d2 = Double.valueOf(rhs.get(0).getGameNo());
            return (d1.compareTo(d2) < 0 ? -1 : (d1.compareTo(d2) > 0 ? 1 : 0));
        }
    }

    /**
     * Fills the final's layout from the first game in listMain, taking its first two entries as
     * user1 and user2. It needs at least one game with two players and throws otherwise.
     */
    public void setFinalPageData(View view) {
        final CupData user1, user2;
        user1 = listMain.get(0).get(0);
        user2 = listMain.get(0).get(1);

        // Either player's panel opens UserProfileFrag with status "accept" and that player's id
        // parsed as an int.
        view.findViewById(R.id.ly_user1_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileFrag userProfileFrag = new UserProfileFrag();
                MainActivity mainActivity = (MainActivity) getActivity();
                userProfileFrag.setCliked(mainActivity);
                userProfileFrag.setCallback(mainActivity);
                Bundle b = new Bundle();
                b.putString("status", "accept");
                b.putInt("id", Integer.parseInt(user1.getUserId()));
                userProfileFrag.setArguments(b);
                mainActivity.replaceFragment(userProfileFrag);
            }
        });
        view.findViewById(R.id.ly_user2_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserProfileFrag userProfileFrag = new UserProfileFrag();
                MainActivity mainActivity = (MainActivity) getActivity();
                userProfileFrag.setCliked(mainActivity);
                userProfileFrag.setCallback(mainActivity);

                Bundle b = new Bundle();
                b.putString("status", "accept");
                b.putInt("id", Integer.parseInt(user2.getUserId()));
                userProfileFrag.setArguments(b);
                mainActivity.replaceFragment(userProfileFrag);
            }
        });

        // The signed-in user is read once here to decide the play button below.
        LoginData userCur = new Gson().fromJson(DataToPref.getSharedPreferanceData(getActivity(), "stored_user"), LoginData.class);

        // Profile pictures are cropped to a circle at 70 by 70. Flag names have spaces encoded as
        // %20, and a flag that fails to load shows the flag_cup drawable.
        Picasso.with(getActivity()).load(Constant.SERVER + "/user_profile/" + user1.getProfileImage()).transform(new CircleTransform()).resize(70, 70).into((ImageView) view.findViewById(R.id.iv_user1_pic));
        Picasso.with(getActivity()).load(Constant.SERVER + "/user_profile/" + user2.getProfileImage()).transform(new CircleTransform()).resize(70, 70).into((ImageView) view.findViewById(R.id.iv_user2_pic));

        Picasso.with(getActivity()).load(Constant.SERVER + "/flags/32/" + user1.getCountryImage().replaceAll(" ", "%20")).resize(50, 50).error(R.drawable.flag_cup).into((ImageView) view.findViewById(R.id.iv_user1_flag));
        Picasso.with(getActivity()).load(Constant.SERVER + "/flags/32/" + user2.getCountryImage().replaceAll(" ", "%20")).resize(50, 50).error(R.drawable.flag_cup).into((ImageView) view.findViewById(R.id.iv_user2_flag));

        ((TextView) view.findViewById(R.id.tv_user1_name)).setText(user1.getUsername());
        ((TextView) view.findViewById(R.id.tv_user2_name)).setText(user2.getUsername());
        ((TextView) view.findViewById(R.id.tv_user1_address)).setText(user1.getCityName() + "," + user1.getCountry());
        ((TextView) view.findViewById(R.id.tv_user2_address)).setText(user2.getCityName() + "," + user2.getCountry());

        ((TextView) view.findViewById(R.id.tv_user1_points)).setText(user1.getRating() + " Points");
        ((TextView) view.findViewById(R.id.tv_user2_points)).setText(user2.getRating() + " Points");

        final View btn_play = view.findViewById(R.id.btn_play);
        ImageView icon_play = (ImageView) view.findViewById(R.id.icon_play);
        final TextView tv_play = (TextView) view.findViewById(R.id.tv_play);
        // The play button depends on the viewer. It is hidden if the viewer is not one of the two
        // players. Otherwise it reads PLAY while the viewer's isWiner is "0", and WAIT once the
        // viewer's is not "0" but the opponent's still is. It reads COMP, and stays hidden, when
        // neither is "0".
        if (!(userCur.getId().equalsIgnoreCase(user1.getUserId()) || userCur.getId().equalsIgnoreCase(user2.getUserId()))) {
            btn_play.setVisibility(View.INVISIBLE);

        } else if (userCur.getId().equalsIgnoreCase(user1.getUserId())) {

            // These rules take user1 as the viewer; the else branch below mirrors them for user2.
            if (user1.getIsWiner().equalsIgnoreCase("0")) {
                btn_play.setVisibility(View.VISIBLE);
                icon_play.setImageResource(R.drawable.start_your_turn);
                tv_play.setText("PLAY");
            } else if (!(user1.getIsWiner().equalsIgnoreCase("0")) && (user2.getIsWiner().equalsIgnoreCase("0"))) {
                btn_play.setVisibility(View.VISIBLE);
                icon_play.setImageResource(R.drawable.red_btn);
                tv_play.setText("WAIT");
            } else if (!(user1.getIsWiner().equalsIgnoreCase("0")) && !(user2.getIsWiner().equalsIgnoreCase("0"))) {
                btn_play.setVisibility(View.INVISIBLE);
                icon_play.setImageResource(R.drawable.orange_btn);
                tv_play.setText("COMP");

            }

        } else {

            if (user2.getIsWiner().equalsIgnoreCase("0")) {
                btn_play.setVisibility(View.VISIBLE);
                tv_play.setText("PLAY");
                icon_play.setImageResource(R.drawable.start_your_turn);
            } else if (!(user2.getIsWiner().equalsIgnoreCase("0")) && (user1.getIsWiner().equalsIgnoreCase("0"))) {
                btn_play.setVisibility(View.VISIBLE);
                icon_play.setImageResource(R.drawable.red_btn);
                tv_play.setText("WAIT");
            } else if (!(user2.getIsWiner().equalsIgnoreCase("0")) && !(user1.getIsWiner().equalsIgnoreCase("0"))) {
                btn_play.setVisibility(View.INVISIBLE);
                icon_play.setImageResource(R.drawable.orange_btn);
                tv_play.setText("COMP");

            }

        }

        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a visible button reading PLAY opens the quiz; taps on WAIT do nothing.
                if (btn_play.getVisibility() == View.VISIBLE && tv_play.getText().toString().equalsIgnoreCase("play")) {
                    QuizCupFrag quizFrag = new QuizCupFrag();
                    MainActivity mainActivity = (MainActivity) getActivity();
                    quizFrag.setCallback(mainActivity);
                    quizFrag.setCliked(mainActivity);
                    Bundle bundle = new Bundle();
                    // The final's only game; players are ordered as in the list tap handler,
                    // current user first.
                    List<CupData> list = listMain.get(0);
                    LoginData loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(getActivity(), "stored_user"), LoginData.class);
                    if (list.get(0).getUserId().equalsIgnoreCase(loginData.getId())) {

                        bundle.putSerializable("user1", list.get(0));
                        bundle.putSerializable("user2", list.get(1));
                        // Unlike the name built in setGameList, this one has no start date.
                        bundle.putString("game_name", yourTurnData.getTournamentName() + " - " + tv_roundNo.getText().toString() + " - Game" + list.get(0).getGameNo());
                    } else {
                        bundle.putSerializable("user1", list.get(1));
                        bundle.putSerializable("user2", list.get(0));
                        bundle.putString("game_name", yourTurnData.getTournamentName() + " - " + tv_roundNo.getText().toString() + " - Game" + list.get(1).getGameNo());

                    }
                    bundle.putString("getTournamentId", yourTurnData.getTournamentId());
                    quizFrag.setArguments(bundle);

                    mainActivity.replaceFragment(quizFrag);
                }

            }
        });

        // The winner id is read from user1's entry and matched against each player's id. A match
        // shows the congratulations text with that player's name; anything else hides it.
        if (user1.getWinnerId().equalsIgnoreCase(user1.getUserId())) {
            view.findViewById(R.id.ly_congo).setVisibility(View.VISIBLE);
            DateFormatToTh dateFormatToTh = new DateFormatToTh();
            ((TextView) view.findViewById(R.id.tv_cogotext)).setText("to " + user1.getUsername() + " as winner of The Final in " + yourTurnData.getTournamentName() + "," + dateFormatToTh.getCurrentDateInSpecificFormat(yourTurnData.getStartDatetime()) + "!");

        } else if (user1.getWinnerId().equalsIgnoreCase(user2.getUserId())) {
            view.findViewById(R.id.ly_congo).setVisibility(View.VISIBLE);
            DateFormatToTh dateFormatToTh = new DateFormatToTh();
            ((TextView) view.findViewById(R.id.tv_cogotext)).setText("to " + user2.getUsername() + " as winner of The Final in " + yourTurnData.getTournamentName() + "," + dateFormatToTh.getCurrentDateInSpecificFormat(yourTurnData.getStartDatetime()) + "!");

        } else {
            view.findViewById(R.id.ly_congo).setVisibility(View.INVISIBLE);

        }

        // Scores show only once neither player's isWiner is "0".
        if (!(user2.getIsWiner().equalsIgnoreCase("0")) && !(user1.getIsWiner().equalsIgnoreCase("0"))) {
            view.findViewById(R.id.tv_user1_score).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_user2_score).setVisibility(View.VISIBLE);

            ((TextView) view.findViewById(R.id.tv_user1_score)).setText(user1.getScore());
            ((TextView) view.findViewById(R.id.tv_user2_score)).setText(user2.getScore());

            // equal scores are decided by time, so show the seconds too
            if (user1.getScore().equalsIgnoreCase(user2.getScore())) {

                view.findViewById(R.id.ly_user1_sec).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ly_user2_sec).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_user1_sec)).setText(user1.getSec());
                ((TextView) view.findViewById(R.id.tv_user2_sec)).setText(user2.getSec());
            }
        } else {

            view.findViewById(R.id.tv_user1_score).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_user2_score).setVisibility(View.INVISIBLE);
        }


    }
}
