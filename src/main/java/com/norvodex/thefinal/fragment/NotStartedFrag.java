/*
 * Shows the not-started list in a ListView. It reuses the list it already holds when its view is
 * made again, or else takes notStartedDatas from a RunningFrag found in the activity's fragment
 * manager.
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
import com.norvodex.thefinal.adapter.NotStartedAdptr;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.NotStartedData;

import java.util.ArrayList;
import java.util.List;

public class NotStartedFrag extends BaseFragment implements ViewClikedWithObjeect {

    @Bind(R.id.lv_main) ListView lv_main;

    List<NotStartedData> listMain = new ArrayList<>();

    NotStartedAdptr notStartedAdptr;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_onlylist, container, false);
        ButterKnife.bind(this, view);

        // A held list is shown without a lookup; an empty one triggers the lookup, so an empty
        // result is looked up again on each rebuild.
        if(listMain.size()!=0){
            setLv_main();
        }else {
            // get Data from previous Fragment
            MainActivity activity = (MainActivity) getActivity();
            List<Fragment> fragList = activity.getSupportFragmentManager().getFragments();
            // With several RunningFrag instances the last one's list wins; with none, the list
            // view stays without an adapter.
            for(Fragment fragment : fragList){
                if(fragment instanceof RunningFrag){
                    setLv_main(((RunningFrag)fragment).notStartedDatas);
                }
            }
        }

        return view;
    }


    public void setLv_main() {
        notStartedAdptr = new NotStartedAdptr(getActivity(), listMain, this);
        lv_main.setAdapter(notStartedAdptr);
    }

    public void setLv_main(List<NotStartedData> data) {
        // Stores the given list by reference so the next view rebuild shows it too; the adapter
        // also gets this fragment as its click callback.
        listMain = data;
        notStartedAdptr = new NotStartedAdptr(getActivity(), listMain, this);
        lv_main.setAdapter(notStartedAdptr);
    }
    @Override
    public void onViewCliked(Object mT) {

    }
}
