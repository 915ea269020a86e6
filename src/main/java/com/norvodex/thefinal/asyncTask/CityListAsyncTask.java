/*
 * Requests the city list for a country from service.php and returns it to a callback as a
 * CityListHader. It shows no dialog, does not read stored login data and sends no session headers.
 * Any failure, whether network or parse, reaches the callback as a null result.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.CityListHader;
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

public class CityListAsyncTask extends AsyncTask<Void, Void, CityListHader> {
    Context context;
    AsyncComplete<CityListHader> callBack;
    /**
     * Sent as country_id in the JSON payload.
     */
    String countId;
    CityListHader cityListHader;

    public CityListAsyncTask(Context context, AsyncComplete<CityListHader> callBack, String countId) {
        this.context = context;
        this.callBack = callBack;
        this.countId = countId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected CityListHader doInBackground(Void... params) {
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            JSONObject mObject = new JSONObject();
            // Payload example: for countId 3 the data field carries
            // {"method":"city_list","country_id":"3"}.
            mObject.put("method", "city_list");
            mObject.put("country_id", countId);
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data", mObject.toString()));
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
    protected void onPostExecute(CityListHader cityListHader) {
        super.onPostExecute(cityListHader);
        // There is no status check or restart here: the callback receives the parsed object or
        // null directly.
        callBack.onTaskComplete(cityListHader);
    }

    /**
     * Errors are swallowed and mList stays null, unlike the tasks that build a success 0 fallback.
     */
    private CityListHader parsing(String response) {
        CityListHader mList = null;
        try {
            Gson mGson = new Gson();
            mList = mGson.fromJson(response, CityListHader.class);
        } catch (JsonSyntaxException e) {
        } catch (Exception e) {

        }
        return mList;
    }

}
