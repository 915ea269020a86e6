/*
 * Asks the server to start password recovery for one email address and reports the parsed reply to
 * the callback, with a progress dialog shown for the whole request. The email goes into a JSON
 * object with method "forgot_password", which is posted as the single form field "data" to the
 * shared service endpoint without session headers. Network errors leave the response empty, and
 * parsing turns that or any malformed reply into null, so the callback must accept null.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.ForgotPasswordHader;
import com.norvodex.thefinal.utils.AlertUtils;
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

public class ForgotPasswordAsyncTask extends AsyncTask<Void, Void, ForgotPasswordHader> {

        Context context;
        AsyncComplete<ForgotPasswordHader> callBack;
        ForgotPasswordHader forgotpasswordhader;
        /**
         * Sent exactly as given; no format check happens here.
         */
        String email;


        public ForgotPasswordAsyncTask(Context context,AsyncComplete<ForgotPasswordHader> callBack, String email) {
            this.context=context;
            this.callBack=callBack;
            this.email=email;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AlertUtils.showCustomProgressDialog("","Please wait..",context);

        }

        @Override
        protected ForgotPasswordHader doInBackground(Void... params) {
            // Stays empty if anything in the request fails, which parsing then maps to null.
            String responce = "";
            try {
                HttpClient mHttpClient = new DefaultHttpClient();
                HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");

                JSONObject mObject = new JSONObject();
                mObject.put("method","forgot_password");
                mObject.put("email",email);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("data",mObject.toString()));
                // UrlEncodedFormEntity percent-encodes the JSON text, so braces and quotes in it
                // survive the form body.
                mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);
                HttpEntity entity = mHttpResponse.getEntity();
                responce = EntityUtils.toString(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return parsing(responce);


        }

        @Override
        protected void onPostExecute(ForgotPasswordHader forgotPasswordHader) {
            super.onPostExecute(forgotPasswordHader);
            // Dismissed before delivery whether or not the request succeeded.
            AlertUtils.dismissDialog();
            callBack.onTaskComplete(forgotPasswordHader);
        }

        /**
         * Both JsonSyntaxException and any other exception are swallowed, so an empty or malformed
         * body yields null.
         */
        private ForgotPasswordHader parsing(String response) {

            ForgotPasswordHader hader = null;
            try {
                Gson mGson = new Gson();
                hader = mGson.fromJson(response, ForgotPasswordHader.class);
            } catch (JsonSyntaxException e) {
            } catch (Exception e) {
            }
            return hader;
        }
    }
