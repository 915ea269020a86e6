/*
 * Registers the user whose session is stored for a tournament by id. The background step posts
 * data={"method":"register_tournament","tournament_id":tournamentId} as a form field, with
 * user_session and user_id headers from the stored session, and reads the reply as text. parsing
 * decodes it into a RegisterTournamentHader. onPostExecute then dismisses the progress dialog and
 * passes the result, possibly null, to the callback, with no -1 restart check.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.ChatListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.RegisterTournamentHader;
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

public class RegisterTournamentAsyncTask extends AsyncTask<Void, Void, RegisterTournamentHader> {
    ChatListHader chatListHader;
    Context context;
    AsyncComplete<RegisterTournamentHader> callBack;
    /**
     * Copied into the request as tournament_id; for example "12" yields
     * {"method":"register_tournament","tournament_id":"12"}.
     */
    String tournamentId;

    public RegisterTournamentAsyncTask(Context context, AsyncComplete<RegisterTournamentHader> callBack, String tournamentId) {
        this.context = context;
        this.callBack = callBack;
        this.tournamentId = tournamentId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown on the UI thread before doInBackground starts, and it stays up until
        // onPostExecute.
        AlertUtils.showCustomProgressDialog("", "Please wait..", context);
    }

    @Override
    protected RegisterTournamentHader doInBackground(Void... arg0) {
        // Default for the failure path: if anything throws before the body is read, parsing gets
        // this empty string.
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            JSONObject mObject = new JSONObject();
            mObject.put("method","register_tournament");
            mObject.put("tournament_id", tournamentId);
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data", mObject.toString()));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Depends on stored_user having been saved earlier; without it the getter calls throw
            // and the request is skipped.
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
    protected void onPostExecute(RegisterTournamentHader registerTournamentHader) {
        super.onPostExecute(registerTournamentHader);
        AlertUtils.dismissDialog();
        // Called for every outcome, so the callback must handle null when the request or the
        // parsing failed.
        callBack.onTaskComplete(registerTournamentHader);
    }

    /**
     * Any exception from Gson is swallowed and null is returned in its place.
     */
    private RegisterTournamentHader parsing(String response) {
        RegisterTournamentHader hader = null;
        try {
            Gson mGson = new Gson();
            hader = mGson.fromJson(response, RegisterTournamentHader.class);
        } catch (JsonSyntaxException e2) {

        } catch (Exception e) {

        }
        return hader;
    }
}
