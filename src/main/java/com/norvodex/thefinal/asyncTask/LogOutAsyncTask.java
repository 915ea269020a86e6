/*
 * Logs the stored user out on the server and hands the reply to an AsyncComplete callback. The
 * POST carries a JSON "data" field holding only the method name. The user is identified solely by
 * the session id and user id headers taken from the login data stored under "stored_user". The
 * reply is parsed into LanguageListHader, and its success value decides between delivering it and
 * restarting the app, with a progress dialog covering the request throughout.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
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

public class LogOutAsyncTask extends AsyncTask<Void, Void, LanguageListHader> {
    Context context;
    AsyncComplete<LanguageListHader> mCallBack;
    LanguageListHader languageListHader;

    public LogOutAsyncTask(Context context, AsyncComplete<LanguageListHader> mCallBack) {
        this.context = context;
        this.mCallBack = mCallBack;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AlertUtils.showCustomProgressDialog("", "Please wait..", context);
    }

    @Override
    protected LanguageListHader doInBackground(Void... params) {
        // Any exception, including a missing stored user, leaves this empty, and parsing then
        // returns null.
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            JSONObject mObject = new JSONObject();
            mObject.put("method","user_logout");
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data",mObject.toString()));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Without stored login data this is null and the header calls throw, so no logout
            // request is sent and the callback later gets null.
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
    protected void onPostExecute(LanguageListHader languageListHader) {
        super.onPostExecute(languageListHader);
        // Dismissed before the branch, so the dialog closes whether the callback runs or the app
        // restarts.
        AlertUtils.dismissDialog();

        try {
            // Null is passed to the callback as is; a success value of "-1", ignoring case,
            // restarts the app instead of notifying the caller.
            if (languageListHader == null || !languageListHader.getSucess().equalsIgnoreCase("-1"))
            {
                mCallBack.onTaskComplete(languageListHader);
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
     * Returns null on any Gson failure, with nothing logged.
     */
    private LanguageListHader parsing(String response) {
        LanguageListHader hader = null;
        try {
            Gson mGson = new Gson();
            hader = mGson.fromJson(response, LanguageListHader.class);
        } catch (JsonSyntaxException e) {
            // an unparsable response yields null
        } catch (Exception e) {
            // any other failure yields null as well
        }

        return hader;
    }
}
