/*
 * Sends one chat message to the server in the background and returns the server's reply, parsed as
 * a ChatListHader, to the AsyncComplete callback. doInBackground posts one form field, "data",
 * holding a JSON object with method "send_chat", the chat id and the message text, and adds the
 * session headers taken from the stored login. parsing then converts the reply. No progress dialog
 * is shown, and the reply goes to the callback without any success check or restart.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.ChatListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.Constant;

import java.util.ArrayList;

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

public class SendChatAsyncTask extends AsyncTask<Void, Void, ChatListHader> {
    Context context;
    AsyncComplete<ChatListHader> callBack;
    ChatListHader chatListHader;
    /**
     * Both are sent to the server exactly as the caller passed them to the constructor.
     */
    String chat_id,message;

    public SendChatAsyncTask(Context context,
                             AsyncComplete<ChatListHader> callBack,String chat_id,String message) {
        this.context = context;
        this.callBack = callBack;
        this.chat_id=chat_id;
        this.message=message;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected ChatListHader doInBackground(Void... params) {
        HttpClient mHttpClient;
        HttpPost mHttpPost;
        // Left empty if the request throws, so parsing then gets an empty string and returns null.
        String responce = "";
        try {
            mHttpClient = new DefaultHttpClient();
            mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            JSONObject mObject = new JSONObject();
            // The server picks the operation by the "method" key; chat_id and message travel in
            // the same JSON object.
            mObject.put("method", "send_chat");
            mObject.put("chat_id", chat_id);
            mObject.put("message", message);


            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data", mObject.toString()));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Session headers come from the LoginData JSON stored under "stored_user". A failure
            // here is absorbed by the catch below like a network failure.
            LoginData loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(context,"stored_user"), LoginData.class);
            mHttpPost.addHeader("user_session",loginData.getUserSessionId());
            mHttpPost.addHeader("user_id",loginData.getId());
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
        // Called with whatever parsing returned, including null when the request failed or the
        // body could not be parsed.
        callBack.onTaskComplete(chatListHader);
    }


    /**
     * Every Gson failure is caught and produces null, and an empty body also gives null, so the
     * callback sees null as the only failure signal from this task.
     */
    private ChatListHader parsing(String response) {
        ChatListHader mList = null;
        try {
            Gson mGson = new Gson();
            mList = mGson.fromJson(response, ChatListHader.class);
        } catch (JsonSyntaxException e) {
        } catch (Exception e) {
        }
        return (mList);
    }

}
