/*
 * Shows one group of a tournament: a standings table, the list of that group's games, and controls
 * to step between groups or open the cup draw. onCreateView restores yourTurnData from shared
 * preferences once, takes its number as the starting group, wires the buttons and calls
 * setGroupData. setGroupData fetches the group in the background. On success it updates
 * maxGroupCount, the header, each table row through setUserData, the game list through
 * setGameListAdpter, and the enabled look of the paging arrows. Each paging handler changes the
 * shared groupNo string before calling setGroupData, so the arrows' look follows groupNo. Taps on
 * a player, a game or the cup button replace this fragment through MainActivity.
 */
package com.norvodex.thefinal.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.adapter.GroupMainAdptr;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.asyncTask.GroupCupDetailsAsyncTask;
import com.norvodex.thefinal.asyncTask.GroupDetailsAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.GroupCupDetailsHader;
import com.norvodex.thefinal.pojo.GroupDetail;
import com.norvodex.thefinal.pojo.GroupDetailsHader;
import com.norvodex.thefinal.pojo.GroupListData;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.YourTurnData;
import com.norvodex.thefinal.utils.CircleTransform;
import com.norvodex.thefinal.utils.Constant;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.DateFormatToTh;
import com.norvodex.thefinal.utils.UTC;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GroupMainFrag extends BaseFragment {

    @Bind(R.id.hader_text)
    TextView hader_text;
    @Bind(R.id.tv_tableHader)
    TextView tv_tableHader;

    @Bind(R.id.btn_subMenu)
    ImageView btn_subMenu;
    @Bind(R.id.lv_main)
    ListView lv_main;

    @Bind(R.id.btn_menu)
    ImageView btn_menu;
    @Bind(R.id.iv_prev)
    ImageView iv_prev;
    @Bind(R.id.iv_next)
    ImageView iv_next;
    @Bind(R.id.tv_prev)
    TextView tv_prev;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.sc_main)
    ScrollView sc_main;
    @Bind(R.id.iv_logo)
    ImageView iv_logo;
    @Bind(R.id.iv_pp)
    ImageView ivPp;
    @Bind(R.id.iv_nn)
    ImageView ivNn;
    View btn_next, btn_prev;
    /**
     * Holds the last list passed to setGameListAdpter. Each inner list is one game's pair of
     * players, because the click handler reads indexes 0 and 1.
     */
    List<List<GroupListData>> listMain = new ArrayList<>();
    GroupMainAdptr groupMainAdptr;
    /**
     * Current group as a 1-based decimal string. Every paging tap parses it with Integer.parseInt,
     * so it must stay numeric. On first view creation it is replaced by yourTurnData's number.
     */
    String groupNo = "1";
    /**
     * Number of groups. It stays "1" until the first successful setGroupData response, so next and
     * last do nothing before then unless groupNo starts lower.
     */
    String maxGroupCount = "1";
    /**
     * Kept across view recreation of the same instance, so preferences are read only while it is
     * still null.
     */
    YourTurnData yourTurnData;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_main, container, false);
        ButterKnife.bind(this, view);
        // With smooth scrolling off, the later fullScroll(FOCUS_UP) jumps to the top instead of
        // animating.
        sc_main.setSmoothScrollingEnabled(false);

        // Precondition: "stored_your_turn_data" must hold YourTurnData JSON by the time the view
        // first comes up. It supplies the tournament id for every request and the starting group.
        if (yourTurnData == null) {
            yourTurnData = new Gson().fromJson(DataToPref.getSharedPreferanceData(getActivity(), "stored_your_turn_data"), YourTurnData.class);
            groupNo=yourTurnData.getNo();
        }

        btn_prev = view.findViewById(R.id.btn_prev);
        btn_next = view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares as ints, not strings, so "10" counts as above "9". For example, groupNo
                // "2" with maxGroupCount "3" becomes "3" and reloads.
                if (Integer.parseInt(groupNo) < Integer.parseInt(maxGroupCount)) {
                    groupNo = "" + (Integer.parseInt(groupNo) + 1);
                    setGroupData(yourTurnData.getTournamentId(), groupNo);
                }
            }
        });
        btn_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at group 1; any other value steps down by one, for example "3" to "2".
                if (Integer.parseInt(groupNo) != 1) {
                    groupNo = "" + (Integer.parseInt(groupNo) - 1);
                    setGroupData(yourTurnData.getTournamentId(), groupNo);
                }
            }
        });
        // Left blank until a setGroupData response fills in the tournament name and date.
        hader_text.setText("");
        btn_subMenu.setVisibility(View.VISIBLE);
        btn_subMenu.setImageResource(R.drawable.cup);
        btn_menu.setImageResource(R.drawable.back);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // First load. Arrow images, stats and table rows stay as inflated until its response
        // arrives.
        setGroupData(yourTurnData.getTournamentId(), groupNo);

        return view;
    }


    /**
     * Reloads the group already shown without changing groupNo.
     */
    @OnClick(R.id.btn_refresh)
    public void Refresh() {
        setGroupData(yourTurnData.getTournamentId(), groupNo);
    }


    /**
     * Jumps to group 1 unless already there, so no request goes out when it would show the same
     * group.
     */
    @OnClick(R.id.iv_pp)
    public void onScreenFistPageClicked() {
        if (Integer.parseInt(groupNo) != 1) {
            groupNo = "1";
            setGroupData(yourTurnData.getTournamentId(), groupNo);
        }
    }

    /**
     * Jumps to the last group by sharing the maxGroupCount string, and sends nothing if groupNo is
     * already at or past it.
     */
    @OnClick(R.id.iv_nn)
    public void onScreenLastPageClicked() {
        if (Integer.parseInt(groupNo) < Integer.parseInt(maxGroupCount)) {
            groupNo = maxGroupCount;
            setGroupData(yourTurnData.getTournamentId(), groupNo);
        }
    }

    /**
     * Asks the server for the tournament's cup state. It runs on the thread pool, so it can
     * proceed while a group request is still pending.
     */
    @OnClick(R.id.btn_subMenu)
    public void onSubMenuCliecke() {
        new GroupCupDetailsAsyncTask(getActivity(), new AsyncComplete<GroupCupDetailsHader>() {
            @Override
            public void onTaskComplete(GroupCupDetailsHader groupCupDetailsHader) {

                if (groupCupDetailsHader != null) {
                    if (groupCupDetailsHader.getSucess().equalsIgnoreCase("1")) {
                        // With no cup entries, the draw time is the start time plus twice the
                        // first group entry's response time. A null result means that moment has
                        // passed, and the dialog reports the player as not qualified.
                        if (groupCupDetailsHader.getGroupCupDatlisCup().size() == 0) {
                            String timeDiff = getTimeDeffString(yourTurnData.getStartDatetime(), groupCupDetailsHader.getGroup().get(0).getPlayerResponseTime());

                            if (timeDiff == null) {
                                GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), "Sorry! You are not qualified for cup games.", null);
                            } else {
                                GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), "The cup draw will be ready in " + timeDiff, null);
                            }

                        } else {
                            // Copies the first cup entry's round and page into yourTurnData. This
                            // is the fragment's own field, so its number changes here too, but
                            // only the cup preference key is written.
                            yourTurnData.setNo(groupCupDetailsHader.getGroupCupDatlisCup().get(0).getRoundNo());
                            yourTurnData.setPage(groupCupDetailsHader.getGroupCupDatlisCup().get(0).getPage());

                            MainActivity mainActivity = (MainActivity) getActivity();
                            DataToPref.setSharedPreferanceData(getActivity(), "stored_your_turn_data_cup", new Gson().toJson(yourTurnData, YourTurnData.class));
                            CupRoundFrag cupRoundFrag = new CupRoundFrag();
                            cupRoundFrag.setCliked(mainActivity);
                            cupRoundFrag.setCallback(mainActivity);
                            // MainActivity serves as both click and callback target, as for every
                            // other fragment this one opens.
                            mainActivity.replaceFragment(cupRoundFrag);
                        }

                    } else {
                        GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), groupCupDetailsHader.getMsg(), null);
                    }

                } else {
                    GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                }
            }
        }, yourTurnData.getTournamentId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * The header text uses group_no, while the arrow looks use the groupNo field. Every caller
     * sets groupNo before calling, so the two agree.
     */
    public void setGroupData(String tournament_id, String group_no) {
        new GroupDetailsAsyncTask(getActivity(), new AsyncComplete<GroupDetailsHader>() {
            @Override
            public void onTaskComplete(final GroupDetailsHader response) {
                // fragment is detached, nothing to show
                if (getActivity() == null) return;
                if (response != null) {

                    if (response.getSucess().equalsIgnoreCase("1")) {

                        // An empty logo name leaves iv_logo's visibility and listener as the
                        // layout or an earlier response left them.
                        if (!response.getTournamentDetails().getLogoImage().equalsIgnoreCase("")) {
                            iv_logo.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity())
                                    .load(Constant.LOGOIMG + response.getTournamentDetails().getLogoImage())
                                    .into(iv_logo);
                            iv_logo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the tournament's logo link in whatever app handles
                                    // ACTION_VIEW for that URI.
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(response.getTournamentDetails().getLogoUrl()));
                                    startActivity(browserIntent);
                                }
                            });
                        }
                        DateFormatToTh formatToTh = new DateFormatToTh();
                        hader_text.setText(response.getTournamentDetails().getName() + "," + formatToTh.getCurrentDateInSpecificFormat(response.getTournamentDetails().getStartDatetime()));
                        tv_tableHader.setText("GROUP TABLE " + group_no);
                        // Rows are numbered from 1 in server order. setUserData("1", ...) first
                        // hides rows 2 to 4, so a group smaller than the one shown before leaves
                        // no stale rows.
                        int i = 1;
                        // Updated before the arrow checks below, so the last-group look uses this
                        // response's count.
                        maxGroupCount = response.getGroupCount();
                        for (GroupDetail gd : response.getGroupDetails()) {
                            setUserData("" + i, gd);
                            i++;
                        }
                        setGameListAdpter(response.getGroupIndividualDetails().getData());
                        // Greys the previous and first-group arrows at group 1. The tap handlers
                        // make the same test, so the look matches what a tap would do.
                        if (groupNo.equalsIgnoreCase("1")) {
                            tv_prev.setTextColor(getResources().getColor(R.color.Gray));
                            iv_prev.setImageResource(R.drawable.pre_disable);
                            ivPp.setImageResource(R.drawable.arrow_pp_desable);

                        } else {
                            tv_prev.setTextColor(getResources().getColor(R.color.regular_text));
                            iv_prev.setImageResource(R.drawable.pre);
                            ivPp.setImageResource(R.drawable.arrow_pp);

                        }
                        // Compared as text, so this matches only when both strings are written the
                        // same way, for example "4" and "4".
                        if (groupNo.equalsIgnoreCase(maxGroupCount)) {
                            tv_next.setTextColor(getResources().getColor(R.color.Gray));
                            iv_next.setImageResource(R.drawable.nxt_disable);
                            ivNn.setImageResource(R.drawable.arrow_nn_desable);
                        } else {
                            tv_next.setTextColor(getResources().getColor(R.color.regular_text));
                            iv_next.setImageResource(R.drawable.nxt);
                            ivNn.setImageResource(R.drawable.arrow_nn);
                        }


                    } else {
                        GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), response.getMsg(), null);
                    }

                } else {
                    GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                }
            }
        }, tournament_id, group_no).execute();
    }

    /**
     * Fills one standings row, found through ids built from the player index. For example, player
     * "3" uses tv_user3_pro, iv_user3_icon, tv_usre3_name and tv_user3_w.
     */
    public void setUserData(String player, final GroupDetail user) {
        // For player "2" this shows iv_row3 and tb_row2; for "4" it shows iv_row5 and tb_row4.
        // iv_row ids run one ahead of tb_row ids, and both lookups are null-checked, so an absent
        // id is skipped.
        if (Integer.parseInt(player) >= 2) {
            View ivRow = getView().findViewById(getResources().getIdentifier("iv_row" + (Integer.parseInt(player) + 1), "id", getActivity().getPackageName()));
            if (ivRow != null) {
                ivRow.setVisibility(View.VISIBLE);
            }
            View tbRow = getView().findViewById(getResources().getIdentifier("tb_row" + player, "id", getActivity().getPackageName()));
            if (tbRow != null) {
                tbRow.setVisibility(View.VISIBLE);
            }
        } else if (Integer.parseInt(player) == 1) {

            // Player 1 sets rows 2 to 4 to INVISIBLE, which keeps their space, before later
            // players show theirs. These lookups have no null check, so the layout must define all
            // of them.
            for (int i = 2; i < 5; i++) {

                getView().findViewById(getResources().getIdentifier("iv_row" + i, "id", getActivity().getPackageName()))
                        .setVisibility(View.INVISIBLE);
                getView().findViewById(getResources().getIdentifier("tb_row" + i, "id", getActivity().getPackageName()))
                        .setVisibility(View.INVISIBLE);
            }
        }
        // Shown for every player, so even a one-player group displays iv_row2.
        getView().findViewById(getResources().getIdentifier("iv_row2", "id", getActivity().getPackageName()))
                .setVisibility(View.VISIBLE);
        View tv_user_pro = getView().findViewById(getResources().getIdentifier("tv_user" + player + "_pro", "id", getActivity().getPackageName()));
        tv_user_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UserProfileFrag userProfileFrag = new UserProfileFrag();
                MainActivity mainActivity = (MainActivity) getActivity();
                userProfileFrag.setCliked(mainActivity);
                userProfileFrag.setCallback(mainActivity);
                Bundle b = new Bundle();
                b.putString("status", "accept");
                // The user id must be a decimal string, or parseInt throws when the row is tapped.
                b.putInt("id", Integer.parseInt(user.getUserId()));
                userProfileFrag.setArguments(b);

                mainActivity.replaceFragment(userProfileFrag);
            }
        });
        ImageView iv_user_icon = (ImageView) getView().findViewById(getResources().getIdentifier("iv_user" + player + "_icon", "id", getActivity().getPackageName()));
        // The thumbnail is resized to 50 by 50 and passed through CircleTransform before display.
        Picasso.with(getActivity())
                .load(Constant.SERVER + "/user_profile/thumb1/" + user.getProfileImageThumb1())
                .transform(new CircleTransform())
                .resize(50, 50)
                .into(iv_user_icon);

        ImageView iv_user_flag = (ImageView) getView().findViewById(getResources().getIdentifier("iv_user" + player + "_flag", "id", getActivity().getPackageName()));
        Picasso.with(getActivity())
                .load(Constant.SERVER + "/flags/32/" + user.getCountryImage().replaceAll(" ", "%20"))
                .into(iv_user_flag);

        TextView tv_user_name = (TextView) getView().findViewById(getResources().getIdentifier("tv_usre" + player + "_name", "id", getActivity().getPackageName()));
        tv_user_name.setText(user.getUsername());

        TextView tv_user_w = (TextView) getView().findViewById(getResources().getIdentifier("tv_user" + player + "_w", "id", getActivity().getPackageName()));
        // Each stat is padded with one space on either side.
        tv_user_w.setText(" " + user.getW() + " ");

        TextView tv_user_d = (TextView) getView().findViewById(getResources().getIdentifier("tv_user" + player + "_d", "id", getActivity().getPackageName()));
        tv_user_d.setText(" " + user.getD() + " ");

        TextView tv_user_l = (TextView) getView().findViewById(getResources().getIdentifier("tv_user" + player + "_l", "id", getActivity().getPackageName()));
        tv_user_l.setText(" " + user.getL() + " ");

        TextView tv_user_q = (TextView) getView().findViewById(getResources().getIdentifier("tv_user" + player + "_q", "id", getActivity().getPackageName()));
        tv_user_q.setText(" " + user.getQuestionCount() + " ");

        TextView tv_user_sec = (TextView) getView().findViewById(getResources().getIdentifier("tv_user" + player + "_sec", "id", getActivity().getPackageName()));
        tv_user_sec.setText(" " + user.getTime() + " ");

        TextView tv_user_p = (TextView) getView().findViewById(getResources().getIdentifier("tv_user" + player + "_p", "id", getActivity().getPackageName()));
        tv_user_p.setText(" " + user.getScore() + " ");

    }

    /**
     * Replaces the game list and its adapter with the server's two-player games, then scrolls the
     * outer ScrollView back to the top.
     */
    public void setGameListAdpter(List<List<GroupListData>> listGame) {
        listMain = listGame;

        groupMainAdptr = new GroupMainAdptr(getActivity(), listMain, new ViewClikedWithObjeect() {
            @Override
            public void onViewCliked(Object object) {
                QuizFrag quizFrag = new QuizFrag();
                MainActivity mainActivity = (MainActivity) getActivity();
                quizFrag.setCallback(mainActivity);
                quizFrag.setCliked(mainActivity);
                Bundle bundle = new Bundle();
                List<GroupListData> twoPlayer = (List<GroupListData>) object;
                LoginData data = new Gson().fromJson(DataToPref.getSharedPreferanceData(getActivity(), "stored_user"), LoginData.class);
                // The logged-in player, read from "stored_user", becomes user1 and the opponent
                // user2. If that player is not at index 0, the pair is swapped, so index 1 is
                // always sent as user1 in that case.
                if (twoPlayer.get(0).getUserId().equalsIgnoreCase(data.getId())) {
                    bundle.putSerializable("user1", twoPlayer.get(0));
                    bundle.putSerializable("user2", twoPlayer.get(1));
                    // The name reads, for example, tournament name, formatted start date, then " -
                    // Group 2 - Game 5", with the game number taken from preferences under
                    // Constant.STOREDGAMENO.
                    bundle.putString("game_name", yourTurnData.getTournamentName() + "," + new DateFormatToTh().getCurrentDateInSpecificFormat(yourTurnData.getStartDatetime()) + " - Group " + groupNo + " - Game " + DataToPref.getSharedPreferanceData(getActivity(), Constant.STOREDGAMENO));
                } else {
                    bundle.putSerializable("user1", twoPlayer.get(1));
                    bundle.putSerializable("user2", twoPlayer.get(0));
                    bundle.putString("game_name", yourTurnData.getTournamentName() + "," + new DateFormatToTh().getCurrentDateInSpecificFormat(yourTurnData.getStartDatetime()) + " - Group " + groupNo + " - Game " + DataToPref.getSharedPreferanceData(getActivity(), Constant.STOREDGAMENO));
                }

                bundle.putString("getTournamentId", yourTurnData.getTournamentId());


                quizFrag.setArguments(bundle);
                mainActivity.replaceFragment(quizFrag);

            }
        });

        lv_main.setAdapter(groupMainAdptr);
        lv_main.setSelection(0);
        lv_main.isSmoothScrollbarEnabled();
        // Posted with a 2 ms delay so the scroll does not run in the same pass as setAdapter. With
        // smooth scrolling off it jumps straight to the top.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sc_main.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 2);


    }


    /**
     * Returns the time left until the start plus twice the response time, as "H hours and M
     * minutes", or null once that moment has passed. Both dates use the "yyyy-MM-dd HH:mm:ss"
     * pattern. A null start returns "Just now.", and any parse or format failure returns "Just
     * now".
     */
    public String getTimeDeffString(String startdateTime, String playerResponseTime) {
        String str = null;

        try {
            if (startdateTime == null) {
                return "Just now.";
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = null;
            Date d2 = null;

            d1 = simpleDateFormat.parse(startdateTime);


            // The cup draw is ready twice the player response time after the start
            Calendar c = Calendar.getInstance();
            c.setTime(d1);
            // playerResponseTime is read as "HH:MM", with hours at indexes 0-1 and minutes at 3-4.
            // For example, "01:30" adds 2 hours and 60 minutes, putting the draw three hours after
            // the start. A shorter string throws and ends in the catch.
            int prHrs = Integer.parseInt(playerResponseTime.substring(0, 2));
            int prMin = Integer.parseInt(playerResponseTime.substring(3, 5));
            c.add(Calendar.HOUR, prHrs * 2);
            c.add(Calendar.MINUTE, prMin * 2);


            d2 = c.getTime();


            // Now is taken from UTC.localTOPst() and parsed with the same formatter, so both sides
            // share its time zone.
            long diff = d2.getTime() - simpleDateFormat.parse(UTC.localTOPst()).getTime();

            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            // Hours are not reduced by whole days; a diff of 95,400,000 ms gives 26 hours and 30
            // minutes.
            long diffHours = diff / (60 * 60 * 1000);
            long diffInDays = diff / (1000 * 60 * 60 * 24);
            long diffInMonths = diff / (3600000 * 24 * 30);
            long diffInYears = diff / (3600000 * 24 * 30 * 12);

            // Once the draw is a full minute past, the minutes turn negative and the result is
            // null; for example, -120,000 ms gives minutes -2 and hours 0. A diff between -59,999
            // and 0 still yields "0 hours and 0 minutes".
            if ((diffHours >= 0) && (diffMinutes >= 0)) {
                str = "" + diffHours + " hours and " + diffMinutes + " minutes";
            } else {
                str = null;
            }
            return str;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Just now";
    }


    @Override
    public void onPause() {
        super.onPause();

    }


}
