/*
 * Fragment that shows a ListView of YourTurnData items and routes taps on them. On view creation
 * it reuses its own list if that list is non-empty. Otherwise it borrows the list held by a
 * RunningFrag found in the host activity's fragment manager. It then builds a new adapter with
 * itself as click listener. A tapped item is stored as JSON in shared preferences, and
 * MainActivity swaps in a group or cup fragment depending on the item's type.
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
import com.norvodex.thefinal.adapter.YourTurnAdptr;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.YourTurnData;
import com.norvodex.thefinal.utils.DataToPref;

import java.util.ArrayList;
import java.util.List;

public class YourTurnFrag extends BaseFragment implements ViewClikedWithObjeect{

    @Bind(R.id.lv_main)
    ListView lv_main;

    YourTurnAdptr yourTurnAdptr;

    /**
     * Starts empty. onCreateView may assign RunningFrag's list by reference, so both fragments
     * then share one list object.
     */
    List<YourTurnData> listMain = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_onlylist, container, false);
        ButterKnife.bind(this, view);

        // If no RunningFrag is found, the list stays empty and no adapter is set. If several are
        // found, each overwrites listMain and the last one's list wins.
        if(listMain.size() !=0)
            setLv_main();
        else
        {
            MainActivity mainActivity = (MainActivity) getActivity();
            for(Fragment fragment : mainActivity.getSupportFragmentManager().getFragments()){
                if(fragment instanceof RunningFrag){
                    listMain = ((RunningFrag) fragment).yourTurnDatas;
                    setLv_main();
                }
            }
        }
        return view;
    }

    public void setLv_main()
    {
        // Needs lv_main bound, so call this only after ButterKnife.bind. Each call builds a new
        // adapter, and the host must be a MainActivity or the cast throws.
        yourTurnAdptr = new YourTurnAdptr(getActivity(),listMain, this,(MainActivity) getActivity());

        lv_main.setAdapter(yourTurnAdptr);
    }

    public void setLv_main(List<YourTurnData> listMain)
    {
        this.listMain = listMain;
        yourTurnAdptr = new YourTurnAdptr(getActivity(),listMain, this,(MainActivity) getActivity());

        lv_main.setAdapter(yourTurnAdptr);
    }

    @Override
    public void onViewCliked(Object object) {

        YourTurnData yourTurnData = (YourTurnData) object;
        MainActivity mainActivity = (MainActivity) getActivity();
        // getType must not be null. Types other than group or cup, in any letter case, fall
        // through both branches and nothing happens.
        if(yourTurnData.getType().equalsIgnoreCase("group")){
            DataToPref.setSharedPreferanceData(getActivity(),"stored_your_turn_data",new Gson().toJson(yourTurnData,YourTurnData.class));
            GroupMainFrag groupMainFrag = new GroupMainFrag();
            groupMainFrag.setCliked(mainActivity);
            groupMainFrag.setCallback(mainActivity);
            mainActivity.replaceFragment(groupMainFrag);
        }else if(yourTurnData.getType().equalsIgnoreCase("cup")){
            DataToPref.setSharedPreferanceData(getActivity(),"stored_your_turn_data_cup",new Gson().toJson(yourTurnData,YourTurnData.class));
            CupRoundFrag cupRoundFrag = new CupRoundFrag();
            cupRoundFrag.setCallback(mainActivity);
            cupRoundFrag.setCallback(mainActivity);
            mainActivity.replaceFragment(cupRoundFrag);
        }
    }
}
