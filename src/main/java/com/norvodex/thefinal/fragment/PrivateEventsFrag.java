/*
 * Lists private tournaments and opens PrivateEventsDlg from the join text view. On view creation
 * it uses its own listMain if that is not empty; otherwise it borrows the privateTournamentList of
 * any NewFrag in the activity's fragment manager. It then wraps the list in a new
 * PrivateEventsAdptr with this fragment as the click receiver.
 */
package com.norvodex.thefinal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.adapter.PrivateEventsAdptr;
import com.norvodex.thefinal.alertDialog.PrivateEventsDlg;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.PrivateTournamentList;

import java.util.ArrayList;
import java.util.List;

public class PrivateEventsFrag extends BaseFragment implements ViewClikedWithObjeect {

    @Bind(R.id.lv_main)
    ListView lv_main;
    @Bind(R.id.tv_joinTournaments)
    TextView tv_joinTournaments;

    PrivateEventsAdptr privateEventsAdptr;
    /**
     * Empty until it is set or borrowed. It lasts as long as the fragment instance, so a second
     * onCreateView reuses it.
     */
    List<PrivateTournamentList> listMain = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_private_events, container, false);
        ButterKnife.bind(this, v);
        if (listMain.size() != 0) {
            setLv_main();
        } else {
            // No list yet: take the private tournaments already loaded by NewFrag
            MainActivity mainActivity = (MainActivity) getActivity();
            List<Fragment> fragments = mainActivity.getSupportFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f instanceof NewFrag) {
                    // Takes NewFrag's list by reference, so both fragments see the same list. When
                    // no NewFrag is present, nothing is bound and the list stays empty.
                    listMain = ((NewFrag) f).privateTournamentList;
                    setLv_main();
                }
            }
        }
        // Each tap builds a new dialog object. The same activity is passed twice, once as a
        // context and once as a MainActivity.
        tv_joinTournaments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivateEventsDlg privateEventsDlg = new PrivateEventsDlg();
                privateEventsDlg.createDialog(getActivity(), (MainActivity) getActivity());
            }
        });

        return v;
    }

    public void setLv_main() {
        privateEventsAdptr = new PrivateEventsAdptr(getActivity(), listMain, this, (MainActivity) getActivity());
        lv_main.setAdapter(privateEventsAdptr);
    }

    /**
     * Needs lv_main to be bound, so it is only valid after onCreateView.
     */
    public void setLv_main(List<PrivateTournamentList> listMain) {
        this.listMain = listMain;
        privateEventsAdptr = new PrivateEventsAdptr(getActivity(), listMain, this, (MainActivity) getActivity());
        lv_main.setAdapter(privateEventsAdptr);
    }

    @Override
    public void onViewCliked(Object mT) {

    }
}
