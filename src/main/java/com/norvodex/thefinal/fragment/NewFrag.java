/*
 * Builds the NEW screen: a pager with daily, main-event and private tournament tabs, a header
 * whose labels, markers and count badges follow the selected tab, a banner ad and a refresh
 * button. onCreateView binds the views, loads or hides the ad, wires the pager and header, then
 * calls updateList. On success, updateList's callback sets the badges from the list sizes and
 * hands each list to its tab page through setListInChildeFrag, which also keeps the lists in
 * public fields for pages built later. The badge text is the only store of the counts, which the
 * update*Count methods read back and lower.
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
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.asyncTask.NewGameAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.DailyTournamentList;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.MainTournamentList;
import com.norvodex.thefinal.pojo.NewGameHader;
import com.norvodex.thefinal.pojo.PrivateTournamentList;
import com.norvodex.thefinal.utils.DataToPref;

import java.util.ArrayList;
import java.util.List;

public class NewFrag extends BaseFragment {

    /**
     * Set in onCreateView and used by the header click listeners to switch tabs.
     */
    ViewPager viewPager;
    FragmentPagerItemAdapter adapter;


    @Bind(R.id.hader_text) TextView hader_text;
    @Bind(R.id.tv_dailyTur) TextView tv_dailyTur;
    /**
     * The ln_ views mark the selected tab; onPageSelected shows exactly one of the three.
     */
    @Bind(R.id.ln_dailyTur) TextView ln_dailyTur;
    @Bind(R.id.tv_mainEve) TextView tv_mainEve;
    @Bind(R.id.ln_mainEve) TextView ln_mainEve;
    @Bind(R.id.tv_private) TextView tv_private;
    @Bind(R.id.ln_private) TextView ln_private;
    /**
     * The badge texts hold the counts themselves: setOrUpdateCounter writes them and the
     * update*Count methods parse them back.
     */
    @Bind(R.id.tv_dtCounter) TextView tv_dtCounter;
    @Bind(R.id.tv_meCounter) TextView tv_meCounter;
    @Bind(R.id.tv_pgCounter) TextView tv_pgCounter;

    @Bind(R.id.adView)
    AdView adView;

    @Bind(R.id.btn_subMenu)
    ImageView btn_subMenu;

    LoginData loginData;


    /**
     * Public so that pages such as MainEventsFrag can read them when their view is made; they stay
     * empty until the first successful response and are then replaced by the response's lists.
     */
    public List<DailyTournamentList> dailyTournamentList = new ArrayList<>();
    public List<MainTournamentList> mainTournamentList = new ArrayList<>();
    public List<PrivateTournamentList> privateTournamentList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new, container, false);
        // a view made again: the banner of the last one is let go
        if(adView!=null)
            adView.destroy();
        ButterKnife.bind(this, view);

        // The stored user is read from preferences and parsed by Gson on every view creation, so a
        // changed purchase state applies on the next rebuild.
        loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(getActivity(), "stored_user"), LoginData.class);

        // An isBuy of "1", in any case, hides the banner; any other value loads an ad.
        if(loginData.getIsBuy().equalsIgnoreCase("1")) {
            // hide addView
            adView.setVisibility(View.GONE);
        }else{
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // Tab order here fixes the indexes 0, 1 and 2 used by onPageSelected and the header click
        // listeners, so they must all change together.
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(getActivity())
                        .add("DAILY", DailyTournamentsFrag.class)
                        .add("MAIN EVENTS", MainEventsFrag.class)
                        .add("PRIVATE EVENTS", PrivateEventsFrag.class)
                        .create());

        // The pager and tab strip are found by id, not bound, so the binder holds no reference to
        // them.
        viewPager =  (ViewPager) view.findViewById(R.id.viewpager);

        viewPager.setAdapter(adapter);
        SmartTabLayout viewPagerTab = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(viewPager);

        hader_text.setText("NEW");
        btn_subMenu.setVisibility(View.VISIBLE);
        btn_subMenu.setImageResource(R.drawable.refresh_white);

        // The tab strip passes the pager's page changes on to this listener. It fires only on a
        // change, so at start the header shows whatever the layout sets.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // For example, selecting page 1 colors MAIN EVENTS as selected and the other two
                // as unselected, and shows only ln_mainEve.
                switch (position){

                    case 0:
                        tv_dailyTur.setTextColor(getResources().getColor(R.color.menu_select));
                        tv_mainEve.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_private.setTextColor(getResources().getColor(R.color.menu_unselect));
                        ln_dailyTur.setVisibility(View.VISIBLE);
                        ln_mainEve.setVisibility(View.GONE);
                        ln_private.setVisibility(View.GONE);
                        break;

                    case 1:
                        tv_dailyTur.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_mainEve.setTextColor(getResources().getColor(R.color.menu_select));
                        tv_private.setTextColor(getResources().getColor(R.color.menu_unselect));
                        ln_dailyTur.setVisibility(View.GONE);
                        ln_mainEve.setVisibility(View.VISIBLE);
                        ln_private.setVisibility(View.GONE);
                        break;

                    case 2:
                        tv_dailyTur.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_mainEve.setTextColor(getResources().getColor(R.color.menu_unselect));
                        tv_private.setTextColor(getResources().getColor(R.color.menu_select));
                        ln_dailyTur.setVisibility(View.GONE);
                        ln_mainEve.setVisibility(View.GONE);
                        ln_private.setVisibility(View.VISIBLE);
                        break;

                        // With three tabs no other position occurs; the header is left as it was.
                        default:
                            break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tv_dailyTur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animated switch fires onPageSelected, which restyles the header, so the
                // click handlers only move the pager.
                viewPager.setCurrentItem(0, true);
            }
        });

        tv_mainEve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1, true);
            }
        });

        tv_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2, true);
            }
        });
        // Called after all views are bound and listeners set, since its callback writes to the
        // badges and pages.
        updateList();
        return view;
    }

    /**
     * Every page made so far gets the new lists, also a page that the adapter has let go: its view
     * is made again from its list. A page not made yet picks up the public lists when it builds
     * its view.
     */
    public void setListInChildeFrag(NewGameHader newGameHader){
        // The fields point at the response's lists, so tab views built later read the same
        // objects.
        dailyTournamentList = newGameHader.getDailyTournamentList();
        mainTournamentList = newGameHader.getMainTournamentList();
        privateTournamentList = newGameHader.getPrivateTournamentList();

        // null while no page is made
        List<Fragment> pages = getChildFragmentManager().getFragments();
        // Each page gets the list matching its type; any other child fragment is skipped.
        for (Fragment page : pages == null ? new ArrayList<Fragment>() : pages) {
            if (page instanceof DailyTournamentsFrag) {
                ((DailyTournamentsFrag) page).setLv_main(dailyTournamentList);
            } else if (page instanceof MainEventsFrag) {
                ((MainEventsFrag) page).setLv_main(mainTournamentList);
            } else if (page instanceof PrivateEventsFrag) {
                ((PrivateEventsFrag) page).setLv_main(privateTournamentList);
            }
        }

    }


    public void updateList(){
        new NewGameAsyncTask(getActivity(), new AsyncComplete<NewGameHader>() {
            @Override
            public void onTaskComplete(NewGameHader mT) {
                // fragment is detached, nothing to show
                if(getActivity()==null) return;
                // A null result means no usable response; a success flag of "1" fills the badges
                // and pages; any other flag shows the server's message.
                if(mT==null) GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                   else if(mT.getSucess().equalsIgnoreCase("1")){
                        // Data from  server
                        setOrUpdateCounter(mT.getDailyTournamentList().size(), mT.getMainTournamentList().size(), mT.getPrivateTournamentList().size());
                        setListInChildeFrag(mT);

                    }else{
                       GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), mT.getMsg(), null);
                   }
            }
        }).execute();
    }


    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Writes each count as decimal text, even zero, so the update*Count methods can parse it back;
     * a zero count hides its badge. Example: (2, 0, 7) shows "2", hides the middle badge holding
     * "0", and shows "7".
     */
    public void setOrUpdateCounter(int DT,  int ME, int PEV){

        tv_dtCounter.setText(""+DT);
        tv_meCounter.setText(""+ME);
        tv_pgCounter.setText(""+PEV);

        if(DT!=0) tv_dtCounter.setVisibility(View.VISIBLE);
          else  tv_dtCounter.setVisibility(View.GONE);

        if(ME!=0) tv_meCounter.setVisibility(View.VISIBLE);
            else tv_meCounter.setVisibility(View.GONE);

        if(PEV!=0) tv_pgCounter.setVisibility(View.VISIBLE);
            else  tv_pgCounter.setVisibility(View.GONE);
    }


    public void updateDailyCount(){
        // All three counts are parsed back from the badge text so the two unchanged ones can be
        // written again as they are.
        int DT = Integer.parseInt(tv_dtCounter.getText().toString());

        int ME = Integer.parseInt(tv_meCounter.getText().toString());

        int PEV = Integer.parseInt(tv_pgCounter.getText().toString());

        // Only the daily count drops by one; for example, 1 becomes 0 and its badge is hidden.
        DT = DT-1;
        try{
            setOrUpdateCounter(DT, ME, PEV);
        }catch (Exception e){e.printStackTrace();}
    }

    public void updateMainCount(){
        int DT = Integer.parseInt(tv_dtCounter.getText().toString());

        int ME = Integer.parseInt(tv_meCounter.getText().toString());

        int PEV = Integer.parseInt(tv_pgCounter.getText().toString());

        // Same as updateDailyCount, but the main-events count drops by one.
        ME = ME-1;
        try{
            setOrUpdateCounter(DT, ME, PEV);
        }catch (Exception e){e.printStackTrace();}
    }

    public void updatePrivetCount(){
        int DT = Integer.parseInt(tv_dtCounter.getText().toString());

        int ME = Integer.parseInt(tv_meCounter.getText().toString());

        int PEV = Integer.parseInt(tv_pgCounter.getText().toString());

        // Same again for the private count.
        PEV = PEV-1;
        try{
            setOrUpdateCounter(DT, ME, PEV);
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public void onDestroy() {
        // Errors from destroying the ad are printed and swallowed so super.onDestroy still runs.
        try{
            if(adView!=null)
                adView.destroy();
        }catch (Exception e){e.printStackTrace();}
        super.onDestroy();
    }

    /**
     * Bound by the binder to the refresh button; reloads all three lists and resets the badges
     * from the new sizes.
     */
    @OnClick(R.id.btn_subMenu)
    public void RefreshData(){

        updateList();


    }

}
