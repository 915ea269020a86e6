/*
 * Loads the running-game list from the server in the background and hands the parsed
 * RunningGameHader to the AsyncComplete callback on the UI thread. onPreExecute shows a progress
 * dialog. doInBackground posts one form field, "data", holding a JSON object with method
 * "running_game", and adds the session headers from the stored login. parsing turns the body into
 * a RunningGameHader. onPostExecute closes the dialog, then either delivers the result or restarts
 * the app. The Context must be able to host a dialog and read shared preferences, because both the
 * dialog and the login lookup go through it.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.FriendListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.RunningGameHader;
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

public class RunningGameAsyncTask extends AsyncTask<Void, Void, RunningGameHader> {
    /**
     * Used for the progress dialog, the shared-preference lookup, the string resources in parsing
     * and RestartApp.
     */
    Context context;
    AsyncComplete<RunningGameHader> callBack;
    FriendListHader friendListHader;

    public RunningGameAsyncTask(Context context,
                                AsyncComplete<RunningGameHader> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown before the request and closed at the start of onPostExecute, so the dialog is
        // closed on every result path.
        AlertUtils.showCustomProgressDialog("", "Please wait..", context);

    }

    @Override
    protected RunningGameHader doInBackground(Void... params) {
        HttpClient mHttpClient;
        HttpPost mHttpPost;
        // Stays empty if any step of the request throws, so parsing then receives an empty string.
        String responce = "";
        try {
            mHttpClient = new DefaultHttpClient();
            mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            JSONObject mObject = new JSONObject();

            mObject.put("method", "running_game");
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data", mObject.toString()));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // The user_session and user_id headers come from the LoginData JSON stored under
            // "stored_user". If that lookup yields null, the header lines throw, the catch below
            // prints the exception, and the empty response goes on to parsing.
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
    protected void onPostExecute(RunningGameHader runningGameHader) {
        super.onPostExecute(runningGameHader);
        AlertUtils.dismissDialog();
        // A null result is still passed to the callback, so callers must accept null. Gson returns
        // null for an empty body, which is what a failed request leaves behind.
        if(runningGameHader==null)
        {
            callBack.onTaskComplete(runningGameHader);
            AlertUtils.dismissDialog();

        }
        else if (!runningGameHader.getSucess().equalsIgnoreCase("-1")) {

            // Any success value other than "-1" (compared ignoring case) reaches the callback.
            // Exactly "-1" restarts the app, and the callback is not called at all.
            callBack.onTaskComplete(runningGameHader);
        } else {
            RestartApp restartApp = new RestartApp(context);
            restartApp.reStartApp();
        }
    }


    /**
     * Malformed JSON or any other Gson failure yields a header with success "0" and the bad-server
     * message from resources instead of null. An empty body still comes back as null.
     */
    private RunningGameHader parsing(String response) {


        RunningGameHader mList = null;
        try {
            Gson mGson = new Gson();
            mList = mGson.fromJson(response, RunningGameHader.class);
        } catch (JsonSyntaxException e) {

            RunningGameHader hader = new RunningGameHader();
            hader.setSucess("0");
            hader.setMsg(context.getString(R.string.badserver_responce));

            return (hader);

        } catch (Exception e) {

            RunningGameHader hader = new RunningGameHader();
            hader.setSucess("0");
            hader.setMsg(context.getString(R.string.badserver_responce));
            return (hader);
        }
        return (mList);
    }

}
