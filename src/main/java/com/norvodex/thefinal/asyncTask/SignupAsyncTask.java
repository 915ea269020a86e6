/*
 * Registers a new user by posting a multipart form to signup.php. Every entry of User.toHashMap
 * becomes a text part, and a non-empty image path adds that file as "profile_image". A progress
 * dialog covers the request. The reply is parsed into a SignupHader and passed to the callback as
 * is, with no success check. Unlike the requests that use a stored login, no session headers are
 * sent.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.SignupHader;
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
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class SignupAsyncTask extends AsyncTask<Void, Void, SignupHader> {
    Context context;
    AsyncComplete<SignupHader> callBack;
    /**
     * Holds the parsed reply. It stays null when an IOException stops the request before parsing.
     */
    SignupHader signupHader;
    User user;

    public SignupAsyncTask(Context contex, User user, AsyncComplete<SignupHader> callb) {
        this.context = contex;
        this.callBack = callb;
        this.user=user;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AlertUtils.showCustomProgressDialog("", "Please wait..", context);
    }

    @Override
    protected SignupHader doInBackground(Void... params) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postRequest = new HttpPost(Constant.SERVER + "/ws/signup.php?");
        MultipartEntityBuilder reqEntity  = MultipartEntityBuilder.create();
        try {
                // Browser-compatible mode writes the part headers the way an HTML form upload
                // does.
                reqEntity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

            Map<String,String>map=user.toHashMap();
            // Each map entry becomes a separate text field under its own key, sent with the
            // builder's default text content type.
            for (Map.Entry<String, String> entry : map.entrySet()) {

                reqEntity.addTextBody(entry.getKey(),entry.getValue());
            }
            // No file part is built when the image path is null or empty.
            if(user.getImage()!=null && !user.getImage().equalsIgnoreCase(""))
            {
                // getFile only wraps the path in a File; the file's contents are read when the
                // entity is written during execute.
                reqEntity.addPart("profile_image", new FileBody(getFile(user.getImage())));
            }

            final HttpEntity yourEntity = reqEntity.build();
            postRequest.setEntity(yourEntity);
            HttpResponse response = httpClient.execute(postRequest);
            String respString = EntityUtils.toString(response.getEntity());

            System.out.println("Response is: " + respString);

            // Reached only after a full response body was read.
            signupHader=parsing(respString);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return signupHader;
    }

    @Override
    protected void onPostExecute(SignupHader signupHader) {
        super.onPostExecute(signupHader);
        try {
            // Closed before the callback, so the dialog is gone before the callback runs. The
            // surrounding catch prints any exception thrown by the callback instead of letting it
            // escape the UI thread.
            AlertUtils.dismissDialog();
            callBack.onTaskComplete(signupHader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData() {

    }
    /**
     * Builds a File object from the path without touching the file system.
     */
    public File getFile(String path) {

        File yourFile = new File(path);
        return yourFile;
    }
    /**
     * Every Gson failure is caught and produces null, and an empty body also gives null, so the
     * callback can receive null.
     */
    private SignupHader parsing(String response) {

        SignupHader mList = null;
        try {
            Gson mGson = new Gson();
            mList = mGson.fromJson(response, SignupHader.class);
        } catch (JsonSyntaxException e) {
        } catch (Exception e) {

        }
        return (mList);
    }
}
