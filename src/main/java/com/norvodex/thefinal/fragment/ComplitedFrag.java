/*
 * Shows completed tournaments as a paged list that loads the next page on reaching the end, and
 * opens a group or cup screen when a row is tapped. doScroole fetches one page and appends
 * successful results to listMain; page, flag and loading together gate the scroll listener's
 * follow-up requests. The list, adapter and listener are fields, so a view rebuilt for the same
 * instance shows loaded rows again without refetching.
 */
package com.norvodex.thefinal.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.adapter.ComplitedGameAdptr;
import com.norvodex.thefinal.asyncTask.CompletedGameAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.CompletedTournamentListHader;
import com.norvodex.thefinal.pojo.CompletedTournamentListdata;
import com.norvodex.thefinal.pojo.YourTurnData;
import com.norvodex.thefinal.utils.DataToPref;

import java.util.ArrayList;
import java.util.List;

public class ComplitedFrag extends BaseFragment implements ViewClikedWithObjeect {

    //region () Vlariables
    @Bind(R.id.lv_main)
    ListView lv_main;
    /**
     * Only successful responses add to it, and it outlives view recreation.
     */
    List<CompletedTournamentListdata> listMain = new ArrayList<>();
    ComplitedGameAdptr complitedGameAdptr;
    /**
     * Starts at 1 and is incremented before each follow-up request.
     */
    int page = 1;
    /**
     * Cleared when a page comes back empty, which stops all further paging.
     */
    boolean flag = true;
    /**
     * Set while a page request runs, so the scroll listener starts no second one.
     */
    boolean loading = false;
    /**
     * Kept so setLv_main can reattach the same paging listener to a rebuilt view.
     */
    AbsListView.OnScrollListener scrollListener;

    //endregion

    //region () Overrided Methods
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onlylist, container, false);
        ButterKnife.bind(this, rootView);
        // A non-empty list means this instance already loaded pages, so only the adapter is
        // rebuilt; otherwise the first page is fetched.
        if (listMain.size() != 0) {
            setLv_main();
        } else {
            doScroole();
        }

        return rootView;
    }

    //endregion

    //region () Custom Methods
    public void doScroole() {
        // The page goes to the task as a string, e.g. page 3 becomes "3".
        new CompletedGameAsyncTask(getActivity(), new AsyncComplete<CompletedTournamentListHader>() {
            @Override
            public void onTaskComplete(final CompletedTournamentListHader mT) {
                // Cleared on every completion, including failures and null results, so a later
                // scroll can request again.
                loading = false;
                if (mT != null && mT.getSucess().equalsIgnoreCase("1")) {
                    listMain.addAll(mT.getData());
                    if (mT.getData().size() == 0) {
                        flag = false;
                    }
                    // The first successful page of a view creates its adapter and the scroll
                    // listener. Later pages update that adapter in place.
                    if (complitedGameAdptr != null && lv_main.getAdapter() == complitedGameAdptr) {
                        // keep the scroll position while the list grows
                        int index = lv_main.getFirstVisiblePosition();
                        View v = lv_main.getChildAt(0);
                        // Offset of the first visible row below the top padding: a row top of 40
                        // with padding 16 gives 24, and setSelectionFromTop(index, 24) puts that
                        // row back in place after the refresh.
                        int top = (v == null) ? 0 : (v.getTop() - lv_main.getPaddingTop());
                        complitedGameAdptr.setList(listMain);
                        complitedGameAdptr.notifyDataSetChanged();
                        lv_main.setSelectionFromTop(index, top);
                    } else {
                        complitedGameAdptr = new ComplitedGameAdptr(getActivity(), listMain, ComplitedFrag.this);
                        lv_main.setAdapter(complitedGameAdptr);
                        lv_main.setOnScrollListener(scrollListener = new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // load the next page once the end of the list is reached
                                if (firstVisibleItem + visibleItemCount >= totalItemCount && flag && !loading) {
                                    loading = true;
                                    page++;
                                    doScroole();

                                }
                            }
                        });
                    }
                }
            }
        }, "" + page).execute();

    }

    public void setLv_main() {
        // Reached from onCreateView only with a non-empty list, which a successful page produced;
        // the first such page also created scrollListener, so paging resumes. Because the new
        // adapter is the list's adapter, later pages update it in place.
        complitedGameAdptr = new ComplitedGameAdptr(getActivity(), listMain, this);
        lv_main.setAdapter(complitedGameAdptr);
        lv_main.setOnScrollListener(scrollListener);
    }
    //endregion

    //region () Cliked Methods
    @Override
    public void onViewCliked(Object mT) {
        // The tapped row must be a CompletedTournamentListdata; its fields are copied into a
        // YourTurnData.
        CompletedTournamentListdata paCompletedData = (CompletedTournamentListdata) mT;
        YourTurnData paYourTurnData = new YourTurnData();
        paYourTurnData.setId(paCompletedData.getId());
        paYourTurnData.setNo(paCompletedData.getNo());
        paYourTurnData.setStartDatetime(paCompletedData.getStartDatetime());
        paYourTurnData.setTournamentId(paCompletedData.getTournamentId());
        paYourTurnData.setTournamentName(paCompletedData.getTournamentName());
        paYourTurnData.setType(paCompletedData.getType());
        paYourTurnData.setPage(paCompletedData.getPage());
        MainActivity mainActivity = ((MainActivity) getActivity());
        // The type, compared ignoring case, picks the screen; "group" and "cup" each save the data
        // as JSON under their own preference key first, and any other type does nothing.
        if (paYourTurnData.getType().equalsIgnoreCase("group")) {
            DataToPref.setSharedPreferanceData(getActivity(), "stored_your_turn_data", new Gson().toJson(paYourTurnData, YourTurnData.class));
            GroupMainFrag groupMainFrag = new GroupMainFrag();
            groupMainFrag.setCliked(mainActivity);
            groupMainFrag.setCallback(mainActivity);
            mainActivity.replaceFragment(groupMainFrag);
        } else if (paYourTurnData.getType().equalsIgnoreCase("cup")) {
            DataToPref.setSharedPreferanceData(getActivity(), "stored_your_turn_data_cup", new Gson().toJson(paYourTurnData, YourTurnData.class));
            CupRoundFrag cupRoundFrag = new CupRoundFrag();
            Bundle bundle = new Bundle();
            // The cup round count reaches CupRoundFrag as argument "total".
            bundle.putString("total", paCompletedData.getTotalCupRound());
            cupRoundFrag.setArguments(bundle);
            cupRoundFrag.setCallback(mainActivity);
            cupRoundFrag.setCallback(mainActivity);
            mainActivity.replaceFragment(cupRoundFrag);
        }

    }
    //endregion
}
