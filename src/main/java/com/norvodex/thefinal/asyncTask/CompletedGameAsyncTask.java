/*
 * Loads one page of completed tournaments from service.php and hands it to a callback as a
 * CompletedTournamentListHader. doInBackground sends a Completed_tournament_list request carrying
 * the page, with session headers taken from the stored login record, and parsing converts the
 * reply or substitutes a failure object. onPostExecute dismisses the shared dialog, then passes
 * the result on unless its success field is "-1", in which case the app is restarted through
 * RestartApp. No dialog is opened in onPreExecute.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.CompletedTournamentListHader;
import com.norvodex.thefinal.pojo.FriendListHader;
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

public class CompletedGameAsyncTask extends AsyncTask<Void, Void, CompletedTournamentListHader> {
    Context context;
    AsyncComplete<CompletedTournamentListHader> callBack;
    /**
     * Sent as page in the JSON payload, as a string.
     */
    String page;
    FriendListHader friendListHader;

    public CompletedGameAsyncTask(Context context, AsyncComplete<CompletedTournamentListHader> callBack, String page) {
        this.context = context;
        this.callBack = callBack;
        this.page = page;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected CompletedTournamentListHader doInBackground(Void... params) {
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            JSONObject mObject = new JSONObject();
            // The method name starts with a capital C and is sent exactly as written.
            mObject.put("method", "Completed_tournament_list");
            mObject.put("page", page);
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data", mObject.toString()));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            Gson gson = new Gson();
            // The stored_user preference must hold a login record; otherwise loginData is null,
            // the header lines throw, and responce stays empty.
            LoginData loginData = gson.fromJson(DataToPref.getSharedPreferanceData(context, "stored_user"), LoginData.class);
            mHttpPost.addHeader("user_session", loginData.getUserSessionId());
            mHttpPost.addHeader("user_id", loginData.getId());
            HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);
            HttpEntity entity = mHttpResponse.getEntity();
            // The body is read fully into responce, which parsing then converts on the background
            // thread.
            responce = EntityUtils.toString(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsing(responce);
    }

    @Override
    protected void onPostExecute(CompletedTournamentListHader completedTournamentListHader) {
        super.onPostExecute(completedTournamentListHader);
        AlertUtils.dismissDialog();
        try {
            // A null result goes to the callback unchanged; a reply with success -1, in any case,
            // leads to a restart instead of the callback.
            if (completedTournamentListHader == null || !completedTournamentListHader.getSucess().equalsIgnoreCase("-1")) {
                callBack.onTaskComplete(completedTournamentListHader);
                AlertUtils.dismissDialog();
            } else {
                RestartApp restartApp = new RestartApp(context);
                restartApp.reStartApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On any parse exception this returns an object with success "0" and the bad-server message
     * from resources rather than null.
     */
    private CompletedTournamentListHader parsing(String response) {
        CompletedTournamentListHader mList = null;
        try {
            Gson mGson = new Gson();
            mList = mGson.fromJson(response, CompletedTournamentListHader.class);
        } catch (JsonSyntaxException e) {
            mList = new CompletedTournamentListHader();
            mList.setSucess("0");
            mList.setMsg(context.getString(R.string.badserver_responce));
        } catch (Exception e) {
            mList = new CompletedTournamentListHader();
            mList.setSucess("0");
            mList.setMsg(context.getString(R.string.badserver_responce));
        }
        return mList;
    }
}
