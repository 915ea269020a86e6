/*
 * Fetches a user's profile from the server by id and delivers it to the callback. doInBackground
 * posts a user_details request with the logged-in user's session headers and parses the reply.
 * parsing replaces malformed replies with a failure header carrying a localized message.
 * onPostExecute forwards the header, or restarts the app when the server answers "-1".
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.UserDetailsHader;
import com.norvodex.thefinal.utils.AlertUtils;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.RestartApp;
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

public class UserDetailsAsyncTask extends AsyncTask<Void, Void, UserDetailsHader> {
    Context context;
    AsyncComplete<UserDetailsHader> callBack;
    /**
     * Id of the user whose details are requested; it travels in the JSON body and may differ from
     * the logged-in user sent in the user_id header.
     */
    String userId;

    UserDetailsHader userDetailsHader;

    public UserDetailsAsyncTask(Context context, AsyncComplete<UserDetailsHader> callBack, String userId) {
        this.context = context;
        this.callBack = callBack;
        this.userId = userId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected UserDetailsHader doInBackground(Void... voids) {
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            JSONObject mObject = new JSONObject();
            mObject.put("method", "user_details");
            // The two user_id values are distinct: this one is in the data field, while the header
            // below carries the stored login id.
            mObject.put("user_id", userId);
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data", mObject.toString()));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
    protected void onPostExecute(UserDetailsHader userDetailsHader) {
        super.onPostExecute(userDetailsHader);
        // Runs before branching, so any open progress dialog closes on every outcome, including
        // the restart path; this task never opens one itself.
        AlertUtils.dismissDialog();
        try {
            // Example: a success value of "0" from parsing a bad reply reaches the callback, while
            // "-1" restarts the app. A null success value throws and is caught, so nothing further
            // happens.
            if (userDetailsHader == null || !userDetailsHader.getSucess().equalsIgnoreCase("-1")) {
                callBack.onTaskComplete(userDetailsHader);
            } else {
                RestartApp restartApp = new RestartApp(context);
                restartApp.reStartApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private UserDetailsHader parsing(String response) {
        UserDetailsHader mList;
        try {
            Gson mGson = new Gson();
            // Malformed JSON is caught below and becomes a header with success "0" and the
            // bad-server message. An empty response after a network failure makes Gson return null
            // without throwing, so null can still reach onPostExecute.
            mList = mGson.fromJson(response, UserDetailsHader.class);
        } catch (JsonSyntaxException e) {
            mList = new UserDetailsHader();
            mList.setSucess("0");
            mList.setMsg(context.getString(R.string.badserver_responce));
        } catch (Exception e) {
            mList = new UserDetailsHader();
            mList.setSucess("0");
            mList.setMsg(context.getString(R.string.badserver_responce));

        }
        return mList;
    }
}
