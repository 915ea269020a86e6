/*
 * Requests the friends available for a private game in a given age group. It posts
 * data={"method":"private_game_friends","age_group_id":id} with the stored session's user_session
 * and user_id headers. The reply text goes through parsing, and that text is empty on any failure;
 * parsing converts malformed JSON into a PrivateGameFriendsHader with status 0 and the
 * bad-response message. onPostExecute delivers the result to the callback unless the server's
 * status is -1, in which case it calls RestartApp.reStartApp.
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
import com.norvodex.thefinal.pojo.PrivateGameFriendsHader;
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

public class PrivateGameFriendsAsyncTask extends AsyncTask<Void, Void, PrivateGameFriendsHader> {
    FriendListHader friendListHader;
    Context context;
    AsyncComplete<PrivateGameFriendsHader> callBack;
    /**
     * Passed through unchanged as age_group_id in the request JSON.
     */
    String id;

    public PrivateGameFriendsAsyncTask(Context context, AsyncComplete<PrivateGameFriendsHader> callBack,String id) {
        this.context = context;
        this.callBack = callBack;
        this.id = id;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AlertUtils.showCustomProgressDialog("", "Please wait..", context);
    }

    @Override
    protected PrivateGameFriendsHader doInBackground(Void... arg0) {
        // Empty until the response is read, so exceptions before that point leave parsing with an
        // empty string.
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            JSONObject mObject = new JSONObject();
            mObject.put("method","private_game_friends");
            mObject.put("age_group_id",id);
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data", mObject.toString()));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // The session comes from the JSON stored under stored_user; without it loginData is
            // null and the header lines throw into the catch.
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
    protected void onPostExecute(PrivateGameFriendsHader privateGameFriendsHader) {
        super.onPostExecute(privateGameFriendsHader);

        // Null results and results with a status other than -1 both reach the callback and close
        // the dialog; only the -1 branch leaves the dialog to the restart. There is no surrounding
        // try here, so a null status from getSucess() throws out of onPostExecute.
        if(privateGameFriendsHader == null) {
            callBack.onTaskComplete(privateGameFriendsHader);
            AlertUtils.dismissDialog();
        } else if(!privateGameFriendsHader.getSucess().equalsIgnoreCase("-1")){
            callBack.onTaskComplete(privateGameFriendsHader);
            AlertUtils.dismissDialog();
        } else {
            RestartApp restartApp = new RestartApp(context);
            restartApp.reStartApp();
        }
    }

    private PrivateGameFriendsHader parsing(String response) {
        PrivateGameFriendsHader hader = null;
        try {
            Gson mGson = new Gson();
            hader = mGson.fromJson(response, PrivateGameFriendsHader.class);
        } catch (JsonSyntaxException e2) {
            // Any parse failure, syntax or otherwise, yields the same fallback: status 0 with the
            // bad-response string from resources.
            hader = new PrivateGameFriendsHader();
            hader.setSucess("0");
            hader.setMsg(context.getString(R.string.badserver_responce));
        } catch (Exception e) {
            hader = new PrivateGameFriendsHader();
            hader.setSucess("0");
            hader.setMsg(context.getString(R.string.badserver_responce));
        }
        return hader;
    }
}
