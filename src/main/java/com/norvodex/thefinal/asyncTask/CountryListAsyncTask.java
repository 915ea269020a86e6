/*
 * Fetches the country list from the server's shared service endpoint on a background thread and
 * hands the parsed result to an AsyncComplete callback on the UI thread. doInBackground builds a
 * JSON request naming the "country_list" method, posts it as a single form field and passes the
 * raw body to parsing. onPostExecute then delivers whatever parsing produced. No progress dialog
 * is shown and no session headers are sent. Any network or parse failure ends with a null header
 * reaching the callback.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.CountryListHader;
import com.norvodex.thefinal.pojo.LanguageListHader;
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

public class CountryListAsyncTask extends AsyncTask<Void, Void, CountryListHader> {

        Context context;
        AsyncComplete<CountryListHader> callBack;
        LanguageListHader languageListHader;



        public CountryListAsyncTask(Context context,AsyncComplete<CountryListHader> callBack) {
            this.context=context;
            this.callBack=callBack;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected CountryListHader doInBackground(Void... params) {
            // Starts empty so that a failed request still reaches parsing, where Gson maps an
            // empty string to null and the callback receives null.
            String responce = "";
            try {

                HttpClient mHttpClient = new DefaultHttpClient();
                HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");

                JSONObject mObject = new JSONObject();
                mObject.put("method", "country_list");

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // The whole request is the JSON text under the one form key "data", rather than
                // separate form fields.
                nameValuePairs.add(new BasicNameValuePair("data",mObject.toString()));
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
        protected void onPostExecute(CountryListHader countryListHader) {
            super.onPostExecute(countryListHader);
            // Runs on the UI thread after doInBackground; callBack must cope with a null header.
            callBack.onTaskComplete(countryListHader);
        }

        /**
         * Both JsonSyntaxException and any other exception are swallowed, so a malformed body
         * yields null instead of throwing.
         */
        private CountryListHader parsing(String response) {

            CountryListHader hader = null;
            try {
                Gson mGson = new Gson();
                hader = mGson.fromJson(response, CountryListHader.class);
            } catch (JsonSyntaxException e) {
            } catch (Exception e) {
            }
            return hader;
        }
    }
