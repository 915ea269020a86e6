/*
 * Sends one answered cup-game question to the server in the background and hands the parsed reply
 * to a callback on the UI thread. The constructor stores the context, callback and answer data.
 * doInBackground builds a JSON body from that data, posts it with the stored user's session
 * headers and passes the raw text to parsing. onPostExecute then either calls the callback or
 * restarts the app. Any network or parse failure becomes a null header, which the callback
 * receives like a normal reply.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.LanguageListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.UpdateGroupQuestionDetailsHader;
import com.norvodex.thefinal.pojo.UpdateGroupQuestionDetailsdata;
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

public class UpdateCupQuestionDetailsAsyncTask extends AsyncTask<Void, Void, UpdateGroupQuestionDetailsHader> {
    Context context;
    AsyncComplete<UpdateGroupQuestionDetailsHader> callBack;
    UpdateGroupQuestionDetailsdata updateGroupQuestionDetailsdata;

    LanguageListHader languageListHader;

    public UpdateCupQuestionDetailsAsyncTask(Context context, AsyncComplete<UpdateGroupQuestionDetailsHader> callBack, UpdateGroupQuestionDetailsdata updateGroupQuestionDetailsdata) {
        this.context = context;
        this.callBack = callBack;
        this.updateGroupQuestionDetailsdata = updateGroupQuestionDetailsdata;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected UpdateGroupQuestionDetailsHader doInBackground(Void... voids) {

        // Starts empty so that a failure anywhere in the try block still reaches parsing; Gson
        // returns null for empty input, so the result is null rather than an exception.
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            JSONObject mObject = new JSONObject();
            mObject.put("method", "update_cup_question_details");
            // The cup id is read from the data object's group_game_player_detail_id field, so
            // callers must put the cup id there.
            mObject.put("cup_id", updateGroupQuestionDetailsdata.getGroup_game_player_detail_id());
            mObject.put("question_id", updateGroupQuestionDetailsdata.getQuestion_id());
            mObject.put("sec", updateGroupQuestionDetailsdata.getSec());
            mObject.put("is_correct", updateGroupQuestionDetailsdata.getIs_correct());
            mObject.put("is_complete", updateGroupQuestionDetailsdata.getIs_complete());
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data", mObject.toString()));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // The logged-in user is read back from shared preferences on every run. If nothing is
            // stored, loginData is null and the next line throws. The catch keeps the empty
            // response, and the task ends with a null header.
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
    protected void onPostExecute(UpdateGroupQuestionDetailsHader updateGroupQuestionDetailsHader) {
        super.onPostExecute(updateGroupQuestionDetailsHader);
        try {
            // A null header goes to the callback. A header whose success value is "-1", with case
            // ignored, restarts the app instead, while "1" or "0" go to the callback. A header
            // with a null success value throws here and is caught, so neither branch runs.
            if (updateGroupQuestionDetailsHader == null || !updateGroupQuestionDetailsHader.getSucess().equalsIgnoreCase("-1")) {
                callBack.onTaskComplete(updateGroupQuestionDetailsHader);
            } else {
                RestartApp restartApp = new RestartApp(context);
                restartApp.reStartApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Both catch blocks are empty, so malformed JSON yields null exactly like an empty or failed
     * response.
     */
    private UpdateGroupQuestionDetailsHader parsing(String response) {
        UpdateGroupQuestionDetailsHader hader = null;
        try {
            Gson mGson = new Gson();
            hader = mGson.fromJson(response, UpdateGroupQuestionDetailsHader.class);
        } catch (JsonSyntaxException e) {

        } catch (Exception e) {

        }
        return hader;
    }
}
