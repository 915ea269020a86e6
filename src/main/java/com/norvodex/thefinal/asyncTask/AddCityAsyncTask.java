/*
 * Posts a new city name for a country to the add_city endpoint and returns the server's reply,
 * parsed as AddCityHader, to a callback. A progress dialog is shown before the background request
 * and dismissed before the callback runs. Unlike the service.php tasks, the body is multipart, no
 * session headers are added, and onPostExecute has no restart branch.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.AddCityHader;
import com.norvodex.thefinal.pojo.LanguageListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.AlertUtils;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.Constant;

import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class AddCityAsyncTask extends AsyncTask<Void, Void, AddCityHader> {
    Context context;
    AsyncComplete<AddCityHader> callBack;
    /**
     * The country id is sent as country_id and the city name as city_name.
     */
    String cityName, countId;
    LanguageListHader languageListHader;

    public AddCityAsyncTask(Context context, AsyncComplete<AddCityHader> callBack, String cityName,String countId) {
        this.context = context;
        this.callBack = callBack;
        this.cityName = cityName;
        this.countId = countId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AlertUtils.showCustomProgressDialog("", "Please wait..", context);
    }

    @Override
    protected AddCityHader doInBackground(Void... params) {
        String responce = "";
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost postRequest = new HttpPost(Constant.SERVER + "/ws/add_city.php?");
            MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
            // BROWSER_COMPATIBLE mode writes the parts the way an HTML form upload would.
            reqEntity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            reqEntity.addTextBody("country_id", countId);
            // The city name goes through a StringBody with an explicit UTF-8 charset so that
            // non-ASCII names keep their characters; country_id is added as a plain text body.
            reqEntity.addPart("city_name", new StringBody(cityName, "text/html", Charset.forName("UTF-8")));

            HttpEntity entity = reqEntity.build();
            postRequest.setEntity(entity);

            Gson gson = new Gson();
            LoginData loginData = gson.fromJson(DataToPref.getSharedPreferanceData(context, "stored_user"), LoginData.class);
            HttpResponse response = httpClient.execute(postRequest);
            // If the request throws, this line never runs and responce stays empty for parsing.
            responce = EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parsing(responce);
    }

    @Override
    protected void onPostExecute(AddCityHader addCityHader) {
        super.onPostExecute(addCityHader);
        AlertUtils.dismissDialog();
        // The callback always runs and receives null when the request or parsing failed.
        callBack.onTaskComplete(addCityHader);
    }

    /**
     * Both catch blocks leave mList null, so malformed JSON reaches the caller as null rather than
     * as an error object with a message.
     */
    private AddCityHader parsing(String response) {
        AddCityHader mList = null;
        try {
            Gson mGson = new Gson();
            mList = mGson.fromJson(response, AddCityHader.class);
        } catch (JsonSyntaxException e) {
        } catch (Exception e) {
        }
        return mList;
    }

}
