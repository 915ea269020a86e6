/*
 * Hosts the app's main screen: a drawer menu whose rows open screens in one content container,
 * plus purchase reporting, sharing and badge counts. The menu labels and badge counts are two
 * parallel lists indexed by row, and the menu click switch, onBackPressed and UpdateCounter all
 * address them by position. Every menu screen is swapped in by replaceFragment, which keys the
 * back stack on the fragment's class name, so reopening a screen pops back to it instead of
 * stacking a copy. A purchase sets a preference flag that stays set until the server confirms it,
 * so an unconfirmed purchase is sent again at the next onCreate.
 */
package com.norvodex.thefinal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.adapter.NavigationMenuAdptr;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.alertDialog.ProgressDialogFragment;
import com.norvodex.thefinal.application.QUIZAPP;
import com.norvodex.thefinal.asyncTask.FriendRunningGameCountAsyncTask;
import com.norvodex.thefinal.asyncTask.GiveBuyVersionDetailsAsyncTask;
import com.norvodex.thefinal.error.ExceptionHandler;
import com.norvodex.thefinal.fragment.CupRoundFrag;
import com.norvodex.thefinal.fragment.FriendsFrag;
import com.norvodex.thefinal.fragment.GroupMainFrag;
import com.norvodex.thefinal.fragment.NewFrag;
import com.norvodex.thefinal.fragment.PrivateFrag;
import com.norvodex.thefinal.fragment.ProfileFrag;
import com.norvodex.thefinal.fragment.QuizFrag;
import com.norvodex.thefinal.fragment.RunningFrag;
import com.norvodex.thefinal.fragment.SettingsFrag;
import com.norvodex.thefinal.fragment.UserProfileFrag;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.DialogDismiss;
import com.norvodex.thefinal.interfaces.ViewCliked;
import com.norvodex.thefinal.pojo.FriendCountHader;
import com.norvodex.thefinal.pojo.GiveBuyVersionDetails;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.GoogleInappPurchase;
import com.norvodex.thefinal.utils.RestartApp;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, ViewCliked, DrawerLayout.DrawerListener, DialogDismiss {
    /**
     * Static so other classes can ask whether this screen is in the foreground; it is true between
     * onResume and onPause.
     */
    private static boolean activityVisible;

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    private DrawerLayout drawerLayout;
    private FrameLayout containLayout;
    /**
     * Menu labels, one per drawer row; position i matches case i of the click switch in initState.
     */
    private ArrayList<String> sliderArray;
    /**
     * Badge counts parallel to sliderArray, kept as strings; UpdateCounter writes rows 0, 1 and 3
     * and the rest stay "0".
     */
    public List<String> sliderCount;
    private ListView listVw_slider;
    public NavigationMenuAdptr navigationMenuAdptr;
    /**
     * Stays null if its constructor throws in onCreate; onActivityResult checks for that.
     */
    private GoogleInappPurchase mHelper;
    ProgressDialogFragment loader = new ProgressDialogFragment();
    private boolean anyLocationProv;
    private String status;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features can only be requested before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        QUIZAPP.setCurrentActivity(this);
        setContentView(R.layout.home);
        ExceptionHandler.register(this, "http://crashserver.example/wconnect/ws/crashcall.php?");


        // a purchase that was not yet confirmed by the server is sent again
        if (DataToPref.getSharedPreferanceData(MainActivity.this, "user_in_app").equalsIgnoreCase("1")) {
            upDateInAppToServer();
        }

        try {
            mHelper = new GoogleInappPurchase(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Eight rows are built here, each starting with a count of "0"; both lists must stay the
        // same length because rows are addressed by the same index in each.
        sliderArray = new ArrayList<String>();
        sliderCount = new ArrayList<String>();
        sliderArray.add(getString(R.string.running));
        sliderCount.add("0");
        sliderArray.add(getString(R.string._new));
        sliderCount.add("0");
        sliderArray.add(getString(R.string._private));
        sliderCount.add("0");
        sliderArray.add(getString(R.string.friends));
        sliderCount.add("0");
        sliderArray.add(getString(R.string.profile));
        sliderCount.add("0");
        sliderArray.add(getString(R.string.settings));
        sliderCount.add("0");
        sliderArray.add(getString(R.string.share));
        sliderCount.add("0");
        // Row 7 uses a fixed label rather than a string resource.
        sliderArray.add("SHARE ON FACEBOOK");
        sliderCount.add("0");

        // Runs after setContentView so the img_share view exists for the generated binder to
        // attach onShare to.
        ButterKnife.bind(this);
        listVw_slider = (ListView) findViewById(R.id.menu_listview);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerLayout.setDrawerListener(this);
        containLayout = (FrameLayout) findViewById(R.id.activity_main_content_fragment);
        // initState needs listVw_slider already found, and it also starts the first counter
        // request.
        initState();
        RunningFrag frag = new RunningFrag();
        frag.setCallback(this);
        frag.setCliked(this);
        // The first screen is marked with "0"; choosing Running from the menu later stores "1"
        // instead.
        DataToPref.setSharedPreferanceData(this, "is_runnings_flag", "0");
        // Added to the back stack like every other screen, so the stack holds one entry at launch
        // and back from here finishes the activity.
        replaceFragment(frag);


        // Initialized before the ShareDialog below is built.
        FacebookSdk.sdkInitialize(getApplicationContext());

        callbackManager = CallbackManager.Factory.create();


        shareDialog = new ShareDialog(MainActivity.this);


        // All three share callbacks are empty, so share outcomes are ignored.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
            }

        });


    }

    /**
     * If mHelper was never created, the resulting exception is caught and printed, so the call
     * does nothing.
     */
    public void buyInApp() {
        try {
            mHelper.toCallTESTInApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // An open start drawer takes the back press on its own; nothing is popped.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            // super pops the top back-stack entry, so the count read next already reflects that
            // pop.
            super.onBackPressed();
            // Zero means the first screen was just popped: launch (1 entry), back, 0 entries, so
            // QUIZAPP.clearActivity is called and the activity finishes.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                QUIZAPP.clearActivity();
                finish();
            } else {
                // Re-highlights the menu row of the screen now on top; rows 0 to 4 map to these
                // five types, and any other screen, such as settings, leaves the highlight as it
                // was.
                Fragment fm = getSupportFragmentManager().findFragmentById(R.id.activity_main_content_fragment);

                if (fm instanceof RunningFrag) {
                    navigationMenuAdptr.setSlectIteam(0);
                    navigationMenuAdptr.notifyDataSetChanged();
                } else if (fm instanceof NewFrag) {
                    navigationMenuAdptr.setSlectIteam(1);
                    navigationMenuAdptr.notifyDataSetChanged();
                } else if (fm instanceof PrivateFrag) {
                    navigationMenuAdptr.setSlectIteam(2);
                    navigationMenuAdptr.notifyDataSetChanged();

                } else if (fm instanceof FriendsFrag) {
                    navigationMenuAdptr.setSlectIteam(3);
                    navigationMenuAdptr.notifyDataSetChanged();

                } else if (fm instanceof ProfileFrag) {
                    navigationMenuAdptr.setSlectIteam(4);
                    navigationMenuAdptr.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityVisible = true;
        anyLocationProv = false;
    }

    private void initState() {
        // Each row click arrives here with its position; rows 0 to 5 open screens and rows 6 and 7
        // share.
        navigationMenuAdptr = new NavigationMenuAdptr(MainActivity.this, sliderArray, new ViewCliked() {
            @Override
            public void onViewCliked(int i) {
                switch (i) {
                    // Each screen gets this activity as callback and click target before it is
                    // shown; if that screen is already on the back stack, replaceFragment returns
                    // to the existing instance and this new one is dropped.
                    case 0:
                        RunningFrag frag = new RunningFrag();
                        frag.setCallback(MainActivity.this);
                        frag.setCliked(MainActivity.this);
                        // Marks a menu-driven return to Running, unlike the "0" set at launch.
                        DataToPref.setSharedPreferanceData(MainActivity.this, "is_runnings_flag", "1");
                        replaceFragment(frag);
                        if (drawerLayout.isDrawerOpen(Gravity.START)) {
                            drawerLayout.closeDrawers();
                        }
                        break;
                    case 1:
                        NewFrag newFrag = new NewFrag();
                        newFrag.setCallback(MainActivity.this);
                        newFrag.setCliked(MainActivity.this);
                        replaceFragment(newFrag);
                        if (drawerLayout.isDrawerOpen(Gravity.START)) {
                            drawerLayout.closeDrawers();
                        }
                        break;
                    case 2:
                        if (drawerLayout.isDrawerOpen(Gravity.START)) {
                            drawerLayout.closeDrawers();
                        }
                        PrivateFrag privateFrag = new PrivateFrag();
                        privateFrag.setCallback(MainActivity.this);
                        privateFrag.setCliked(MainActivity.this);
                        replaceFragment(privateFrag);
                        break;
                    case 3:
                        if (drawerLayout.isDrawerOpen(Gravity.START)) {
                            drawerLayout.closeDrawers();
                        }
                        FriendsFrag friendsFrag = new FriendsFrag();
                        friendsFrag.setCallback(MainActivity.this);
                        friendsFrag.setCliked(MainActivity.this);
                        replaceFragment(friendsFrag);
                        break;
                    case 4:
                        if (drawerLayout.isDrawerOpen(Gravity.START)) {
                            drawerLayout.closeDrawers();
                        }
                        if (drawerLayout.isDrawerOpen(Gravity.END)) {
                            drawerLayout.closeDrawers();
                        }
                        ProfileFrag profileFrag = new ProfileFrag();
                        profileFrag.setCallback(MainActivity.this);
                        profileFrag.setCliked(MainActivity.this);
                        replaceFragment(profileFrag);
                        break;
                    case 5:
                        if (drawerLayout.isDrawerOpen(Gravity.START)) {
                            drawerLayout.closeDrawers();
                        }
                        SettingsFrag settingsFrag = new SettingsFrag();
                        settingsFrag.setCallback(MainActivity.this);
                        settingsFrag.setCliked(MainActivity.this);
                        replaceFragment(settingsFrag);
                        break;
                    case 6:
                        onShare();
                        break;
                    case 7:
                        onFbShare();
                        break;

                    default:
                        break;
                }

            }

        }, sliderCount);
        listVw_slider.setAdapter(navigationMenuAdptr);
        // Counts start at "0" and are filled in when UpdateCounter's request returns.
        UpdateCounter();

    }

    /**
     * Purchase results go to the helper first; only codes it does not handle reach super, and
     * without a helper every result does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mHelper != null) {
            if (!mHelper.getHelper().handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                // Only a successful result handled by the helper counts as a purchase; the flag is
                // set before the server call so that, if the call fails, the next onCreate retries
                // it.
                if (resultCode == RESULT_OK) {
                    DataToPref.setSharedPreferanceData(MainActivity.this, "user_in_app", "1");
                    upDateInAppToServer();
                }
            }


        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reports the purchase to the server; the "user_in_app" flag is cleared only when the reply's
     * success field is "1", otherwise it stays "1" and onCreate sends it again.
     */
    public void upDateInAppToServer() {
        new GiveBuyVersionDetailsAsyncTask(MainActivity.this, new AsyncComplete<GiveBuyVersionDetails>() {
            @Override
            public void onTaskComplete(GiveBuyVersionDetails mT) {
                if (MainActivity.this != null) {
                    // A null reply shows the bad-response message and leaves the flag set.
                    if (mT != null) {
                        if (mT.getSucess().equalsIgnoreCase("1")) {
                            DataToPref.setSharedPreferanceData(MainActivity.this, "user_in_app", "");
                            try {
                                // The stored user is JSON; it is parsed, marked as bought and
                                // written back so later reads see the purchase.
                                LoginData loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(MainActivity.this, "stored_user"), LoginData.class);
                                loginData.setIsBuy("1");
                                DataToPref.setSharedPreferanceData(MainActivity.this, "stored_user", new Gson().toJson(loginData, LoginData.class));

                                // Every SettingsFrag held by the manager drops its ad right away
                                // instead of waiting for a reload.
                                List<Fragment> fragments = MainActivity.this.getSupportFragmentManager().getFragments();
                                for (Fragment fm : fragments) {
                                    if (fm instanceof SettingsFrag) {
                                        ((SettingsFrag) fm).removeAd();
                                    }
                                }
                            }catch (Exception e){
                                // If updating the stored user fails, the user is asked to restart,
                                // and the restart happens when that dialog is dismissed.
                                if (MainActivity.this != null) {
                                    GenralStaticAlerDialog.createDialog(MainActivity.this, MainActivity.this.getString(R.string.app_name), "Please Restart App for make change", new DialogDismiss() {
                                        @Override
                                        public void onDismiss() {
                                            RestartApp restApp = new RestartApp(MainActivity.this);
                                            restApp.reStartApp();
                                        }
                                    });
                                }
                            }
                            // Shown after the try either way, so a failed update produces both
                            // this dialog and the restart dialog.
                            GenralStaticAlerDialog.createDialog(MainActivity.this, MainActivity.this.getString(R.string.app_name), mT.getMsg(), null);
                        } else {
                            GenralStaticAlerDialog.createDialog(MainActivity.this, MainActivity.this.getString(R.string.app_name), mT.getMsg(), null);
                        }
                    } else {
                        GenralStaticAlerDialog.createDialog(MainActivity.this, MainActivity.this.getString(R.string.app_name), MainActivity.this.getString(R.string.badserver_responce), null);
                    }
                }
            }
        }).execute();
    }


    public void onFbShare() {


        // Link content with the app name as title and a fixed description, shown through the SDK
        // dialog in FEED mode.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.norvodex.thefinal&hl=en"))
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentDescription(
                        "The Final - a quiz tournament game with great prizes.\n\n" +
                                "Would you like to be the first Quiz World Champion? Register to makes sure you have one of the 1 million free seats. Play country, city and friends tournaments, with questions in many languages.")
                .build();


        shareDialog.show(content, ShareDialog.Mode.FEED);
    }


    /**
     * Fetches counts from the server asynchronously and updates badges only on a reply whose
     * success field is "1"; otherwise the old numbers stay. Called when the menu is built and each
     * time a drawer opens.
     */
    public void UpdateCounter() {
        new FriendRunningGameCountAsyncTask(MainActivity.this, new AsyncComplete<FriendCountHader>() {
            @Override
            public void onTaskComplete(FriendCountHader mT) {
                if (mT != null && mT.getSucess().equalsIgnoreCase("1")) {


                    // Indices follow the menu rows: 0 running, 1 new, 3 friends.
                    sliderCount.set(0, mT.getRunningCount() + "");
                    sliderCount.set(3, mT.getFriendCount() + "");
                    sliderCount.set(1, mT.getNewGameCount() + "");
                    navigationMenuAdptr.setCounts(sliderCount);
                    navigationMenuAdptr.notifyDataSetChanged();
                }
            }
        }).execute();
    }


    public void onClickHandler(View v) {
        int id = v.getId();
        switch (id) {

        }
    }

    @Override
    public void onClick(View view) {
        onClickHandler(view);
    }

    /**
     * Uses the class name as both back-stack name and tag, giving one entry per screen type.
     */
    public void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        final String fragmentTag = backStateName;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft;
        // Pops down to the newest entry with this name and keeps it on top; with stack Running,
        // New, Friends and New chosen, Friends is popped, the existing New shows, and the passed
        // fragment is never used.
        boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);
        // A new transaction runs only when nothing was popped and no fragment already carries this
        // tag.
        if (!fragmentPopped && manager.findFragmentByTag(fragmentTag) == null) {
            ft = manager.beginTransaction();
            ft.replace(R.id.activity_main_content_fragment, fragment, fragmentTag);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.addToBackStack(backStateName);
            ft.commit();
        }
    }

    /**
     * Removes this class's entry and everything above it, then replaces the content, adding a
     * back-stack entry only when isToBackStack is true; no tag is set, so the one-argument
     * version's tag lookup does not see fragments placed here.
     */
    protected void replaceFragment(Fragment fragment, boolean isToBackStack) {
        hideKeyboard();
        String backStateName = fragment.getClass().getName();

        FragmentManager manager = getSupportFragmentManager();
        // Inclusive pop by name, queued ahead of the commit below.
        manager.popBackStack(backStateName, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.activity_main_content_fragment, fragment);

        if (isToBackStack) {
            ft.addToBackStack(backStateName);

        }
        ft.commit();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Checked on every slide step, so on these screens the drawer is shut as soon as it starts
        // to move.
        Fragment fm = getSupportFragmentManager().findFragmentById(R.id.activity_main_content_fragment);
        // the drawer is not available on these screens
        if (fm instanceof QuizFrag || fm instanceof UserProfileFrag || fm instanceof GroupMainFrag || fm instanceof CupRoundFrag) {
            drawerLayout.closeDrawers();
        }
        // Moves the content with the drawer: a 300 px drawer at offset 0.5 shifts it 150 px, and
        // at 0 it returns to place.
        containLayout.setTranslationX(drawerView.getWidth() * slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Each opening refreshes the badge counts.
        UpdateCounter();
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Hides the keyboard first; getCurrentFocus returns null when no view has focus, and the
     * exception that causes is swallowed so the toggle still happens.
     */
    public void toggleEndDrawer() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Same as toggleEndDrawer, but toggles the start drawer.
     */
    @Override
    public void onDismiss() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * This activity is passed to each screen's setCliked; calls arriving here do nothing.
     */
    @Override
    public void onViewCliked(int id) {
    }


    /**
     * Unlike toggleEndDrawer, checks for a focused view instead of catching the failure; with no
     * focus it does nothing.
     */
    public void hideKeyboard() {
        if (MainActivity.this != null) {
            View view = MainActivity.this.getCurrentFocus();
            if (view != null) {

                InputMethodManager inputManager = (InputMethodManager)
                        MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * Reached by tapping img_share through the generated binder and by menu row 6.
     */
    @OnClick(R.id.img_share)
    public void onShare() {
        String _ShareText = "The Final - a quiz tournament game with great prizes.\n\n" +
                "Would you like to be the first Quiz World Champion? Register to makes sure you have one of the 1 million free seats. Play country, city and friends tournaments, with questions in many languages.";
        // Facebook's own app is left out of this chooser; row 7 shares to Facebook through the SDK
        // dialog instead.
        Share(getShareApplication(), _ShareText);
    }

    /**
     * Asks each NewFrag the manager holds to refresh its list; instanceof also skips any null
     * entries.
     */
    public void updateNewGameList() {
        List<Fragment> fragments = MainActivity.this.getSupportFragmentManager().getFragments();
        for (Fragment fm : fragments) {
            if (fm instanceof NewFrag) {
                ((NewFrag) fm).updateList();
            }
        }
    }

    // packages left out of the share chooser
    private List<String> getShareApplication() {
        List<String> mList = new ArrayList<>();
        mList.add("com.facebook.katana");
        return mList;
    }

    /**
     * Builds one explicit text/plain intent per app that answers ACTION_SEND for text, skipping
     * packages in PackageName; names are lower-cased before the check, so the list should hold
     * lower-case names.
     */
    private void Share(List<String> PackageName, String Text) {
        try {

            List<Intent> targetedShareIntents = new ArrayList<Intent>();

            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/*");
            List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);


            // With no matching apps, nothing is shown.
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    Intent targetedShare = new Intent(
                            android.content.Intent.ACTION_SEND);
                    targetedShare.setType("text/plain");
                    if (!PackageName.contains(info.activityInfo.packageName.toLowerCase())) {
                        targetedShare.putExtra(Intent.EXTRA_TEXT, Text);
                        targetedShare.setPackage(info.activityInfo.packageName.toLowerCase());
                        targetedShareIntents.add(targetedShare);
                    }
                }
                // The first intent becomes the chooser's main target and the rest are passed as
                // extra initial choices; if every app was excluded the list is empty, remove(0)
                // throws, and the catch only prints it.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                startActivity(chooserIntent);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
