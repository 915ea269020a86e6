/*
 * Loads one group of a tournament, chosen by tournament id and group number, and delivers it to an
 * AsyncComplete callback. The request works like the sibling tasks: a progress dialog, an
 * authenticated POST of a JSON "data" field, then the callback or an app restart depending on the
 * reply's success value. Parsing takes two passes. Gson first fills GroupDetailsHader from the
 * whole body. org.json then rebuilds the keyed "group_individual_details" object into a list of
 * lists and attaches it to the header by hand.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.ChatListHader;
import com.norvodex.thefinal.pojo.GroupDetailsHader;
import com.norvodex.thefinal.pojo.GroupIndividualDetails;
import com.norvodex.thefinal.pojo.GroupListData;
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

public class GroupDetailsAsyncTask extends AsyncTask<Void, Void, GroupDetailsHader> {
    Context context;
    AsyncComplete<GroupDetailsHader> mCallBack;

    ChatListHader chatListHader;

    String tournament_id;
    String group_no;
    /**
     * Both values are sent in the JSON body exactly as given; nothing here checks them.
     */
    public GroupDetailsAsyncTask(Context context, AsyncComplete<GroupDetailsHader> mCallBack, String tournament_id , String group_no){
        this.context = context;
        this.mCallBack = mCallBack;
        this.tournament_id=tournament_id;
        this.group_no=group_no;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AlertUtils.showCustomProgressDialog("", "Please wait..", context);
    }

    @Override
    protected GroupDetailsHader doInBackground(Void... params) {
        // Empty after any request failure; the second parsing pass then throws on it and the
        // result becomes null.
        String responce = "";
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");
            JSONObject mObject = new JSONObject();
            mObject.put("method","group_details");
            mObject.put("tournament_id",tournament_id);
            mObject.put("group_no",group_no);
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data",mObject.toString()));
            mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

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
    protected void onPostExecute(GroupDetailsHader groupDetailsHader) {
        super.onPostExecute(groupDetailsHader);

        AlertUtils.dismissDialog();
        try {
            // Null results reach the callback, including those caused by a missing
            // "group_individual_details" object; a reply whose success value equals "-1", ignoring
            // case, restarts the app instead.
            if (groupDetailsHader == null || !groupDetailsHader.getSucess().equalsIgnoreCase("-1"))
            {
                mCallBack.onTaskComplete(groupDetailsHader);
            }

            else {
                RestartApp restartApp = new RestartApp(context);
                restartApp.reStartApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private GroupDetailsHader parsing(String response) {
        GroupDetailsHader mList = null;
        try {
            Gson mGson = new Gson();
            mList = mGson.fromJson(response, GroupDetailsHader.class);
            GroupIndividualDetails groupIndividualDetails = new GroupIndividualDetails();
            // The body is parsed again with org.json to walk the per-group keys; getJSONObject
            // throws if the key is absent or not an object, and that discards the whole result.
            JSONObject jObj = new JSONObject(response);
            JSONObject Jobjgroupindividualdetails = jObj.getJSONObject("group_individual_details");
            // each key of "group_individual_details" holds one group's list of entries
            Iterator<String> iter = Jobjgroupindividualdetails.keys();
            // The outer list gets one entry per key, in the order the iterator yields them, and
            // the key names are not kept; for example {"A":[x,y],"B":[z]} becomes [[x,y],[z]].
            List<List<GroupListData>> data = new ArrayList<List<GroupListData>>();
            while (iter.hasNext()) {
                String key = iter.next();

                List<GroupListData> value = new ArrayList<>();

                JSONArray jsonArray = Jobjgroupindividualdetails.getJSONArray(key);
                for (int p=0; p<jsonArray.length(); p++){
                    // Each array element is turned back into a JSON string and mapped by Gson, so
                    // entries follow GroupListData's Gson field mapping.
                    GroupListData groupListData = mGson.fromJson(jsonArray.get(p).toString(), GroupListData.class);
                    value.add(groupListData);
                }
                data.add(value);
            }
            groupIndividualDetails.setData(data);
            // Attached only after every group is built, and the catch resets mList to null, so a
            // failure midway never returns a header with partial group data.
            mList.setGroupIndividualDetails(groupIndividualDetails);
        } catch (Exception e) {
            e.printStackTrace();
            mList = null;
        }
        return mList;
    }
}
