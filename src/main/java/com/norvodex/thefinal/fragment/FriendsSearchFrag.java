/*
 * Searches users by name, page by page, and lists the matches so the user can open a match's
 * profile or send it an invitation. The search button resets the page counter and the results,
 * then calls doSearch. doSearch passes the field text and page number to a background task, whose
 * callback appends the results, updates the adapter and advances the page. Reaching the end of the
 * list calls doSearch again. listMain and page are instance fields that outlive the view, so a
 * rebuilt view redraws the saved rows and fetches one more page.
 */
package com.norvodex.thefinal.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.paging.listview.PagingListView;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.adapter.FriendsSearchAdptr;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.asyncTask.FriendSearchAsyncTask;
import com.norvodex.thefinal.asyncTask.SendInvitationAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.ViewCliked;
import com.norvodex.thefinal.pojo.SearchUserListData;
import com.norvodex.thefinal.pojo.SearchUserListHader;
import com.norvodex.thefinal.utils.AlertUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendsSearchFrag extends BaseFragment {

    @Bind(R.id.lv_main)
    PagingListView lv_main;
    FriendsSearchAdptr friendsAdptr;

    @Bind(R.id.et_username)
    EditText et_username;

    /**
     * Holds every loaded result across pages; it outlives the fragment's view, and onPause
     * replaces it with the adapter's list.
     */
    List<SearchUserListData> listMain=new ArrayList<>();

    /**
     * Next page number to request: set to 1 by a new search and raised by one only after a
     * successful response, so a failed page is requested again with the same number.
     */
    int page=1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_search, container, false);

        ButterKnife.bind(this, view);

        // Runs both when the field gains focus and when it loses it, so tapping into the field
        // also hides the keyboard.
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hideKeyboard();
            }
        });

        lv_main.setPagingableListener(new PagingListView.Pagingable() {
            @Override
            public void onLoadMoreItems() {
               doSearch();
            }
        });

        // listMain starts empty, so it holds rows only when the view is rebuilt after results were
        // loaded; those rows are shown again before the delayed request below.
        if(listMain.size()!=0){

            friendsAdptr = new FriendsSearchAdptr(getActivity(), listMain, new ViewCliked() {
                @Override
                public void onViewCliked(int id) {
                    sendInvitation(id);
                }
            });
            lv_main.setAdapter(friendsAdptr);

            // Ten or more saved rows count as a full page, so more may exist: 10 rows enable
            // paging, 9 disable it.
            if (listMain.size() > 9) {
                lv_main.setHasMoreItems(true);
            } else {
                lv_main.setHasMoreItems(false);
            }

            // After 100 ms, requests the next page for the current text and appends it.
            et_username.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doSearch();
                }
            },100);
        }

        return view;
    }

    public void hideKeyboard() {
        if (this != null) {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @OnClick(R.id.btn_search)
    public void btnSearchClicked() {
        hideKeyboard();

        page=1;

        listMain.removeAll(listMain);

        // The progress dialog is shown only for a non-empty query, matching doSearch, which
        // otherwise shows an alert instead of starting a task.
        if (!et_username.getText().toString().trim().equalsIgnoreCase("")) {
            AlertUtils.showCustomProgressDialog("", getString(R.string.plz_wait), getActivity());
        }

        doSearch();
    }

    public void doSearch() {
        if (!et_username.getText().toString().trim().equalsIgnoreCase("")) {

            // The field text is passed as typed, and the page number as a decimal string.
            new FriendSearchAsyncTask(getActivity(), new AsyncComplete<SearchUserListHader>() {
                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public void onTaskComplete(SearchUserListHader headerz) {
                    // Dismissed on every response, including paging loads that never showed a
                    // dialog.
                    AlertUtils.dismissDialog();

                    // Ends the list's loading state; whether more pages exist is set again below
                    // from the response.
                    lv_main.onFinishLoading(false, null);

                    if (headerz != null) {
                        if (headerz.getSucess().equalsIgnoreCase("1")) {

                            listMain.addAll(headerz.getData());

                            if (friendsAdptr != null) {
                                // Saves the first visible row and its offset below the list's top
                                // padding, then restores both after the refresh, so appending a
                                // page does not jump the scroll; e.g. row 12 sitting at -30 px
                                // stays at -30 px.
                                int index = lv_main.getFirstVisiblePosition();
                                View v = lv_main.getChildAt(0);
                                int top = (v == null) ? 0 : (v.getTop() - lv_main.getPaddingTop());

                                friendsAdptr.setList(listMain);
                                friendsAdptr.notifyDataSetChanged();

                                lv_main.setSelectionFromTop(index, top);

                            } else {
                                friendsAdptr = new FriendsSearchAdptr(getActivity(), listMain, new ViewCliked() {
                                    @Override
                                    public void onViewCliked(int id) {
                                        sendInvitation(id);
                                    }
                                });
                                lv_main.setAdapter(friendsAdptr);
                            }

                            // Decided from the size of this page alone: a page of 10 or more keeps
                            // paging on, and fewer stops it.
                            if (headerz.getData().size()>9){
                                lv_main.setHasMoreItems(true);
                            }else{
                                lv_main.setHasMoreItems(false);
                            }

                            ++page;
                        } else {
                            lv_main.setHasMoreItems(false);
                            // A failure after earlier pages only stops paging, without a message;
                            // the dialog appears only when nothing is listed.
                            if(listMain.size()==0){
                                GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), headerz.getMsg(), null);
                            }
                        }
                    } else {
                        lv_main.setHasMoreItems(false);

                        if(listMain.size()==0){
                            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                        }
                    }
                }
            }, et_username.getText().toString(),""+page).execute();
        } else {
            // Also reached from paging, or from the delayed call after a rebuilt view, if the
            // field has been cleared.
            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), "Please enter username to search", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

        // Takes back the adapter's list, so rows it removed after invitations stay out of the
        // saved results; skipped while listMain is empty, when the adapter may not exist yet.
        if(listMain.size()!=0) {
            listMain = friendsAdptr.getList();
        }

    }

    /**
     * A positive id opens that user's profile with status "INVITE" through the host MainActivity.
     * A zero or negative id instead sends an invitation in the background and, on success, drops
     * the matching row from the adapter.
     */
    public void sendInvitation(final int id) {

        if(id>0){

            UserProfileFrag userProfileFrag = new UserProfileFrag();
            MainActivity mainActivity = (MainActivity) getActivity();
            userProfileFrag.setCliked(mainActivity);
            userProfileFrag.setCallback(mainActivity);

            Bundle b=new Bundle();
            b.putString("status","INVITE");
            b.putInt("id", id);

            userProfileFrag.setArguments(b);

            mainActivity.replaceFragment(userProfileFrag);
        }else {

            // a non-positive id carries the user id after its leading sign character
            new SendInvitationAsyncTask(getActivity(), new AsyncComplete<SearchUserListHader>() {
                @Override
                public void onTaskComplete(SearchUserListHader headerz) {
                    if (headerz != null) {
                        if (headerz.getSucess().equalsIgnoreCase("1")) {
                            for (SearchUserListData searchUserListData : listMain) {
                                // Rows are matched on the id text after the sign; e.g. -42 gives
                                // "-42" and then "42". Only the first matching row is removed from
                                // the adapter.
                                if (searchUserListData.getId().equalsIgnoreCase(("" + id).substring(1))) {
                                    friendsAdptr.remove(searchUserListData);
                                    break;
                                }
                            }

                        } else {
                            // A refused invitation shows the server's message and leaves the list
                            // unchanged.
                            GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), headerz.getMsg(), null);
                        }
                    } else {
                        GenralStaticAlerDialog.createDialog(getActivity(), getString(R.string.app_name), getString(R.string.badserver_responce), null);
                    }
                }
            }, ("" + id).substring(1)).execute();
        }
    }
}
