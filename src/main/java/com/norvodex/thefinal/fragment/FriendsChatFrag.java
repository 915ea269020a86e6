/*
 * Lists the user's friends and opens a profile screen when one is tapped. Unlike the paged list it
 * keeps nothing between view creations: every onCreateView resets listMain and requests the whole
 * friend list again through FriendListAsyncTask.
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
import com.norvodex.thefinal.adapter.FriendsAdptr;
import com.norvodex.thefinal.asyncTask.FriendListAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.ViewCliked;
import com.norvodex.thefinal.pojo.FriendListData;
import com.norvodex.thefinal.pojo.FriendListHader;

import java.util.ArrayList;
import java.util.List;

public class FriendsChatFrag extends BaseFragment {

    //region () Vlariables
    @Bind(R.id.lv_main)
    ListView lv_main;
    List<FriendListData> listMain;
    FriendsAdptr friendsAdptr;
    //endregion

    //region () OverRided Methods
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View _RootView = inflater.inflate(R.layout.fragment_onlylist, container, false);
        ButterKnife.bind(this, _RootView);
        // Placeholder until the response arrives; a successful response replaces it rather than
        // appending to it.
        listMain = new ArrayList<>();
        upDateList();
        return _RootView;
    }
    //endregion

    //region () Custom Methods
    public void upDateList() {
        new FriendListAsyncTask(getActivity(), new AsyncComplete<FriendListHader>() {
            @Override
            public void onTaskComplete(FriendListHader mT) {
                // On failure or a null result the list view is left without an adapter.
                if (mT != null && mT.getSucess().equalsIgnoreCase("1")) {
                    listMain = mT.getData();
                    friendsAdptr = new FriendsAdptr(getActivity(), listMain, new ViewCliked() {
                        @Override
                        public void onViewCliked(int position) {
                            UserProfileFrag userProfileFrag = new UserProfileFrag();
                            MainActivity mainActivity = ((MainActivity) getActivity());
                            userProfileFrag.setCliked(mainActivity);
                            userProfileFrag.setCallback(mainActivity);
                            Bundle b = new Bundle();
                            b.putString("status", "chat");
                            b.putInt("id", position);
                            userProfileFrag.setArguments(b);
                            mainActivity.replaceFragment(userProfileFrag);
                        }
                    });
                    // Set only once data arrives, so the list stays blank while the request runs.
                    lv_main.setAdapter(friendsAdptr);
                }
            }
        }).execute();
    }
    //endregion
}
