/*
 * Shows the pending turns in a list and opens a group or cup screen when one is clicked.
 * onCreateView binds the views and fills the list from its own listMain, or, if that is empty,
 * from the pendingTurnDatas of any RunningFrag in the activity's fragment manager. setLv_main
 * builds a new PendingAdptr each time and passes this fragment as the click receiver. A click
 * copies the pending turn into a YourTurnData, saves it as JSON in shared preferences under a key
 * chosen by its type, and replaces the current screen through MainActivity.
 */
package com.norvodex.thefinal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.adapter.PendingAdptr;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.PendingTurnData;
import com.norvodex.thefinal.pojo.YourTurnData;
import com.norvodex.thefinal.utils.DataToPref;

import java.util.ArrayList;
import java.util.List;

public class PendingFrag extends BaseFragment implements ViewClikedWithObjeect {

    @Bind(R.id.lv_main)
    ListView lv_main;
    PendingAdptr pendingAdptr;
    /**
     * Starts empty, so the first onCreateView takes the list from RunningFrag. The field lasts as
     * long as the fragment instance, so a later onCreateView reuses it without searching again.
     */
    List<PendingTurnData> listMain = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_onlylist, container, false);
        ButterKnife.bind(this, v);
        if (listMain.size() != 0) {
            setLv_main();
        } else {
            // No list yet: take the pending turns already loaded by RunningFrag
            MainActivity mainActivity = (MainActivity) getActivity();
            // Every RunningFrag found rebuilds the adapter, so with several the last one wins.
            // With none, the list stays empty and no adapter is set.
            List<Fragment> fragments = mainActivity.getSupportFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f instanceof RunningFrag) {
                    // Assigns RunningFrag's list by reference, so both fragments share one list
                    // object.
                    listMain = ((RunningFrag) f).pendingTurnDatas;
                    setLv_main();
                }
            }
        }
        return v;
    }

    public void setLv_main() {
        pendingAdptr = new PendingAdptr(getActivity(), listMain, this, (MainActivity) getActivity());
        lv_main.setAdapter(pendingAdptr);
    }

    /**
     * Needs lv_main to be bound already, so it is only valid after onCreateView.
     */
    public void setLv_main(List<PendingTurnData> listMain) {
        this.listMain = listMain;
        pendingAdptr = new PendingAdptr(getActivity(), this.listMain, this, (MainActivity) getActivity());
        lv_main.setAdapter(pendingAdptr);
    }


    @Override
    public void onViewCliked(Object mT) {
        // The cast assumes the clicked object is a PendingTurnData. Any other type throws
        // ClassCastException.
        PendingTurnData paPendingTurnData = (PendingTurnData) mT;
        YourTurnData yourTurnData = new YourTurnData();
        yourTurnData.setId(paPendingTurnData.getId());
        yourTurnData.setNo(paPendingTurnData.getNo());
        yourTurnData.setStartDatetime(paPendingTurnData.getStartDatetime());
        yourTurnData.setTournamentId(paPendingTurnData.getTournamentId());
        yourTurnData.setTournamentName(paPendingTurnData.getTournamentName());
        yourTurnData.setType(paPendingTurnData.getType());
        yourTurnData.setPage(paPendingTurnData.getPage());

        MainActivity mainActivity = (MainActivity) getActivity();

        // The match ignores case, so "Group" also opens the group screen. A type that is neither
        // group nor cup does nothing, and a null type throws NullPointerException.
        if (yourTurnData.getType().equalsIgnoreCase("group")) {
            DataToPref.setSharedPreferanceData(getActivity(), "stored_your_turn_data", new Gson().toJson(yourTurnData, YourTurnData.class));
            GroupMainFrag groupMainFrag = new GroupMainFrag();
            groupMainFrag.setCliked(mainActivity);
            groupMainFrag.setCallback(mainActivity);
            mainActivity.replaceFragment(groupMainFrag);
        } else if (yourTurnData.getType().equalsIgnoreCase("cup")) {
            // Cup turns use their own preference key, so a saved group turn and a saved cup turn
            // do not overwrite each other.
            DataToPref.setSharedPreferanceData(getActivity(), "stored_your_turn_data_cup", new Gson().toJson(yourTurnData, YourTurnData.class));
            CupRoundFrag cupRoundFrag = new CupRoundFrag();
            cupRoundFrag.setCallback(mainActivity);
            cupRoundFrag.setCallback(mainActivity);
            mainActivity.replaceFragment(cupRoundFrag);
        }
    }
}
