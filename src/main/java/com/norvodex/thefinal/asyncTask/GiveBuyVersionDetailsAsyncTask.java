/*
 * Asks the server for buy-version details, sending only the method name and authenticating with
 * the stored user's session headers. A progress dialog is shown in onPreExecute and dismissed in
 * onPostExecute, so it covers the whole request. The worker thread builds and posts the form and
 * parses the body with Gson into GiveBuyVersionDetails. The UI thread then passes the result to
 * the AsyncComplete callback, or restarts the app when the success value is "-1".
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.GiveBuyVersionDetails;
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

public class GiveBuyVersionDetailsAsyncTask extends AsyncTask<Void, Void, GiveBuyVersionDetails> {
    Context context;
    AsyncComplete<GiveBuyVersionDetails> mCallBack;
    GiveBuyVersionDetails languageListHader;

    public GiveBuyVersionDetailsAsyncTask(Context context, AsyncComplete<GiveBuyVersionDetails> mCallBack) {
        this.context = context;
        this.mCallBack = mCallBack;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AlertUtils.showCustomProgressDialog("", "Please wait..", context);
    }

    @Override
    protected GiveBuyVersionDetails doInBackground(Void... params) {
        // Any failure inside the try leaves this empty, and parsing turns that into a null result.
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            JSONObject mObject = new JSONObject();
            // The JSON body holds only the method name and is sent URL-encoded as the single
            // "data" form field.
            mObject.put("method","give_buy_version_details");
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data",mObject.toString()));

            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // The stored user JSON is read from preferences; the session id and user id headers
            // must be added before execute, because the request is sent exactly as built.
            String s = DataToPref.getSharedPreferanceData(context, "stored_user");
            LoginData loginData = new Gson().fromJson(s, LoginData.class);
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
    protected void onPostExecute(GiveBuyVersionDetails languageListHader) {
        super.onPostExecute(languageListHader);
        AlertUtils.dismissDialog();

        try {
            // A success value of "-1", in any letter case, leads to a restart through RestartApp
            // instead of the callback; any other value is delivered.
            if (!languageListHader.getSucess().equalsIgnoreCase("-1"))
            {
                mCallBack.onTaskComplete(languageListHader);
                AlertUtils.dismissDialog();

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
     * Yields null when Gson throws on malformed JSON or when the body is empty.
     */
    private GiveBuyVersionDetails parsing(String response) {
        GiveBuyVersionDetails hader = null;
        try {
            Gson mGson = new Gson();
            hader = mGson.fromJson(response, GiveBuyVersionDetails.class);
        } catch (JsonSyntaxException e) {
            // an unparsable response yields null
        } catch (Exception e) {
            // any other failure yields null as well
        }

        return hader;
    }
}
