/*
 * Shows the settings screen: four notification switches, a logout button, an about link and a
 * purchase area. Switch states come from the user JSON stored under the preference key
 * "stored_user". Each toggle sends a one-field update through UpdateNotificationAsyncTask. On
 * success the server's returned user is written back to that key; on failure the switch is flipped
 * back. Logout asks for confirmation, runs LogOutAsyncTask, and on success clears the stored user
 * and restarts at LoginActivity. The hosting activity must be MainActivity, since it is cast to
 * that for purchase and navigation.
 */
package com.norvodex.thefinal.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.LoginActivity;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.asyncTask.LogOutAsyncTask;
import com.norvodex.thefinal.asyncTask.UpdateNotificationAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.LanguageListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.LoginHeader;
import com.norvodex.thefinal.pojo.UpdateNotification;
import com.norvodex.thefinal.utils.DataToPref;

/**
 * One listener serves all four switches, and onCheckedChanged tells them apart by object identity.
 */
public class SettingsFrag  extends BaseFragment  implements CompoundButton.OnCheckedChangeListener{

    @Bind(R.id.hader_text)
    TextView hader_text;
    @Bind(R.id.btn_logout)
    TextView btn_logout;

    @Bind(R.id.btn_private_events)
    SwitchButton btn_private_events;

    @Bind(R.id.btn_main_events)
    SwitchButton btn_main_events;

    @Bind(R.id.btn_frnd_invitation)
    SwitchButton btn_frnd_invitation;

    @Bind(R.id.btn_accept_frnd_invitation)
    SwitchButton btn_accept_frnd_invitation;
    @Bind(R.id.frm_buy)
    View frm_buy;
    @Bind(R.id.ln_buy)
    View ln_buy;
    /**
     * Holds the user parsed in setButtonData. Its session id is copied into every successful
     * update response before that response is stored.
     */
    LoginData loginData;

    /**
     * Hands the purchase to the host activity, cast to MainActivity.
     */
    @OnClick(R.id.btn_inapp)
    public void onScreenRemoveAdClicked() {
       ((MainActivity)getActivity()).buyInApp();
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  view= inflater.inflate(R.layout.fragment_setting,container,false);
        ButterKnife.bind(this,view);
        // Runs before the switch listeners are attached further down. Filling in the stored states
        // therefore does not send any update to the server.
        setButtonData();
        hader_text.setText("SETTINGS");
        LoginData storedForm= new Gson().fromJson(DataToPref.getSharedPreferanceData(getActivity(),"stored_user"),LoginData.class);
        // An isBuy of "1", in any case, hides both purchase views. removeAd hides the same pair.
        if(storedForm.getIsBuy().equalsIgnoreCase("1")){
            frm_buy.setVisibility(View.GONE);
            ln_buy.setVisibility(View.GONE);
        }
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // setCancelable(false) means only YES or NO closes the dialog.
                builder.setMessage(getString(R.string.ru_sure_logout))
                        .setCancelable(false)
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                LogOutAsyncTask logOutAsyncTask=new LogOutAsyncTask(getActivity(),new AsyncComplete<LanguageListHader>() {
                                    @Override
                                    public void onTaskComplete(LanguageListHader mT) {
                                        if (mT != null) {
                                            // The server reports success when sucess equals "1".
                                            // Any other value shows the server's message and keeps
                                            // the user logged in.
                                            if (mT.getSucess().equalsIgnoreCase("1")) {
                                                // clear the stored user and return to the login screen
                                                LoginManager.getInstance().logOut();
                                                // The stored user JSON is overwritten, just after
                                                // the Facebook login session is closed.
                                                DataToPref.setSharedPreferanceData(getActivity(),"stored_user","");
                                                Intent i = new Intent(getActivity(), LoginActivity.class);
                                                // These flags, together with finish below, close the
                                                // current activity instead of leaving it under the
                                                // login screen.
                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(i);
                                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                                getActivity().finish();

                                            } else {
                                                GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), mT.getMsg(), null);
                                            }
                                        } else {
                                            // A null result means the task produced no usable
                                            // response, so a generic bad-response alert is shown.
                                            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                                        }
                                    }
                                });
                                logOutAsyncTask.execute();
                            }
                        })
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();


            }
        });
        btn_private_events.setOnCheckedChangeListener(this);
        btn_accept_frnd_invitation.setOnCheckedChangeListener(this);
        btn_frnd_invitation.setOnCheckedChangeListener(this);
        btn_main_events.setOnCheckedChangeListener(this);

        return  view;
    }

    /**
     * Hides the purchase area on the live screen without rereading the stored user.
     */
    public void removeAd(){
        frm_buy.setVisibility(View.GONE);
        ln_buy.setVisibility(View.GONE);
    }
    /**
     * MainActivity is passed to AboutUsFrag both as callback and as click target, then swapped in
     * through the host's replaceFragment.
     */
    @OnClick(R.id.btn_aboutus)
    public void aboutUsClicked() {

        AboutUsFrag frag=new AboutUsFrag();
        frag.setCallback((MainActivity)getActivity());
        frag.setCliked((MainActivity)getActivity());


        ((MainActivity)getActivity()).replaceFragment(frag);
    }
    /**
     * Parses the stored user into loginData and maps each notification flag to its switch. A "1"
     * in any case checks the switch; any other value unchecks it.
     */
    public void setButtonData(){
            loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(getActivity(), "stored_user"), LoginData.class);
            if (loginData.getNotiPrivate().equalsIgnoreCase("1")) {
                btn_private_events.setChecked(true);
            } else {
                btn_private_events.setChecked(false);
            }

            if (loginData.getNotiMain().equalsIgnoreCase("1")) {
                btn_main_events.setChecked(true);
            } else {
                btn_main_events.setChecked(false);
            }


            if (loginData.getNotiFrndInvitationSend().equalsIgnoreCase("1")) {
                btn_frnd_invitation.setChecked(true);
            } else {
                btn_frnd_invitation.setChecked(false);
            }

            if (loginData.getNotiFrndInvitationAccept().equalsIgnoreCase("1")) {
                btn_accept_frnd_invitation.setChecked(true);
            } else {
                btn_accept_frnd_invitation.setChecked(false);
            }
        }

    @Override
    public void onCheckedChanged(final CompoundButton view, final boolean isChecked) {
        // A fresh object is built per toggle, so only the field of the changed switch is set and
        // the other three are left untouched.
        final UpdateNotification updateNotification=new UpdateNotification();
        // Example: unchecking btn_main_events sets noti_main to "0" and nothing else.
        if(view==btn_private_events){
            if(!isChecked){
                updateNotification.setNoti_private("0");
            }else{
                updateNotification.setNoti_private("1");
            }
        }else if(view==btn_main_events){
            if(!isChecked){
                updateNotification.setNoti_main("0");
            }else{
                updateNotification.setNoti_main("1");
            }
        }else if(view==btn_frnd_invitation){
            if(!isChecked){
                updateNotification.setNoti_frnd_invitation_send("0");
            }else{
                updateNotification.setNoti_frnd_invitation_send("1");
            }
        }else if(view==btn_accept_frnd_invitation){
            if(!isChecked){
                updateNotification.setNoti_frnd_invitation_accept("0");
            }else{
                updateNotification.setNoti_frnd_invitation_accept("1");
            }
        }


        // One request is sent per change. view and isChecked are final so that the callback can
        // act on the same switch.
        UpdateNotificationAsyncTask updateNotificationAsyncTask=new UpdateNotificationAsyncTask(getActivity(), new AsyncComplete<LoginHeader>() {
            @Override
            public void onTaskComplete(LoginHeader mT) {
                // Both failure paths undo the toggle. Only success updates the stored user.
                if (mT != null) {
                    if (mT.getSucess().equalsIgnoreCase("1")) {
                        // saving data into pref.
                        mT.getData().setUserSessionId(loginData.getUserSessionId());
                        DataToPref.setSharedPreferanceData(getContext(),"stored_user", new Gson().toJson(mT.getData(), LoginData.class));

                    } else {
                        // After showing the message, the switch is put back with
                        // setCheckedNoEvent, which does not call this listener again and so sends
                        // no second request.
                        GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), mT.getMsg(), null);
                        ((SwitchButton) view).setCheckedNoEvent(!isChecked);
                    }
                } else {
                    ((SwitchButton) view).setCheckedNoEvent(!isChecked);

                    GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                }
            }
        },updateNotification);
        // execute runs the request in the background. Meanwhile the switch already shows the new
        // state.
        updateNotificationAsyncTask.execute();

    }
}
