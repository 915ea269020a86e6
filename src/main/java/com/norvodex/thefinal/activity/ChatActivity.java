/*
 * Shows a one-to-one chat with the friend whose profile is stored in preferences. It loads the
 * newest page of messages, pages older ones in when the list is scrolled to the top, appends sent
 * and incoming messages, and opens the no-connection screen on a broadcast. The first fetch in
 * chatListUpdate supplies ChatId, pageCount and dateandTime, which gate sending and paging and
 * feed the older-page requests. A null chatAdptr marks that first page as not yet loaded, so
 * chatListUpdate fetches instead of appending. Incoming messages arrive through addToAdpter, which
 * moves to the main thread before fetching them by chat id.
 */
package com.norvodex.thefinal.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.adapter.ChatAdptr;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.application.QUIZAPP;
import com.norvodex.thefinal.asyncTask.ChatListAsyncTask;
import com.norvodex.thefinal.asyncTask.ChatMessageAsyncTask;
import com.norvodex.thefinal.asyncTask.SendChatMultipartAsyncTask;
import com.norvodex.thefinal.error.ExceptionHandler;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.ViewCliked;
import com.norvodex.thefinal.pojo.ChatListData;
import com.norvodex.thefinal.pojo.ChatListHader;
import com.norvodex.thefinal.pojo.ChatMessageData;
import com.norvodex.thefinal.pojo.ChatMessageHader;
import com.norvodex.thefinal.pojo.FriendListData;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.PrototypeYouTurn;
import com.norvodex.thefinal.utils.CircleTransform;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatActivity extends ActionBarActivity {

    @Bind(R.id.lv_main)
    ListView lv_main;
    @Bind(R.id.et_msg)
    EditText et_msg;
    @Bind(R.id.hader_text)
    TextView hader_text;
    ChatAdptr chatAdptr;
    List<PrototypeYouTurn> listMain;
    LoginData loginData;
    FriendListData friendListData;
    /**
     * Number of pages reported by the first fetch; it stays 0 until then, which keeps the scroll
     * handler from requesting older pages before the adapter exists.
     */
    int pageCount = 0;
    /**
     * Static, so one flag is shared by every ChatActivity instance; it is true while an instance
     * is resumed and false after onPause.
     */
    public static boolean visible = true;
    public boolean isVisible() {
        return visible;
    }
    /**
     * Overrides Activity.setVisible but only writes the shared static flag.
     */
    @Override
    public void setVisible(boolean visible) {
        ChatActivity.visible=visible;
    }
    /**
     * Chat id taken from the first page, with 0 meaning not known yet. Being static, it holds the
     * last value written by any instance.
     */
    public static int ChatId = 0;
    @Bind(R.id.btn_send)
    ImageView btn_send;
    @Bind(R.id.iv_topBar)
    ImageView iv_topBar;
    @Bind(R.id.backButton)
    ImageView backButton;

    /**
     * Next older page to request; it starts at 1 and is incremented as each request is issued.
     */
    int currentPage = 1;
    /**
     * Timestamp from the first page, sent along with every older-page request.
     */
    String dateandTime = "";
    /**
     * Backing list the adapter shows; the first page's response replaces it with the server's
     * list.
     */
    List<ChatListData> chatListDatas = new ArrayList<>();

    /**
     * Cleared while a send is being started so that sendClicked does not begin a second one.
     */
    boolean enable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ExceptionHandler.register(this, "http://crashreport.example/wconnect/ws/crashcall.php?");
        ButterKnife.bind(this);

        // Finishes each ChatActivity held in the application's activity list before this one is
        // made the current activity.
        for (Activity activity : QUIZAPP.getActivity_List()) {
            if (activity instanceof ChatActivity) {
                activity.finish();
            }
        }
        QUIZAPP.setCurrentActivity(this);
        // Both objects are parsed from JSON in shared preferences; the friend's id, username and
        // thumbnail drive the screen and every request below.
        loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(this, "stored_user"), LoginData.class);
        friendListData = new Gson().fromJson(DataToPref.getSharedPreferanceData(this, "stored_friend_profile"), FriendListData.class);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        listMain = new ArrayList<>();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Loads the friend's thumbnail from the server's user_profile path into the top bar,
        // scaled to 50 by 50 and cropped to a circle.
        Picasso.with(ChatActivity.this).load(Constant.SERVER + "/user_profile/thumb1/" + friendListData.getProfileImageThumb1()).resize(50, 50).transform(new CircleTransform()).into(iv_topBar);
        hader_text.setText(friendListData.getUsername());
        // No adapter exists yet, so this fetches the first page instead of appending a message. The
        // chat id comes with that page; until then no message is sent, not even to the last chat.
        ChatId = 0;
        chatListUpdate();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        lv_main.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load the next page of older messages when scrolled to the top
                if (firstVisibleItem == 0) {
                    // Example: if the first page reported pageCount 3, scrolling to the top
                    // requests page 1 and then page 2, after which currentPage is 3 and no more
                    // requests go out. Because currentPage is bumped when a request is issued
                    // rather than when it returns, each onScroll at the top asks for the following
                    // page.
                    if (currentPage < pageCount) {

                        AsyncComplete asyncComplete = new AsyncComplete<ChatListHader>() {
                            @Override
                            public void onTaskComplete(ChatListHader mT) {

                                if (mT != null) {
                                    if (mT.getSucess().equalsIgnoreCase("1")) {
                                        List<ChatListData> newchatListDatas = mT.getData();
                                        // The old first visible row moves down by the number of
                                        // rows inserted above it; together with its pixel offset,
                                        // setSelectionFromTop keeps the same message on screen
                                        // instead of jumping to the inserted rows.
                                        int currentPosition = lv_main.getFirstVisiblePosition() + newchatListDatas.size();
                                        View v = lv_main.getChildAt(lv_main.getHeaderViewsCount());
                                        int top = (v == null) ? 0 : v.getTop();
                                        // Inserting each item at 0 reverses the page: a response
                                        // of a, b, c ends up as c, b, a above the existing rows,
                                        // matching the reversal applied to the first page.
                                        for (ChatListData data : newchatListDatas) {
                                            chatAdptr.insert(data, 0);
                                        }
                                        lv_main.setSelectionFromTop(currentPosition, top);
                                    } else {
                                        GenralStaticAlerDialog.createDialog(ChatActivity.this, getString(R.string.app_name), mT.getMsg(), null);
                                    }
                                } else {
                                    GenralStaticAlerDialog.createDialog(ChatActivity.this, getString(R.string.app_name), getString(R.string.badserver_responce), null);
                                }

                            }
                        };
                        // Older pages send the page number and the first fetch's dateandTime, with
                        // the third argument left empty.
                        new ChatListAsyncTask(ChatActivity.this, asyncComplete, friendListData.getId(), "" + currentPage++, "", dateandTime).execute();
                    }
                }
            }
        });
    }


    /**
     * Sends the typed text to the current chat id, then echoes it into the list locally without
     * waiting for the server; the send task's callback does nothing.
     */
    @OnClick({R.id.btn_send})
    public void sendClicked() {
        // Whitespace-only input is ignored, and so is a send before the first page gives the chat id.
        if (!et_msg.getText().toString().trim().equalsIgnoreCase("") && enable && ChatId != 0) {
            hideKeyboard();
            enable = false;
            // The first page, which gave the chat id, normally made the adapter; if it did not, an
            // empty one is created so the message is appended locally instead of triggering a fetch.
            if (chatAdptr == null) {
                chatAdptr = new ChatAdptr(ChatActivity.this, chatListDatas, new ViewCliked() {
                    @Override
                    public void onViewCliked(int i) {

                    }
                });
                lv_main.setAdapter(chatAdptr);
            }

            try {
                new SendChatMultipartAsyncTask(ChatActivity.this, new AsyncComplete<ChatListHader>() {
                    @Override
                    public void onTaskComplete(ChatListHader mT) {

                    }
                }, ChatId + "", et_msg.getText().toString()).execute();

                // chatListUpdate reads et_msg to build the local copy, so it must run before the
                // field is cleared.
                chatListUpdate();
                et_msg.setText("");
                enable = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    }


    /**
     * Hides the soft keyboard from the window of whichever view has focus; with no focused view it
     * does nothing.
     */
    public void hideKeyboard() {
        if (this != null) {

            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);


            }
        }
    }


    /**
     * With an adapter, appends the text in et_msg as a message from the logged-in user and scrolls
     * to it; without one, fetches the newest page and builds the adapter from it.
     */
    public void chatListUpdate() {
        if (chatAdptr != null) {
            try {
                // The local row carries only the chat id, the message text and the logged-in
                // user's id.
                ChatListData listData = new ChatListData();
                listData.setChatId(ChatId + "");
                listData.setMessage(et_msg.getText().toString());
                listData.setUserId(loginData.getId());
                chatAdptr.add(listData);
                lv_main.setSelection(chatAdptr.getCount() - 1);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            AsyncComplete asyncComplete = new AsyncComplete<ChatListHader>() {
                @Override
                public void onTaskComplete(ChatListHader mT) {
                    if (mT != null) {
                        if (mT.getSucess().equalsIgnoreCase("1")) {
                            // The scroll handler and sendClicked read these three values, so they
                            // are set before the adapter appears.
                            pageCount = mT.getPage();
                            dateandTime = mT.getDatetime();
                            ChatId = Integer.parseInt(mT.getChatId());
                            chatListDatas = mT.getData();
                            // The page is reversed so that the newest message sits at the bottom
                            // of the list.
                            Collections.reverse(chatListDatas);
                            chatAdptr = new ChatAdptr(ChatActivity.this, chatListDatas, new ViewCliked() {
                                @Override
                                public void onViewCliked(int i) {

                                }
                            });
                            lv_main.setAdapter(chatAdptr);
                        } else {
                            GenralStaticAlerDialog.createDialog(ChatActivity.this, getString(R.string.app_name), mT.getMsg(), null);
                        }
                    } else {
                        GenralStaticAlerDialog.createDialog(ChatActivity.this, getString(R.string.app_name), getString(R.string.badserver_responce), null);
                    }
                }
            };

            // The first fetch sends an empty page number and an empty datetime, with "9999" as the
            // third argument.
            new ChatListAsyncTask(ChatActivity.this, asyncComplete, friendListData.getId(), "", "9999", "").execute();
        }
    }

    /**
     * Opens the no-connection screen when an INTERNET_LOST broadcast arrives; it is registered
     * only between onResume and onPause.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent i = new Intent(context, InternetLose.class);
            startActivity(i);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(broadcastReceiver, new IntentFilter("INTERNET_LOST"));
        visible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        visible = false;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch swallows that.
        try {
            if (broadcastReceiver != null) {
                unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Fetches the messages for chatId and appends each to the adapter, scrolling to the last one.
     * A response without success is ignored without a dialog, and any exception while appending,
     * including one when no adapter exists yet, is caught and printed.
     */
    public void getNewMesage(String chatId) {
        new ChatMessageAsyncTask(ChatActivity.this, new AsyncComplete<ChatMessageHader>() {
            @Override
            public void onTaskComplete(ChatMessageHader mT) {
                if (mT != null) {
                    if (mT.getSucess().equalsIgnoreCase("1")) {
                        try {
                            for (ChatMessageData messageData : mT.getData()) {
                                ChatListData listData = new ChatListData();
                                listData.setChatId(messageData.getChatId());
                                listData.setMessage(messageData.getMessage());
                                listData.setUserId(messageData.getUserId());
                                chatAdptr.add(listData);
                                chatAdptr.notifyDataSetChanged();
                                lv_main.setSelection(chatAdptr.getCount() - 1);
                            }
                        } catch (Exception ex) {

                            ex.printStackTrace();
                        }

                    }
                }
            }
        }, chatId).execute();

    }

    /**
     * Posts the fetch to the main thread so that callers on other threads can use it; the
     * AsyncTask is then started from there and its callback runs there.
     */
    public void addToAdpter(final String chatId) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getNewMesage(chatId);
            }
        });
    }


}
