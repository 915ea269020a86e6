/*
 * Loads one page of a tournament round's cup details for the logged-in user, with a progress
 * dialog shown for the duration. The request carries tournament_id, round_no and page in the JSON
 * "data" field, plus session headers read from the user stored in preferences. parsing first maps
 * the envelope with Gson, then walks the "data" object key by key, turning each JSON array into a
 * list of CupData, so the result holds a list of lists. onPostExecute dismisses the dialog and
 * either forwards the header or restarts the app when the server reports "-1".
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.ChatListHader;
import com.norvodex.thefinal.pojo.CupData;
import com.norvodex.thefinal.pojo.CupDetailsData;
import com.norvodex.thefinal.pojo.CupDetailsHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.AlertUtils;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.RestartApp;
import com.norvodex.thefinal.utils.Constant;

import java.util.ArrayList;
import java.util.Iterator;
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
import org.json.JSONArray;
import org.json.JSONObject;

public class CupDetailsAsyncTask extends AsyncTask<Void, Void, CupDetailsHader> {

    Context context;
    AsyncComplete<CupDetailsHader> callBack;
    ChatListHader chatListHader;
    /**
     * All three values are sent unchanged, as strings, in the request JSON.
     */
    String tournament_id,round_no,page;



    public CupDetailsAsyncTask(Context context, AsyncComplete<CupDetailsHader> callBack,String tournament_id,String round_no,String page) {
        this.context=context;
        this.callBack=callBack;
        this.tournament_id=tournament_id;
        this.round_no=round_no;
        this.page=page;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Paired with the dismissDialog call in onPostExecute, which runs after doInBackground
        // whether or not the request worked.
        AlertUtils.showCustomProgressDialog("","Please wait..",context);

    }

    @Override
    protected CupDetailsHader doInBackground(Void... params) {
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");

            JSONObject mObject = new JSONObject();
            mObject.put("method", "cup_details");
            mObject.put("tournament_id", tournament_id);
            mObject.put("round_no", round_no);
            mObject.put("page", page);


            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data",mObject.toString()));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


            // The stored "stored_user" JSON supplies the user_session and user_id headers. If it
            // is missing, the exception is caught below, the response stays empty and parsing
            // falls back to its error header.
            LoginData loginData=new Gson().fromJson(DataToPref.getSharedPreferanceData(context,"stored_user"),LoginData.class);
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
    protected void onPostExecute(CupDetailsHader cupDetailsHader) {
        super.onPostExecute(cupDetailsHader);
        AlertUtils.dismissDialog();

        try {
            // Any value other than "-1" (compared case-insensitively) counts as a usable reply.
            // "-1" restarts the app through RestartApp, and the callback is never called.
            if(!cupDetailsHader.getSucess().equalsIgnoreCase("-1"))
            {
                callBack.onTaskComplete(cupDetailsHader);
            }
            else
            {
                RestartApp restartApp=new RestartApp(context);
                restartApp.reStartApp();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Reached when getSucess returns null or the restart throws; the header is still
            // delivered so the caller gets a result.
            callBack.onTaskComplete(cupDetailsHader);
        }

    }

    private CupDetailsHader parsing(String response) {

        CupDetailsHader mList=null;
        try
        {
            Gson mGson = new Gson();
            mList= mGson.fromJson(response, CupDetailsHader.class);

            CupDetailsData cupDetailsData=new CupDetailsData();
            // The same body is read again with org.json so the keys of "data" can be walked one by
            // one. Each key must hold a JSON array, or getJSONArray throws and the fallback below
            // is used.
            JSONObject JobjcupDetailsData = new JSONObject(response).getJSONObject("data");

            // Key names are dropped; only iteration order decides each inner list's position. For
            // example, data {"1":[a,b],"2":[c]} becomes [[a,b],[c]].
            Iterator<String> iter=JobjcupDetailsData.keys();
            List<List<CupData>> data= new ArrayList<>();


            while (iter.hasNext())
            {
                String key=iter.next();
                List<CupData> value = new ArrayList<>();
                JSONArray jsonArray=JobjcupDetailsData.getJSONArray(key);
                for (int p=0;p<jsonArray.length();p++)
                {
                    CupData cupData = mGson.fromJson(jsonArray.get(p).toString(),CupData.class);
                    value.add(cupData);

                }

                data.add(value);

            }

            cupDetailsData.setData(data);
            // If Gson returned null for the envelope, this throws and the fallback header replaces
            // it.
            mList.setCupDetailsData(cupDetailsData);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Every failure, including an empty response after a network error, yields a non-null
            // header with sucess "0" and the bad-server message. This is what onPostExecute
            // receives instead of null.
            mList=new CupDetailsHader();
            mList.setSucess("0");
            mList.setMsg(context.getString(R.string.badserver_responce));
        }
        return mList;
    }
}
