/*
 * Shows the user's friend invitations in a list: onCreateView inflates a list-only layout, then
 * starts a background task whose callback fills the list. Tapping an entry opens a user profile in
 * accept mode through the hosting MainActivity, which is also set as the profile's click and
 * result handler.
 */
package com.norvodex.thefinal.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.adapter.FriendsReqAdptr;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.asyncTask.FriendInvitationListAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.ViewCliked;
import com.norvodex.thefinal.pojo.FriendInvitationListHader;
import com.norvodex.thefinal.pojo.PrototypeYouTurn;

import java.util.ArrayList;
import java.util.List;

public class FriendsInvitationsFrag extends BaseFragment {

    @Bind(R.id.lv_main)
    ListView lv_main;
    FriendsReqAdptr friendsAdptr;
    List<PrototypeYouTurn> listMain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onlylist, container, false);

        ButterKnife.bind(this, view);

        listMain = new ArrayList<>();

        // The list stays empty until this task completes; its callback runs after the view has
        // been returned, so lv_main and the activity are used later, not during onCreateView.
        new FriendInvitationListAsyncTask(getActivity(), new AsyncComplete<FriendInvitationListHader>() {
            @Override
            public void onTaskComplete(FriendInvitationListHader headerz) {
                if (headerz != null) {
                    // Only a success flag of "1" builds a new adapter from the returned data; any
                    // other flag leaves friendsAdptr as it was, which is null on a first load, and
                    // that value is what gets set on the list.
                    if (headerz.getSucess().equalsIgnoreCase("1")) {
                        friendsAdptr = new FriendsReqAdptr(getActivity(), headerz.getData(), new ViewCliked() {
                            @Override
                            public void onViewCliked(int id) {
                                UserProfileFrag userProfileFrag = new UserProfileFrag();
                                MainActivity mainActivity = (MainActivity) getActivity();
                                userProfileFrag.setCliked(mainActivity);
                                userProfileFrag.setCallback(mainActivity);

                                Bundle b=new Bundle();
                                // The profile is given status "accept" and the tapped entry's id
                                // as its arguments.
                                b.putString("status", "accept");
                                b.putInt("id", id);

                                userProfileFrag.setArguments(b);

                                mainActivity.replaceFragment(userProfileFrag);
                            }
                        }, ((MainActivity) getActivity()));
                    }

                    lv_main.setAdapter(friendsAdptr);

                } else {
                    // A null result is treated as a bad server response and reported in a dialog.
                    GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                }
            }
        }).execute();

        return view;
    }

}
