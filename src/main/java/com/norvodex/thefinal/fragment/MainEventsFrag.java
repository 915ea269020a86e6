/*
 * Shows the main-events tournament list in a ListView. When its view is made, it reuses the list
 * it already holds, or else takes the list from a NewFrag found in the activity's fragment
 * manager. NewFrag can also push a fresh list through setLv_main(data).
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
import com.norvodex.thefinal.adapter.MainEventsAdptr;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.MainTournamentList;

import java.util.ArrayList;
import java.util.List;

public class MainEventsFrag extends BaseFragment implements ViewClikedWithObjeect {

    @Bind(R.id.lv_main) ListView lv_main;
    List<MainTournamentList> listMain = new ArrayList<>();

    MainEventsAdptr mainEventsAdptr;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_onlylist, container, false);
        ButterKnife.bind(this, view);
        // A non-empty list means data arrived earlier, for example before the view was made again,
        // so it is shown without a lookup.
        if(listMain.size()!=0){
            setLv_main();
        }else {
            // get Data from previous Fragment
            MainActivity activity = (MainActivity) getActivity();
            List<Fragment> fragList = activity.getSupportFragmentManager().getFragments();
            // If several NewFrag instances are found, the last one's list is shown; if there are
            // none, the list view gets no adapter.
            for(Fragment fragment : fragList){
                if(fragment instanceof NewFrag){
                    setLv_main(((NewFrag)fragment).mainTournamentList);
                }
            }
        }

        return view;
    }


    public void setLv_main() {
        mainEventsAdptr = new MainEventsAdptr(getActivity(), listMain, this, (MainActivity)getActivity());
        lv_main.setAdapter(mainEventsAdptr);
    }

    public void setLv_main(List<MainTournamentList> data) {
        // Keeps the same list object, not a copy, so a later view rebuild shows it again.
        listMain = data;
        mainEventsAdptr = new MainEventsAdptr(getActivity(), data, this, (MainActivity)getActivity());
        lv_main.setAdapter(mainEventsAdptr);
    }
    @Override
    public void onViewCliked(Object mT) {

    }

}
