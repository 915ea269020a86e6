/*
 * Shows the daily tournament list, reusing data another fragment already holds instead of fetching
 * it. On first view creation it searches the activity's fragments for a NewFrag and adopts that
 * fragment's dailyTournamentList, which is the same list object, not a copy. A list can also be
 * supplied later through setLv_main(List). Row taps are ignored.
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

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.adapter.DailyTournamentsAdptr;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.DailyTournamentList;

import java.util.ArrayList;
import java.util.List;

public class DailyTournamentsFrag extends BaseFragment implements ViewClikedWithObjeect {

    @Bind(R.id.lv_main)
    ListView lv_main;
    DailyTournamentsAdptr dailyTournamentsAdptr;
    List<DailyTournamentList> listMain = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_onlylist, container, false);
        ButterKnife.bind(this, rootView);
        // Non-empty means this instance already adopted a list earlier.
        if (listMain.size() != 0) {
            setLv_main();
        } else {
            // take the list already loaded by NewFrag
            List<Fragment> list = ((MainActivity) getActivity()).getSupportFragmentManager().getFragments();
            // Each NewFrag found rebuilds the adapter; if none is found the list stays empty and
            // no adapter is set.
            for (Fragment item : list) {
                if (item instanceof NewFrag) {
                    listMain = ((NewFrag) item).dailyTournamentList;
                    setLv_main();
                }
            }
        }
        return rootView;
    }

    public void setLv_main() {
        dailyTournamentsAdptr = new DailyTournamentsAdptr(getActivity(), listMain, this, ((MainActivity) getActivity()));
        lv_main.setAdapter(dailyTournamentsAdptr);
    }

    public void setLv_main(List<DailyTournamentList> paListMain) {
        // Replaces the held list, so a later view recreation shows this one.
        listMain = paListMain;
        dailyTournamentsAdptr = new DailyTournamentsAdptr(getActivity(), listMain, this, ((MainActivity) getActivity()));
        lv_main.setAdapter(dailyTournamentsAdptr);
    }

    @Override
    public void onViewCliked(Object mT) {
    }

}
