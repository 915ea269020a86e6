/*
 * Loads the details of a group cup for one tournament id and delivers them to an AsyncComplete
 * callback. A progress dialog is shown on the UI thread, and a worker thread makes an
 * authenticated POST of a JSON "data" field. The body is parsed with Gson into
 * GroupCupDetailsHader. The dialog is then dismissed, and the app either calls the callback or
 * restarts when the reply's success value is "-1".
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.ChatListHader;
import com.norvodex.thefinal.pojo.GroupCupDetailsHader;
import com.norvodex.thefinal.pojo.LoginData;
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

public class GroupCupDetailsAsyncTask extends AsyncTask<Void, Void, GroupCupDetailsHader> {
    Context context;
    AsyncComplete<GroupCupDetailsHader> mCallBack;
    ChatListHader chatListHader;
    String tournament_id;
    /**
     * tournament_id is kept as given and becomes the only request parameter besides the method
     * name.
     */
    public GroupCupDetailsAsyncTask(Context context, AsyncComplete<GroupCupDetailsHader> mCallBack, String tournament_id){
        this.context = context;
        this.mCallBack = mCallBack;
        this.tournament_id=tournament_id;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AlertUtils.showCustomProgressDialog("", "Please wait..", context);
    }

    @Override
    protected GroupCupDetailsHader doInBackground(Void... params) {
        // Left empty when building or sending the request fails, so control still reaches parsing
        // instead of leaving the method through an exception.
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            JSONObject mObject = new JSONObject();
            mObject.put("method","group_cup_details");
            mObject.put("tournament_id",tournament_id);
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data",mObject.toString()));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Both headers come from the login data saved under "stored_user"; without a stored
            // user, loginData is null and the try ends before anything is sent.
            LoginData loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(context, "stored_user"), LoginData.class);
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
    protected void onPostExecute(GroupCupDetailsHader groupCupDetailsHader) {
        super.onPostExecute(groupCupDetailsHader);

        AlertUtils.dismissDialog();
        try {
            // A null result skips the success check and goes straight to the callback, so the
            // caller sees failures as null; only an explicit "-1" causes the restart.
            if (groupCupDetailsHader == null || !groupCupDetailsHader.getSucess().equalsIgnoreCase("-1"))
            {
                mCallBack.onTaskComplete(groupCupDetailsHader);
            }

            else {
                RestartApp restartApp = new RestartApp(context);
                restartApp.reStartApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every exception is caught here with its stack trace printed, and null is returned in its
     * place.
     */
    private GroupCupDetailsHader parsing(String response) {
        GroupCupDetailsHader hader = null;
        try {
            Gson mGson = new Gson();
            hader = mGson.fromJson(response, GroupCupDetailsHader.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hader;
    }
}
