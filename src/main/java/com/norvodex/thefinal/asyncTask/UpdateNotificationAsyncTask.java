/*
 * Saves the user's notification settings on the server while a progress dialog is shown. The
 * UpdateNotification object carries one optional value per notification type. doInBackground
 * copies only the non-null values into the JSON body, posts it with the stored session headers and
 * parses the reply as a LoginHeader. Unlike the quiz tasks, onPostExecute always passes the result
 * to the callback and has no restart branch.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.ChatListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.LoginHeader;
import com.norvodex.thefinal.pojo.UpdateNotification;
import com.norvodex.thefinal.utils.AlertUtils;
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

public class UpdateNotificationAsyncTask extends AsyncTask<Void, Void, LoginHeader> {
    Context context;
    AsyncComplete<LoginHeader> callBack;
    UpdateNotification data;
    ChatListHader chatListHader;

    public UpdateNotificationAsyncTask(Context context, AsyncComplete<LoginHeader> callBack, UpdateNotification data) {
        this.context = context;
        this.callBack = callBack;
        this.data = data;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog opened here is closed only in onPostExecute, after the callback has run.
        AlertUtils.showCustomProgressDialog("", "Please wait..", context);
    }

    @Override
    protected LoginHeader doInBackground(Void... voids) {
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            JSONObject mObject = new JSONObject();
            mObject.put("method", "update_notification");
            // Each setting is sent only when set. Example: if only noti_main is non-null, the body
            // holds just method and noti_main, and the other settings are left out of the request.
            if (data.getNoti_private()!= null) {
                mObject.put("noti_private", data.getNoti_private());
            }
            if (data.getNoti_main()!= null) {
                mObject.put("noti_main", data.getNoti_main());
            }
            if (data.getNoti_frnd_invitation_send()!= null) {
                mObject.put("noti_frnd_invitation_send", data.getNoti_frnd_invitation_send());
            }
            if (data.getNoti_frnd_invitation_accept()!= null) {
                mObject.put("noti_frnd_invitation_accept", data.getNoti_frnd_invitation_accept());
            }

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data", mObject.toString()));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Session headers come from the stored user; if that entry is missing, the request is
            // skipped and the callback gets null.
            LoginData loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(context, "stored_user"), LoginData.class);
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
    protected void onPostExecute(LoginHeader loginHeader) {
        super.onPostExecute(loginHeader);
        // The callback receives null whenever the request failed or the reply could not be parsed,
        // including a failure-code reply, which is passed through as is.
        callBack.onTaskComplete(loginHeader);
        AlertUtils.dismissDialog();

    }

    /**
     * Any parse error is swallowed and null is returned, the same as for an empty response.
     */
    private LoginHeader parsing(String response) {
        LoginHeader header = null;
        try {
            Gson mGson = new Gson();
            header = mGson.fromJson(response, LoginHeader.class);
        } catch (JsonSyntaxException e) {


        } catch (Exception e) {

        }
        return header;
    }
}
