/*
 * Loads the messages of one chat thread, identified by chat_reply_id, from service.php as a
 * ChatMessageHader. doInBackground sends a chat_message request with the stored user's session and
 * user id headers, and parsing turns the reply into an object or into a failure object with
 * success 0. onPostExecute dismisses the shared dialog and routes the result to the callback,
 * except that a success value of -1 restarts the app instead.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.ChatListHader;
import com.norvodex.thefinal.pojo.ChatMessageHader;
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

public class ChatMessageAsyncTask extends AsyncTask<Void, Void, ChatMessageHader> {
    Context context;
    AsyncComplete<ChatMessageHader> callBack;
    /**
     * Only chat_reply_id is set by the constructor and sent in the request.
     */
    String chat_reply_id;
    ChatListHader chatListHader;
    String page;
    String init;
    String datetime;

    public ChatMessageAsyncTask(Context context, AsyncComplete<ChatMessageHader> callBack, String chat_reply_id) {
        this.context = context;
        this.callBack = callBack;
        this.chat_reply_id = chat_reply_id;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected ChatMessageHader doInBackground(Void... params) {
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            // The request body is one form field, data, holding
            // {"method":"chat_message","chat_reply_id":...}.
            JSONObject mObject = new JSONObject();
            mObject.put("method", "chat_message");
            mObject.put("chat_reply_id", chat_reply_id);
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data", mObject.toString()));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            Gson gson = new Gson();
            // The session id and user id come from the login record saved under stored_user; a
            // missing record makes loginData null and ends the try block here.
            LoginData loginData = gson.fromJson(DataToPref.getSharedPreferanceData(context, "stored_user"), LoginData.class);
            mHttpPost.addHeader("user_session", loginData.getUserSessionId());
            mHttpPost.addHeader("user_id", loginData.getId());
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);
            HttpEntity entity = mHttpResponse.getEntity();
            // EntityUtils reads the whole body into a string; a failure anywhere above keeps
            // responce empty.
            responce = EntityUtils.toString(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsing(responce);
    }

    @Override
    protected void onPostExecute(ChatMessageHader chatMessageHader) {
        super.onPostExecute(chatMessageHader);
        AlertUtils.dismissDialog();
        try {
            // The comparison ignores case; a null success field throws, is printed by the catch,
            // and the callback is then skipped.
            if (chatMessageHader == null || !chatMessageHader.getSucess().equalsIgnoreCase("-1")) {
                callBack.onTaskComplete(chatMessageHader);
            } else {
                RestartApp restartApp = new RestartApp(context);
                restartApp.reStartApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both failure branches build the same fallback, with success 0 and the bad-server message, so
     * callers see one error shape.
     */
    private ChatMessageHader parsing(String response) {
        ChatMessageHader mList = null;
        try {
            Gson mGson = new Gson();
            mList = mGson.fromJson(response, ChatMessageHader.class);
        } catch (JsonSyntaxException e) {
            mList = new ChatMessageHader();
            mList.setSucess("0");
            mList.setMsg(context.getString(R.string.badserver_responce));
        } catch (Exception e) {
            mList = new ChatMessageHader();
            mList.setSucess("0");
            mList.setMsg(context.getString(R.string.badserver_responce));
        }
        return mList;
    }

}
