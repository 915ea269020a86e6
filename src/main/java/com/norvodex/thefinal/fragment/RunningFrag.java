/*
 * Shows the running-games screen: a four-page pager of your-turn, pending, not-started and
 * completed games under a row of tab labels with count badges, plus an optional banner ad.
 * onCreateView binds the views, decides on the ad from the stored user, builds the pager, links
 * labels and pages in both directions, then calls upDateList. upDateList fetches the games in the
 * background. On success it fills the badges through setOrUpdateCounter and hands the lists to the
 * child pages through setListInChildeFrag; on failure it switches MainActivity to NewFrag. The
 * refresh button reruns the same load, and removeOneYtEvents and removeOnepEvents let callers
 * lower a badge by one without reloading.
 */
package com.norvodex.thefinal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.asyncTask.RunningGameAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.DialogDismiss;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.NotStartedData;
import com.norvodex.thefinal.pojo.PendingTurnData;
import com.norvodex.thefinal.pojo.RunningGameHader;
import com.norvodex.thefinal.pojo.YourTurnData;
import com.norvodex.thefinal.utils.DataToPref;

import java.util.ArrayList;
import java.util.List;

public class RunningFrag extends BaseFragment {
    /**
     * Both are rebuilt on each onCreateView; the label click listeners use viewPager to change
     * pages.
     */
    FragmentPagerItemAdapter adapter;
    ViewPager viewPager;

    @Bind(R.id.hader_text)
    TextView hader_text;
    @Bind(R.id.tv_yourTurn)
    TextView tv_yourTurn;
    @Bind(R.id.ln_yourTurn)
    TextView ln_yourTurn;
    @Bind(R.id.tv_pending)
    TextView tv_pending;
    @Bind(R.id.ln_pending)
    TextView ln_pending;
    @Bind(R.id.tv_notStart)
    TextView tv_notStart;
    @Bind(R.id.ln_notStart)
    TextView ln_notStart;
    @Bind(R.id.tv_completed)
    TextView tv_completed;
    /**
     * Bound to the ln_completed id under the field name ln_completedl; the page listener shows it
     * only for page 3.
     */
    @Bind(R.id.ln_completed)
    TextView ln_completedl;


    /**
     * Count badges for the first three tab labels; the completed tab has none. setOrUpdateCounter
     * fills them and the remove methods lower them.
     */
    @Bind(R.id.tv_ytCounter)
    TextView tv_ytCounter;
    @Bind(R.id.tv_pCounter)
    TextView tv_pCounter;
    @Bind(R.id.tv_nsCounter)
    TextView tv_nsCounter;
    @Bind(R.id.adView)
    AdView adView;
    @Bind(R.id.btn_subMenu)
    ImageView btn_subMenu;

    /**
     * Parsed afresh from the stored_user preference in each onCreateView; only its purchase flag
     * is read here.
     */
    LoginData loginData;


    public RunningFrag() {
    }

    /**
     * These start as empty lists and are replaced by the server's lists on each successful load.
     */
    List<YourTurnData> yourTurnDatas = new ArrayList<>();
    List<PendingTurnData> pendingTurnDatas = new ArrayList<>();
    List<NotStartedData> notStartedDatas = new ArrayList<>();

    AdRequest adRequest = new AdRequest.Builder().build();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_running, container, false);
        // a view made again: the banner of the last one is let go
        if (adView != null)
            adView.destroy();
        ButterKnife.bind(this, view);
        loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(getActivity(), "stored_user"), LoginData.class);
        // A purchase flag of "1" hides the banner; any other value loads an ad with a freshly
        // built request.
        if (loginData.getIsBuy().equalsIgnoreCase("1")) {
            adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        // Page order fixes the indices 0 to 3 that onPageSelected and the header click listeners
        // rely on. Reordering pages means updating both.
        adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(getActivity())
                .add("YOUR TURN", YourTurnFrag.class)
                .add("PENDING", PendingFrag.class)
                .add("NOT STARTED", NotStartedFrag.class)
                .add("COMPLETED", ComplitedFrag.class)
                .create());

        // The adapter is set before setViewPager, because the tab layout reads the adapter's pages
        // when it is linked.
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        SmartTabLayout viewPagerTab = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(viewPager);

        hader_text.setText("RUNNING");

        btn_subMenu.setVisibility(View.VISIBLE);
        btn_subMenu.setImageResource(R.drawable.refresh_white);
        // The listener goes on the tab layout, which passes the pager's page events on. It acts
        // only when the selection changes, so nothing here sets the highlight for the first page
        // shown.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case colours one label with menu_select and the others with menu_unselect,
                // and shows only the matching ln_ view. For example, position 2 highlights
                // tv_notStart and shows ln_notStart, while the other three are gone.
                switch (position) {
                    case 0:
                        tv_yourTurn.setTextColor(getResources().getColor(R.color.menu_select));
                        tv_completed.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_notStart.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_pending.setTextColor(getResources().getColor(R.color.menu_unselect));

                        ln_yourTurn.setVisibility(View.VISIBLE);
                        ln_completedl.setVisibility(View.GONE);
                        ln_notStart.setVisibility(View.GONE);
                        ln_pending.setVisibility(View.GONE);

                        break;
                    case 1:
                        tv_yourTurn.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_completed.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_notStart.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_pending.setTextColor(getResources().getColor(R.color.menu_select));

                        ln_yourTurn.setVisibility(View.GONE);
                        ln_completedl.setVisibility(View.GONE);
                        ln_notStart.setVisibility(View.GONE);
                        ln_pending.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tv_yourTurn.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_completed.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_notStart.setTextColor(getResources().getColor(R.color.menu_select));
                        tv_pending.setTextColor(getResources().getColor(R.color.menu_unselect));

                        ln_yourTurn.setVisibility(View.GONE);
                        ln_completedl.setVisibility(View.GONE);
                        ln_notStart.setVisibility(View.VISIBLE);
                        ln_pending.setVisibility(View.GONE);
                        break;
                    case 3:
                        tv_yourTurn.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_completed.setTextColor(getResources().getColor(R.color.menu_select));
                        tv_notStart.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_pending.setTextColor(getResources().getColor(R.color.menu_unselect));

                        ln_yourTurn.setVisibility(View.GONE);
                        ln_completedl.setVisibility(View.VISIBLE);
                        ln_notStart.setVisibility(View.GONE);
                        ln_pending.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Tapping a label scrolls the pager smoothly to its page, which fires onPageSelected, so
        // labels and pages stay in step whichever side starts the change.
        tv_yourTurn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0, true);
            }
        });
        tv_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1, true);
            }
        });
        tv_notStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2, true);
            }
        });
        tv_completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(3, true);
            }
        });

        // This runs after every view is bound and the pager is set up, because the load's callback
        // writes to the badges and the child pages.
        upDateList();

        return view;
    }

    public void upDateList() {

        new RunningGameAsyncTask(getActivity(), new AsyncComplete<RunningGameHader>() {
            @Override
            public void onTaskComplete(final RunningGameHader result) {
                // A null result, or a fragment no longer attached to an activity, ends the
                // callback without touching any view.
                if (result != null && getActivity() != null) {
                    // Success is the string "1". The counts passed on are the list sizes turned
                    // into strings; for example, 3 your-turn games become "3".
                    if (result.getSucess().equalsIgnoreCase("1")) {
                        setOrUpdateCounter("" + result.getYourTurn().size(), "" + result.getPendingTurn().size(), "" + result.getNotStartedData().size());
                        setListInChildeFrag(result);
                    } else {
                        // The flag decides whether the server's message is shown before leaving.
                        // When it is "1", it is cleared and a dialog shows the message, and the
                        // switch to NewFrag waits until the dialog is dismissed. Both branches
                        // clear the flag, so later failures switch at once until the flag is set
                        // to "1" again.
                        if (DataToPref.getSharedPreferanceData(getActivity(), "is_runnings_flag").equalsIgnoreCase("1")) {
                            DataToPref.setSharedPreferanceData(getActivity(), "is_runnings_flag", "");
                            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), result.getMsg(), new DialogDismiss() {
                                @Override
                                public void onDismiss() {
                                    // The cast requires the host activity to be MainActivity;
                                    // navigation item 1 is selected so the menu matches the page
                                    // now shown.
                                    MainActivity mainActivity = (MainActivity) getActivity();
                                    NewFrag newFrag = new NewFrag();
                                    newFrag.setCallback(mainActivity);
                                    newFrag.setCliked(mainActivity);
                                    mainActivity.replaceFragment(newFrag);
                                    mainActivity.navigationMenuAdptr.setSlectIteam(1);
                                    mainActivity.navigationMenuAdptr.notifyDataSetChanged();
                                }
                            });
                        } else {
                            DataToPref.setSharedPreferanceData(getActivity(), "is_runnings_flag", "");
                            MainActivity mainActivity = (MainActivity) getActivity();
                            NewFrag newFrag = new NewFrag();
                            newFrag.setCallback(mainActivity);
                            newFrag.setCliked(mainActivity);
                            mainActivity.replaceFragment(newFrag);
                            mainActivity.navigationMenuAdptr.setSlectIteam(1);
                            mainActivity.navigationMenuAdptr.notifyDataSetChanged();
                        }
                    }

                }
            }

        }).execute();
    }

    /**
     * Counts arrive as decimal strings and are parsed back to decide visibility; each badge shows
     * its text and is visible only for a nonzero count. With "3", "0" and "1", the your-turn and
     * not-started badges show and the pending badge is hidden.
     */
    public void setOrUpdateCounter(String yourTurnCount, String pending, String notStartedCount) {
        tv_ytCounter.setText(yourTurnCount);
        tv_pCounter.setText(pending);
        tv_nsCounter.setText(notStartedCount);
        if (Integer.parseInt(yourTurnCount) != 0) {
            tv_ytCounter.setVisibility(View.VISIBLE);
        } else {
            tv_ytCounter.setVisibility(View.GONE);
        }
        if (Integer.parseInt(pending) != 0) {
            tv_pCounter.setVisibility(View.VISIBLE);
        } else {
            tv_pCounter.setVisibility(View.GONE);
        }
        if (Integer.parseInt(notStartedCount) != 0) {
            tv_nsCounter.setVisibility(View.VISIBLE);
        } else {
            tv_nsCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the number currently on the badge and lowers it by one. From "2" the badge reads "1";
     * from "1" the count reaches 0 and the badge is hidden, but its text stays "1".
     */
    public void removeOneYtEvents() {
        int count = Integer.parseInt(tv_ytCounter.getText().toString());
        count -= 1;
        if (count > 0) {
            tv_ytCounter.setText("" + count);
        } else {
            tv_ytCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as removeOneYtEvents, applied to the pending badge.
     */
    public void removeOnepEvents() {
        int count = Integer.parseInt(tv_pCounter.getText().toString());
        count -= 1;
        if (count > 0) {
            tv_pCounter.setText("" + count);
        } else {
            tv_pCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Every page made so far gets the new lists, also a page that the adapter has let go: its view
     * is made again from its list. A page not made yet takes these lists when it is made. The
     * completed page receives nothing here.
     */
    public void setListInChildeFrag(RunningGameHader result) {
        yourTurnDatas = result.getYourTurn();
        pendingTurnDatas = result.getPendingTurn();
        notStartedDatas = result.getNotStartedData();

        // null while no page is made
        List<Fragment> pages = getChildFragmentManager().getFragments();
        // Pages are matched by type, not by position, so the order in which the manager lists them
        // does not matter.
        for (Fragment page : pages == null ? new ArrayList<Fragment>() : pages) {
            if (page instanceof YourTurnFrag) {
                ((YourTurnFrag) page).setLv_main(yourTurnDatas);
            } else if (page instanceof PendingFrag) {
                ((PendingFrag) page).setLv_main(pendingTurnDatas);
            } else if (page instanceof NotStartedFrag) {
                ((NotStartedFrag) page).setLv_main(notStartedDatas);
            }
        }


    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Any exception from destroying the banner is caught and printed, so super.onDestroy is
        // always reached.
        try {
            if (adView != null)
                adView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    /**
     * Also reached through the click listener that the generated binder puts on btn_subMenu. It
     * repeats the full load, so the counters and the pages are refreshed together.
     */
    @OnClick(R.id.btn_subMenu)
    public void RefreshData() {
        upDateList();
    }
}
