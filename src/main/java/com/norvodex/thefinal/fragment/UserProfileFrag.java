/*
 * Shows another user's profile, chosen by the int argument "id", filled with the stats returned by
 * UserDetailsAsyncTask. onCreateView binds the views, turns the menu button into a back button,
 * hides the invite label when the "status" argument is "chat" or "accept", and starts the load.
 * When the load finishes, the texts and a circular picture are filled in. tv_status then becomes
 * an invite button; a successful invite removes that user from the friends search list and hides
 * the label. Both arguments are read without checks, so both must be supplied.
 */
package com.norvodex.thefinal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.asyncTask.SendInvitationAsyncTask;
import com.norvodex.thefinal.asyncTask.UserDetailsAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.SearchUserListData;
import com.norvodex.thefinal.pojo.SearchUserListHader;
import com.norvodex.thefinal.pojo.UserDetailsHader;
import com.norvodex.thefinal.utils.AlertUtils;
import com.norvodex.thefinal.utils.CircleTransform;
import com.norvodex.thefinal.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UserProfileFrag extends BaseFragment {
    @Bind(R.id.hader_text)
    TextView hader_text;
    @Bind(R.id.btn_menu)
    ImageView btn_menu;
    @Bind(R.id.btn_subMenu)
    ImageView btn_subMenu;

    @Bind(R.id.iv_pro_pic)
    ImageView iv_pro_pic;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_cityCountAge)
    TextView tv_cityCountAge;
    @Bind(R.id.tv_rating)
    TextView tv_rating;

    @Bind(R.id.tv_last100Qution)
    TextView tv_last100Qution;
    @Bind(R.id.tv_ansAllTime)
    TextView tv_ansAllTime;
    @Bind(R.id.tv_numPlayTur)
    TextView tv_numPlayTur;
    @Bind(R.id.tv_bestResult)
    TextView tv_bestResult;
    @Bind(R.id.tv_bestResultWorldCup)
    TextView tv_bestResultWorldCup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_profile, container, false);
        ButterKnife.bind(this, view);
        hader_text.setText(R.string.PROFILE);
        // The comparison ignores case. For any other status the label stays visible and becomes
        // the invite action once loading ends.
        if(getArguments().getString("status").equalsIgnoreCase("chat") ||getArguments().getString("status").equalsIgnoreCase("accept") ){
            tv_status.setVisibility(View.GONE);
        }
        // Closes a soft keyboard that the previous screen may have left open.
        hideKeyboard();
        // The menu button is reused as a back arrow that hands off to the activity's back
        // handling.
        btn_menu.setImageResource(R.drawable.back);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        loadProfile();

        return view;
    }


    public void loadProfile(){
        // The request is keyed by the id argument turned into a string; for example, 42 becomes
        // "42".
        UserDetailsAsyncTask  userDetailsAsyncTask=new UserDetailsAsyncTask(getActivity(), new AsyncComplete<UserDetailsHader>() {
            @Override
            public void onTaskComplete(final UserDetailsHader mT) {
                // fragment is detached, nothing to show
                if (getActivity() == null) return;
                if (mT != null) {
                    if (mT.getSucess().equalsIgnoreCase("1")) {
                        // The dialog held by AlertUtils is dismissed only on success. The failure
                        // paths show an alert instead.
                        if(getActivity()!=null)
                            AlertUtils.dismissDialog();
                                final LoginData loginData=mT.getData();
                        // The picture URL is Constant.SERVER plus the thumb1 path and file name.
                        // The image is resized to 300 by 300 and cut to a circle.
                        Picasso.with(getActivity()).load(Constant.SERVER + "/user_profile/thumb1/"+loginData.getProfileImageThumb1()).transform(new CircleTransform()).resize(300,300).into(iv_pro_pic);
                        tv_name.setText(loginData.getUsername());
                        // Example: city "Oslo", country "Norway" and age group "18-25" display as
                        // "Oslo, Norway | 18-25".
                        tv_cityCountAge.setText(loginData.getCityName()+", "+loginData.getCountry()+" | "+loginData.getAgeGroupName());

                        tv_rating.setText(loginData.getRating()+getString(R.string.points));
                        tv_last100Qution.setText(loginData.getCorrectAns100()+"%");
                        tv_ansAllTime.setText(loginData.getCorrectAnswerAll()+"%");
                        tv_numPlayTur.setText(loginData.getTournamentPlay());
                        // An empty tournament name stands for no result yet, so the not-played
                        // text replaces the score.
                        if(loginData.getBestTournamentWorldName().equalsIgnoreCase("")){
                            tv_bestResultWorldCup.setText(R.string.not_played_yet);
                        }else{
                            tv_bestResultWorldCup.setText(loginData.getBestTournamentWorldScore()+" "+loginData.getBestTournamentWorldName());
                        }
                        if(loginData.getBestTournamentName().equalsIgnoreCase("")){
                            tv_bestResult.setText(R.string.not_played_yet);
                        }else{
                            // Example: name "Spring Cup" with score 120 displays as "Spring Cup =
                            // 120 p.".
                            tv_bestResult.setText(loginData.getBestTournamentName()+" = "+loginData.getBestTournamentScore()+" p.");
                        }

                    } else {
                        GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), mT.getMsg(), null);
                    }
                } else {
                    GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                }
                // The listener is attached whatever the load outcome, including null or failed
                // responses.
                tv_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The invitation goes to the argument id, the profile shown, so it needs
                        // no loaded details.
                        SendInvitationAsyncTask sendInvitationAsyncTask=new SendInvitationAsyncTask(getActivity(), new AsyncComplete<SearchUserListHader>() {
                            @Override
                            public void onTaskComplete(SearchUserListHader mT) {
                                if (mT != null) {
                                    if (mT.getSucess().equalsIgnoreCase("1")) {
                                        // drop the invited user from the search list of the first friends screen
                                        List<Fragment> fragmentList=getActivity().getSupportFragmentManager().getFragments();
                                        root:
                                        for(Fragment fragment:fragmentList){
                                            if(fragment instanceof  FriendsFrag){
                                                FriendsFrag friendsFrag=(FriendsFrag)fragment;
                                                FriendsSearchFrag  friendsSearchFrag=( FriendsSearchFrag)friendsFrag.adapter.getPage(0);
                                                for(SearchUserListData data:friendsSearchFrag.listMain){
                                                    // Ids are compared as strings, ignoring case,
                                                    // against the argument id.
                                                    if(data.getId().equalsIgnoreCase(getArguments().getInt("id")+"")){
                                                        friendsSearchFrag.listMain.remove(data);
                                                        // Leaving both loops right after remove stops
                                                        // iteration over the list that was just changed.
                                                        break root;
                                                    }
                                                }
                                                // If no match turns up in the first FriendsFrag, the
                                                // search still ends there.
                                                break;
                                            }
                                        }
                                        // Hiding the label stops the same invitation from being
                                        // sent again from this screen.
                                        tv_status.setVisibility(View.GONE);
                                    } else {
                                        GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), mT.getMsg(), null);
                                    }
                                } else {
                                    GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                                }

                            }
                        },getArguments().getInt("id")+"");
                        sendInvitationAsyncTask.execute();
                    }
                });

            }
        },getArguments().getInt("id")+"");

        userDetailsAsyncTask.execute();


    }
    /**
     * Hides the soft keyboard when some view of the activity has focus. With no focused view it
     * does nothing.
     */
    public void  hideKeyboard(){
        if(this!=null){
            // Check if a view has focus:
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }
}
