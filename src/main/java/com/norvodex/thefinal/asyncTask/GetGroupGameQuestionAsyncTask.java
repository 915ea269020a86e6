/*
 * Fetches a group-game question for one game detail id and one player detail id, and hands the
 * parsed reply to an AsyncComplete callback. onPreExecute shows a progress dialog on the UI
 * thread. doInBackground then posts the request on a worker thread and parses the body.
 * onPostExecute dismisses the dialog and either calls the callback or restarts the app. Only the
 * fields set in the constructor are shared, and each instance runs one request, since an AsyncTask
 * can be executed only once.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.GetGroupGameQuestionHader;
import com.norvodex.thefinal.pojo.LanguageListHader;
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

public class GetGroupGameQuestionAsyncTask extends AsyncTask<Void, Void, GetGroupGameQuestionHader> {
    Context context;
    AsyncComplete<GetGroupGameQuestionHader> mCallBack;
    LanguageListHader languageListHader;
    String group_game_detail_id;
    String group_game_player_detail_id;

    /**
     * Both ids are stored as given and sent unchanged in the JSON body; JSONObject.put with a null
     * value removes the key instead of adding it.
     */
    public GetGroupGameQuestionAsyncTask(Context context, AsyncComplete<GetGroupGameQuestionHader> mCallBack, String group_game_detail_id, String group_game_player_detail_id) {
        this.context = context;
        this.mCallBack = mCallBack;
        this.group_game_detail_id = group_game_detail_id;
        this.group_game_player_detail_id = group_game_player_detail_id;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown before doInBackground starts and dismissed in onPostExecute, so the two calls must
        // stay paired.
        AlertUtils.showCustomProgressDialog("", "Please wait..", context);
    }

    @Override
    protected GetGroupGameQuestionHader doInBackground(Void... params) {
        // Stays empty if any step below throws, so a network or login-data failure still reaches
        // parsing and ends as a null result rather than an exception.
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            JSONObject mObject = new JSONObject();
            // The operation is chosen by the "method" key, and the whole object is sent
            // URL-encoded as the single form field "data".
            mObject.put("method","get_group_game_question");
            mObject.put("group_game_detail_id",group_game_detail_id);
            mObject.put("group_game_player_detail_id",group_game_player_detail_id);

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data",mObject.toString()));

            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // The session headers come from the user stored under "stored_user"; if nothing is
            // stored, loginData is null and the header calls throw before any request is sent.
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
    protected void onPostExecute(GetGroupGameQuestionHader groupGameQuestionHader) {
        super.onPostExecute(groupGameQuestionHader);
        AlertUtils.dismissDialog();

        try {
            // A null result from a failed request or parse goes to the callback, which must handle
            // it; only a reply whose success value equals "-1", ignoring case, triggers the
            // restart.
            if (groupGameQuestionHader == null || !groupGameQuestionHader.getSucess().equalsIgnoreCase("-1"))
            {
                mCallBack.onTaskComplete(groupGameQuestionHader);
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
     * Returns null when Gson throws; an empty body from a failed request also comes back as null.
     */
    private GetGroupGameQuestionHader parsing(String response) {
        GetGroupGameQuestionHader hader = null;
        try {
            Gson mGson = new Gson();
            hader = mGson.fromJson(response, GetGroupGameQuestionHader.class);
        } catch (JsonSyntaxException e) {
            // an unparsable response yields null
        } catch (Exception e) {
            // any other failure yields null as well
        }

        return hader;
    }
}
