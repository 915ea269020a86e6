/*
 * Fetches a page of chat entries for a selected user from service.php and delivers them as a
 * ChatListHader. The background step builds a chat_list JSON request from the constructor's four
 * values, adds the stored user's session headers and parses the reply. onPostExecute then either
 * passes the result to the callback or, when the server's success field is "-1", restarts the app
 * through RestartApp. This task opens no progress dialog of its own before the dismiss call in
 * onPostExecute.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.ChatListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.AlertUtils;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.RestartApp;
import com.norvodex.thefinal.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ChatListAsyncTask extends AsyncTask<Void, Void, ChatListHader> {
    Context context;
    AsyncComplete<ChatListHader> callBack;
    /**
     * select_user_id, page, init and datetime are forwarded unchanged, as strings, into the JSON
     * payload; nothing checks that page is numeric.
     */
    String select_user_id;
    String page;
    String init;
    String datetime;
    ChatListHader chatListHader;

    public ChatListAsyncTask(Context context, AsyncComplete<ChatListHader> callBack, String select_user_id, String page, String init, String datetime) {
        this.context = context;
        this.callBack = callBack;
        this.select_user_id = select_user_id;
        this.page = page;
        this.init = init;
        this.datetime = datetime;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected ChatListHader doInBackground(Void... params) {
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            // Payload example: method chat_list, select_user_id 7, page 1, with init and datetime
            // as given, all serialized into the single data form field.
            JSONObject mObject = new JSONObject();
            mObject.put("method", "chat_list");
            mObject.put("select_user_id", select_user_id);
            mObject.put("page", page);
            mObject.put("init", init);
            mObject.put("datetime", datetime);
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data", mObject.toString()));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            Gson gson = new Gson();
            // If stored_user holds no record, loginData is null and the next line throws; the
            // catch then leaves responce empty.
            LoginData loginData = gson.fromJson(DataToPref.getSharedPreferanceData(context, "stored_user"), LoginData.class);
            mHttpPost.addHeader("user_session", loginData.getUserSessionId());
            mHttpPost.addHeader("user_id", loginData.getId());
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);
            HttpEntity entity = mHttpResponse.getEntity();
            responce = EntityUtils.toString(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsing(responce);
    }

    @Override
    protected void onPostExecute(ChatListHader chatListHader) {
        super.onPostExecute(chatListHader);
        AlertUtils.dismissDialog();
        try {
            // Only a parsed reply with success -1 triggers a restart; null or any other status
            // goes to the callback, which must handle null.
            if (chatListHader == null || !chatListHader.getSucess().equalsIgnoreCase("-1")) {
                callBack.onTaskComplete(chatListHader);
            } else {
                RestartApp restartApp = new RestartApp(context);
                restartApp.reStartApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a ChatListHader with success 0 and the bad-server string when Gson rejects the text,
     * so the UI has a message to show.
     */
    private ChatListHader parsing(String response) {
        ChatListHader mList = null;
        try {
            Gson mGson = new Gson();
            mList = mGson.fromJson(response, ChatListHader.class);
        } catch (JsonSyntaxException e) {
            mList = new ChatListHader();
            mList.setSucess("0");
            mList.setMsg(context.getString(R.string.badserver_responce));
        } catch (Exception e) {
            mList = new ChatListHader();
            mList.setSucess("0");
            mList.setMsg(context.getString(R.string.badserver_responce));
        }
        return mList;
    }

}
