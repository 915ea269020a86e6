/*
 * Signs a user in with email and password or through Facebook, then moves on to MainActivity once
 * a login is held. onCreate goes straight to the dashboard when the "stored_user" preference is
 * non-empty; otherwise it sets up the forgot-password dialog, a delayed connectivity check and the
 * Facebook callback. Both login paths end the same way: a server answer whose success code is "1"
 * is stored as JSON under "stored_user", the dashboard starts with a cleared top and this activity
 * finishes, while other answers show an alert. Two looping helpers log in generated accounts one
 * after another, make one more request each time, log out and recurse while the count field
 * allows.
 */
package com.norvodex.thefinal.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.alertDialog.ForgotPassDlg;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.application.QUIZAPP;
import com.norvodex.thefinal.asyncTask.FBSignupAsyncTask;
import com.norvodex.thefinal.asyncTask.LogOutAsyncTask;
import com.norvodex.thefinal.asyncTask.LoginAsyncTask;
import com.norvodex.thefinal.asyncTask.RegisterTournamentAsyncTask;
import com.norvodex.thefinal.asyncTask.SendInvitationAsyncTask;
import com.norvodex.thefinal.error.ExceptionHandler;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.FacebookHader;
import com.norvodex.thefinal.pojo.FbRegisteHader;
import com.norvodex.thefinal.pojo.GpluesFBData;
import com.norvodex.thefinal.pojo.LanguageListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.LoginHeader;
import com.norvodex.thefinal.pojo.RegisterTournamentHader;
import com.norvodex.thefinal.pojo.SearchUserListHader;
import com.norvodex.thefinal.pojo.User;
import com.norvodex.thefinal.utils.Constant;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.NetworkUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.tv_forgotPass)
    TextView tv_forgotPass;
    @Bind(R.id.tv_email)
    EditText tv_email;
    @Bind(R.id.tv_password)
    EditText tv_password;
    @Bind(R.id.tv_appname)
    View tv_appname;

    /**
     * Created in onCreate before the Facebook callback is registered on it, and fed by
     * onActivityResult.
     */
    private CallbackManager callbackmanager;
    public GpluesFBData gpluesFBData;
    /**
     * Written by the delayed runnable in onCreate and read only there.
     */
    private String status;
    /**
     * Elapsed-realtime milliseconds of the last accepted Facebook tap. It starts at 0, so the
     * first tap passes once the device has been up for more than a second.
     */
    private long mLastClickTime;
    /**
     * Serves as both the suffix of the generated demo email and the loop counter for both looping
     * helpers. It starts at 0 and is never reset, so a later run continues from the last value.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ExceptionHandler.register(this, "http://crashreports.example/wconnect/ws/crashcall.php?");
        // Must come after setContentView, because binding looks the ids up in the inflated layout.
        // Until this call the bound fields are null.
        ButterKnife.bind(this);
        QUIZAPP.setCurrentActivity(this);

        // Computes a signing key hash; the result is not used
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.LeadsGo.LeadsCollector", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }

        // Returning false leaves the long press unconsumed, so the view's default long-click
        // handling still runs.
        tv_appname.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // Runs 200 ms later on the UI thread through the view's handler. The broadcast is sent
        // only when the status text equals this exact phrase, ignoring case.
        tv_appname.postDelayed(new Runnable() {
            @Override
            public void run() {
                status = NetworkUtil.getConnectivityStatusString(LoginActivity.this);

                if (status.equalsIgnoreCase("Not connected to Internet")) {
                    sendBroadcast(new Intent("INTERNET_LOST"));
                }
            }
        }, 200);

        // Any non-empty stored value counts as logged in. finish does not return from onCreate, so
        // the rest of the setup below still runs.
        if (!DataToPref.getSharedPreferanceData(LoginActivity.this, "stored_user").equalsIgnoreCase("")) {
            Intent i_dashboard = new Intent(LoginActivity.this, MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity instance in the task
            // instead of stacking a second one.
            i_dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i_dashboard);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            LoginActivity.this.finish();
        }
        // A plain listener set on the bound field, and a new forgot-password dialog is built on
        // every tap.
        tv_forgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotPassDlg forgotPassDlg = new ForgotPassDlg();
                forgotPassDlg.createDialog(LoginActivity.this);
            }
        });

        // The SDK is initialized before the CallbackManager and LoginManager below are used.
        FacebookSdk.sdkInitialize(getApplicationContext());


        callbackmanager = CallbackManager.Factory.create();

        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.norvodex.thefinal", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }

        // One callback serves every Facebook login started by FacebookLogin. onCancel and onError
        // do nothing, so the screen just stays as it is in those cases.
        LoginManager.getInstance().registerCallback(callbackmanager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {


                        // On success, asks the Graph API for the current user's profile. The
                        // callback runs when that answer arrives.
                        GraphRequest request = GraphRequest.newMeRequest(
                                AccessToken.getCurrentAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        try {
                                            // A profile without picture data signs up without a
                                            // photo. A null graph object throws in this block, and
                                            // the catch below shows that the answer was unusable.
                                            FacebookHader fbProfile = new Gson().fromJson(object.toString(), FacebookHader.class);
                                            // Each profile field is copied only when present, so a
                                            // missing name or email leaves that field unset. The
                                            // type is set to "F" in every case.
                                            gpluesFBData = new GpluesFBData();
                                            if (fbProfile.getName() != null)
                                                gpluesFBData.setPersonName(fbProfile.getName());
                                            if (fbProfile.getPicture() != null && fbProfile.getPicture().getData() != null
                                                    && fbProfile.getPicture().getData().getUrl() != null)
                                                gpluesFBData.setPersonPhoto(fbProfile.getPicture().getData().getUrl());
                                            if (fbProfile.getId() != null)
                                                gpluesFBData.setPersonID(fbProfile.getId());
                                            if (fbProfile.getEmail() != null)
                                                gpluesFBData.setEmail(fbProfile.getEmail());
                                            gpluesFBData.setType("F");
                                            // Saved before the sign-up request, so the profile
                                            // stays under "stored_fb_user" whatever the sign-up
                                            // answer is.
                                            DataToPref.setSharedPreferanceData(LoginActivity.this, "stored_fb_user",
                                                    new Gson().toJson(gpluesFBData, GpluesFBData.class));

                                            if (fbProfile != null) {
                                                User user = new User();
                                                user.setFb_id(fbProfile.getId());
                                                user.setEmail(fbProfile.getEmail());
                                                user.setUsername(fbProfile.getName());
                                                user.setName(fbProfile.getName());
                                                user.setLogin_type("F");
                                                // The device token is whatever the "GCMDATA"
                                                // preference currently holds.
                                                user.setDevice_token(DataToPref.getSharedPreferanceData(LoginActivity.this, "GCMDATA"));
                                                user.setDevice_type("A");


                                                new FBSignupAsyncTask(LoginActivity.this, user, new AsyncComplete<FbRegisteHader>() {
                                                    @Override
                                                    public void onTaskComplete(FbRegisteHader mT) {
                                                        if (mT != null) {
                                                            // Code "1" means the account is ready. The login
                                                            // data is stored and the flow matches the email
                                                            // path.
                                                            if (mT.getSucess().equalsIgnoreCase("1")) {

                                                                DataToPref.setSharedPreferanceData(LoginActivity.this, "stored_user",
                                                                        new Gson().toJson(mT.getData(), LoginData.class));
                                                                Intent i_dashboard = new Intent(LoginActivity.this, MainActivity.class);
                                                                i_dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                startActivity(i_dashboard);
                                                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                                                LoginActivity.this.finish();

                                                            } else if (mT.getSucess().equalsIgnoreCase("2")) {
                                                                // Code "2" opens the sign-up screen with ISFROMFB
                                                                // set. This activity is not finished, so Back
                                                                // returns here.
                                                                Constant.ISFROMFB = true;
                                                                Intent i = new Intent(LoginActivity.this, SingupActivity.class);
                                                                startActivity(i);
                                                                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                                            } else {
                                                                // Any other code shows the message the server sent.
                                                                GenralStaticAlerDialog.createDialog(LoginActivity.this, getString(R.string.app_name), mT.getMsg(), null);

                                                            }

                                                        } else {
                                                            // A null answer, such as a failed request, gets the
                                                            // generic bad-response alert instead.
                                                            GenralStaticAlerDialog.createDialog(LoginActivity.this, getString(R.string.app_name), getString(R.string.badserver_responce), null);
                                                        }

                                                    }
                                                }).execute();
                                            }

                                        } catch (JsonSyntaxException e) {
                                        } catch (Exception e) {
                                            // Malformed JSON is caught by the empty handler above
                                            // and shows nothing; only other exceptions reach this
                                            // alert.
                                            e.printStackTrace();
                                            GenralStaticAlerDialog.createDialog(LoginActivity.this, getString(R.string.app_name), getString(R.string.badserver_responce), null);
                                        }
                                    }
                                });

                        Bundle parameters = new Bundle();

                        // These are the fields the callback reads from FacebookHader: id, name,
                        // email and the picture's data url.
                        parameters.putString("fields", "id,name,email,picture");
                        request.setParameters(parameters);
                        // Returns at once. The callback above runs later, when the Graph answer
                        // arrives.
                        request.executeAsync();

                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException e) {
                    }
                });
    }

    @OnClick(R.id.btn_newUser)
    public void onClickedbtn_newUser() {
        // Resets the flag that the Facebook path sets to true before opening the same sign-up
        // screen.
        Constant.ISFROMFB = false;
        Intent i = new Intent(LoginActivity.this, SingupActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @OnClick(R.id.btn_signin)
    public void onClickedbtn_signin() {


        // Nothing is sent unless validation passes, and validation shows its own alert when it
        // fails.
        if (validation()) {
            User user = new User();
            // The email is trimmed, but the password is sent exactly as typed, surrounding spaces
            // included.
            user.setEmail(tv_email.getText().toString().trim());
            user.setPassword(tv_password.getText().toString());
            user.setDevice_token(DataToPref.getSharedPreferanceData(LoginActivity.this, "GCMDATA"));
            user.setDevice_type("A");

            new LoginAsyncTask(LoginActivity.this, user, new AsyncComplete<LoginHeader>() {
                @Override
                public void onTaskComplete(LoginHeader mT) {
                    if (mT != null) {
                        // Success is the text "1", compared ignoring case. Any other code shows
                        // the server's message.
                        if (mT.getSucess().equalsIgnoreCase("1")) {
                            DataToPref.setSharedPreferanceData(LoginActivity.this, "stored_user",
                                    new Gson().toJson(mT.getData(), LoginData.class));
                            Intent i_dashboard = new Intent(LoginActivity.this, MainActivity.class);
                            i_dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i_dashboard);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            LoginActivity.this.finish();

                        } else {
                            GenralStaticAlerDialog.createDialog(LoginActivity.this, getString(R.string.app_name), mT.getMsg(), null);

                        }
                    } else {
                        GenralStaticAlerDialog.createDialog(LoginActivity.this, getString(R.string.app_name), getString(R.string.badserver_responce), null);

                    }

                }
            }).execute();
        }

    }

    @OnClick(R.id.btn_facebook_login)
    public void FacebookLogin() {

        // Ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // Only accepted taps are recorded. After a tap at 1000 ms, a tap at 1500 ms is dropped
        // (500 < 1000), and the window still counts from 1000.
        mLastClickTime = SystemClock.elapsedRealtime();

        // The outcome reaches the callback registered in onCreate only through onActivityResult
        // below.
        LoginManager.getInstance().logInWithReadPermissions(
                this,
                Arrays.asList("public_profile", "email", "user_checkins", "friends_checkins", "read_friendlists"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the CallbackManager. Without this, the Facebook callback
        // registered in onCreate never runs.
        callbackmanager.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Checks run in order: empty email, then email format, then empty password. Only the first
     * failing check shows an alert, and the method returns false. A password made only of spaces
     * passes because it is not trimmed.
     */
    public boolean validation() {

        boolean flag = true;

        // Trimmed first, so an email made only of spaces counts as empty.
        if (tv_email.getText().toString().trim().equalsIgnoreCase("")) {
            flag = false;
            GenralStaticAlerDialog.createDialog(LoginActivity.this, getString(R.string.app_name), "Please enter e-mail address", null);

        } else if (!(Patterns.EMAIL_ADDRESS.matcher(tv_email.getText().toString().trim()).matches())) {
            // The pattern is matched against the trimmed text, so trailing spaces do not fail it.
            flag = false;
            GenralStaticAlerDialog.createDialog(LoginActivity.this, getString(R.string.app_name), "Please enter valid e-mail address", null);
        } else if (tv_password.getText().toString().equalsIgnoreCase("")) {
            flag = false;
            GenralStaticAlerDialog.createDialog(LoginActivity.this, getString(R.string.app_name), "Please enter password", null);
        }
        return flag;
    }

    /**
     * Logs in the account for the current count, runs SendInvitationAsyncTask with argument "2",
     * then logs out and clears "stored_user" before recursing. From count 0 this covers mail@name0
     * through mail@name51, 52 rounds, because count <= 50 is checked before the increment. A null
     * or non-"1" answer at any step ends the chain without a message.
     */
    public void FasterReqInWord() {

        User user = new User();
        user.setEmail("mail@name" + count + ".example");
        user.setPassword("YOUR_DEMO_PASSWORD");
        user.setDevice_token("thisisfordemouseonly");
        user.setDevice_type("A");

        new LoginAsyncTask(this, user, new AsyncComplete<LoginHeader>() {
            @Override
            public void onTaskComplete(LoginHeader mT) {
                if (mT != null) {
                    if (mT.getSucess().equalsIgnoreCase("1")) {
                        // Stored before the next request, so that request can use the fresh login.
                        DataToPref.setSharedPreferanceData(LoginActivity.this, "stored_user", new Gson().toJson(mT.getData(), LoginData.class));


                        new SendInvitationAsyncTask(LoginActivity.this, new AsyncComplete<SearchUserListHader>() {
                            @Override
                            public void onTaskComplete(SearchUserListHader mT) {
                                if (mT != null) {
                                    if (mT.getSucess().equalsIgnoreCase("1")) {


                                        new LogOutAsyncTask(LoginActivity.this, new AsyncComplete<LanguageListHader>() {
                                            @Override
                                            public void onTaskComplete(LanguageListHader mT) {
                                                if (mT != null) {
                                                    if (mT.getSucess().equalsIgnoreCase("1")) {
                                                        // Ends any Facebook session and empties the stored
                                                        // login, so the next round starts from a logged-out
                                                        // state.
                                                        LoginManager.getInstance().logOut();

                                                        DataToPref.setSharedPreferanceData(LoginActivity.this, "stored_user", "");
                                                        // At count 50 the check passes and the next round
                                                        // uses 51; at 51 the check fails and the toast
                                                        // shows.
                                                        if (count <= 50) {
                                                            ++count;
                                                            FasterReqInWord();

                                                        } else {
                                                            Toast.makeText(LoginActivity.this, "Work is done", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }
                                            }
                                        }).execute();


                                    }
                                }
                            }
                        }, "2").execute();
                    }
                }
            }
        }).execute();

    }

    /**
     * Follows the same login, request, logout and recurse chain as FasterReqInWord. The middle
     * step is RegisterTournamentAsyncTask with argument "859". It shares the count field, so
     * running it after the other helper continues the numbering.
     */
    public void FasterReqInWordForTur() {

        User user = new User();
        user.setEmail("mail@name" + count + ".example");
        user.setPassword("YOUR_DEMO_PASSWORD");
        user.setDevice_token("thisisfordemouseonly");
        user.setDevice_type("A");

        new LoginAsyncTask(this, user, new AsyncComplete<LoginHeader>() {
            @Override
            public void onTaskComplete(LoginHeader mT) {
                if (mT != null) {
                    if (mT.getSucess().equalsIgnoreCase("1")) {
                        // Stored so that the tournament request made next can use this login.
                        DataToPref.setSharedPreferanceData(LoginActivity.this, "stored_user", new Gson().toJson(mT.getData(), LoginData.class));


                        new RegisterTournamentAsyncTask(LoginActivity.this, new AsyncComplete<RegisterTournamentHader>() {
                            @Override
                            public void onTaskComplete(RegisterTournamentHader mT) {
                                if (mT != null) {
                                    if (mT.getSucess().equalsIgnoreCase("1")) {

                                        if (mT.getSucess().equalsIgnoreCase("1")) {
                                            LoginManager.getInstance().logOut();

                                            // Emptied so the next round's login starts without a
                                            // stored user.
                                            DataToPref.setSharedPreferanceData(LoginActivity.this, "stored_user", "");
                                            // With count starting at 0, the last registration uses
                                            // mail@name51 before the toast reports completion.
                                            if (count <= 50) {
                                                ++count;
                                                FasterReqInWordForTur();

                                            } else {
                                                Toast.makeText(LoginActivity.this, "Work is done", Toast.LENGTH_SHORT).show();
                                            }
                                        }


                                    }
                                }
                            }
                        }, "859").execute();
                    }
                }
            }
        }).execute();

    }
}
