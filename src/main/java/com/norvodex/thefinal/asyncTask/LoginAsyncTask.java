/*
 * Logs a user in by posting the fields of a User as a multipart form to the server's login
 * endpoint on a background thread, then decodes the JSON reply into a LoginHeader with Gson. A
 * progress dialog is shown in onPreExecute and dismissed in onPostExecute, both on the UI thread,
 * and the callback then receives the result, which is null when the request or the parsing failed.
 * Unlike the service.php tasks, no user_session or user_id headers are sent.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.LoginHeader;
import com.norvodex.thefinal.pojo.User;
import com.norvodex.thefinal.utils.AlertUtils;
import com.norvodex.thefinal.utils.Constant;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class LoginAsyncTask extends AsyncTask<Void, Void, LoginHeader> {
    /**
     * Holds the parsed reply between doInBackground and its return; it stays null if the request
     * throws before parsing runs.
     */
    LoginHeader loginHeader;
    Context context;
    AsyncComplete<LoginHeader> callBack;
    User user;

    public LoginAsyncTask(Context context, User user, AsyncComplete<LoginHeader> callBack) {
        this.context = context;
        this.callBack = callBack;
        this.user = user;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AlertUtils.showCustomProgressDialog("", context.getString(R.string.plz_wait), context);
    }

    @Override
    protected LoginHeader doInBackground(Void... arg0) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postRequest = new HttpPost(Constant.SERVER + "/ws/login.php?");

        MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
        try {
            reqEntity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

            // Every key/value pair from the User becomes one text part with the same name, so a
            // map with two entries gives a two-part body.
            Map<String, String> map = user.toHashMap();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                reqEntity.addTextBody(entry.getKey(), entry.getValue());
            }

            HttpEntity entity = reqEntity.build();

            postRequest.setEntity(entity);

            HttpResponse response = httpClient.execute(postRequest);

            String returnResponse = EntityUtils.toString(response.getEntity());

            loginHeader = parsing(returnResponse);

        } catch (IOException e) {

            // Only IOException is caught here, so a network failure returns whatever loginHeader
            // already holds, which is null on a fresh task.
            e.printStackTrace();
        }


        return loginHeader;
    }

    @Override
    protected void onPostExecute(LoginHeader result) {
        super.onPostExecute(result);
        AlertUtils.dismissDialog();
        callBack.onTaskComplete(result);
    }

    public File getFile(String path) {
        // Only builds the path object; nothing is read or checked on disk.
        File yourFile = new File(path);
        return yourFile;
    }



    /**
     * Returns null rather than throwing when the body is not valid JSON for LoginHeader, so
     * callers must treat null as failure.
     */
    private LoginHeader parsing(String response) {

        LoginHeader mHeader = null;
        try {
            Gson mGson = new Gson();
            mHeader = mGson.fromJson(response, LoginHeader.class);
        } catch (JsonSyntaxException e2) {

        } catch (Exception e) {

        }

        return mHeader;
    }


    public void setData() {

    }
}
