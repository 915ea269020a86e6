/*
 * Shows the user stored under stored_user with their statistics, refreshed from the server each
 * time the fragment resumes. onCreateView only binds the views, shows a progress dialog and turns
 * the header's sub-menu button into an edit button that opens EditProfileActivity. onResume reads
 * the stored user JSON into loginData and runs UserDetailsAsyncTask with that user's id. On
 * success, the callback writes the new user data back to the same preference key and calls
 * loadProfile to fill the views. On failure, it shows an alert instead.
 */
package com.norvodex.thefinal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.EditProfileActivity;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.asyncTask.UserDetailsAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.UserDetailsHader;
import com.norvodex.thefinal.utils.AlertUtils;
import com.norvodex.thefinal.utils.CircleTransform;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.Constant;
import com.squareup.picasso.Picasso;

public class ProfileFrag extends BaseFragment {

    @Bind(R.id.iv_pro_pic)
    ImageView iv_pro_pic;
    @Bind(R.id.hader_text)
    TextView hader_text;
    @Bind(R.id.btn_subMenu)
    ImageView btn_subMenu;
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

    /**
     * Null until onResume runs. loadProfile and the refresh request both need it to be set first.
     */
    LoginData loginData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, v);
        AlertUtils.showCustomProgressDialog("", getString(R.string.plz_wait), getActivity());
        hader_text.setText(R.string.PROFILE);
        btn_subMenu.setVisibility(View.VISIBLE);
        btn_subMenu.setImageResource(R.drawable.edit);
        return v;
    }

    @OnClick(R.id.btn_subMenu)
    public void btnSubmitClicked() {
        Intent i = new Intent(getActivity(), EditProfileActivity.class);
        startActivity(i);
        // Slides the edit screen in from the right and moves the profile out to the left.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Needs loginData to be filled. In this class it is called only from the refresh callback, so
     * the views show the server's copy.
     */
    public void loadProfile() {
        // The image URL is Constant.SERVER, then /user_profile/thumb1/, then the stored thumbnail
        // name. The image is resized to 300 by 300 and passed through CircleTransform.
        Picasso.with(getActivity()).load(Constant.SERVER + "/user_profile/thumb1/" + loginData.getProfileImageThumb1())
                .transform(new CircleTransform()).resize(300, 300).into(iv_pro_pic);
        tv_name.setText(loginData.getUsername());
        // Joins three fields into one line, e.g. city Lyon, country France and age group Adults
        // give "Lyon, France | Adults".
        tv_cityCountAge.setText(loginData.getCityName() + ", " + loginData.getCountry() + " | " + loginData.getAgeGroupName());
        tv_rating.setText(loginData.getRating() + getString(R.string.points));
        tv_last100Qution.setText(loginData.getCorrectAns100() + "%");
        tv_ansAllTime.setText(loginData.getCorrectAnswerAll() + "%");

        tv_numPlayTur.setText(loginData.getTournamentPlay());
        // An empty world tournament name means there is no result, so the not-played text replaces
        // the score.
        if (loginData.getBestTournamentWorldName().equalsIgnoreCase(""))
            tv_bestResultWorldCup.setText(R.string.not_played_yet);
        else
            tv_bestResultWorldCup.setText(loginData.getBestTournamentWorldScore() + " " + loginData.getBestTournamentWorldName());
        // When a name is present, the text reads name, then " = ", then score, then " p.", e.g.
        // "Spring Cup = 42 p.".
        if (loginData.getBestTournamentName().equalsIgnoreCase(""))
            tv_bestResult.setText(R.string.not_played_yet);
        else
            tv_bestResult.setText(loginData.getBestTournamentName() + " = " + loginData.getBestTournamentScore() + " p.");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so the request uses whatever is stored under stored_user at
        // that moment.
        loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(getActivity(), "stored_user"), LoginData.class);
        // Refresh user details from the server, keeping the current session id
        new UserDetailsAsyncTask(getActivity(), new AsyncComplete<UserDetailsHader>() {
            @Override
            public void onTaskComplete(UserDetailsHader mT) {
                // fragment is detached, nothing to show
                if (getActivity() == null) return;
                if (mT != null) {
                    // Success is the string "1", compared ignoring case. Any other value shows the
                    // server's message in a dialog.
                    if (mT.getSucess().equalsIgnoreCase("1")) {
                        // The session id is set before the JSON is written, so both the saved copy
                        // and loginData carry it.
                        mT.getData().setUserSessionId(loginData.getUserSessionId());
                        DataToPref.setSharedPreferanceData(getActivity(), "stored_user", new Gson().toJson(mT.getData(), LoginData.class));
                        loginData = mT.getData();
                        loadProfile();
                    } else {
                        GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), mT.getMsg(), null);
                    }
                } else {
                    // A null result shows the generic bad-response message.
                    GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                }
            }
        }, loginData.getId()).execute();
    }

    /**
     * Returns an English ordinal suffix. Days 11 to 13 give th; otherwise the last digit decides,
     * so 1 gives st, 22 gives nd, 103 gives rd and 14 gives th. Negative days fall through to th,
     * because Java's remainder keeps the sign.
     */
    private String getDayNumberSuffix(int day) {
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

}
