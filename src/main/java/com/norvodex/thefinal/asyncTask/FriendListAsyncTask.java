/*
 * Fetches the signed-in user's friend list from the web service and hands the parsed
 * FriendListHader to the AsyncComplete callback. As with any AsyncTask, the request runs in
 * doInBackground on a worker thread, and onPostExecute runs later on the UI thread. The request is
 * a form POST whose single "data" field holds a JSON object naming the "friend_list" method, with
 * session and user id headers taken from the stored login. A reply whose success value is "-1"
 * restarts the app instead of reaching the callback.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.FriendListHader;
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

public class FriendListAsyncTask extends AsyncTask<Void, Void, FriendListHader> {

	Context context;
	AsyncComplete<FriendListHader> callBack;
	FriendListHader friendListHader;
	
	public FriendListAsyncTask(Context context,AsyncComplete<FriendListHader> callBack)
	{
		this.context=context;
		this.callBack=callBack;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Any failure here, including missing stored login data, is only printed. responce then stays
	 * empty, and Gson parses an empty string to null, so the callback gets null rather than an
	 * exception.
	 */
	@Override
	protected FriendListHader doInBackground(Void... arg0) {

		HttpClient mHttpClient;
		HttpPost mHttpPost;
		String responce = "";
		try {
			mHttpClient = new DefaultHttpClient();
			mHttpPost = new HttpPost(
					Constant.SERVER + "/ws/service.php?");
			JSONObject mObject = new JSONObject();
			mObject.put("method", "friend_list");
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("data", mObject
					.toString()));

			mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			Gson gson = new Gson();
			// The login is kept in shared preferences as a JSON string under "stored_user". Gson
			// rebuilds it so its session id and user id can go out as headers.
			LoginData loginData=gson.fromJson(DataToPref.getSharedPreferanceData(context,"stored_user"), LoginData.class);
			
			mHttpPost.addHeader("user_session", loginData.getUserSessionId());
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
	protected void onPostExecute(FriendListHader friendListHader) {
		super.onPostExecute(friendListHader);
		AlertUtils.dismissDialog();
		// The try also covers the callback and the restart, so an exception thrown inside
		// onTaskComplete is printed here instead of leaving onPostExecute.
		try{
			// A null result from a network or parse failure still goes to the callback. Only a
			// parsed reply whose success field equals "-1", compared ignoring case, takes the
			// restart branch.
			if(friendListHader == null || !friendListHader.getSucess().equalsIgnoreCase("-1"))
		{
			callBack.onTaskComplete(friendListHader);
			AlertUtils.dismissDialog();
		}
		else
		{
			RestartApp restartApp=new RestartApp(context);
			restartApp.reStartApp();
		}
			}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * JSON syntax errors and any other exception are silently dropped, so malformed or empty input
	 * returns null.
	 */
	private FriendListHader parsing(String response) {

		Gson mGson;
		FriendListHader mList = null;
		try {
			mGson = new Gson();
			mList = mGson.fromJson(response,
					FriendListHader.class);
		} catch (JsonSyntaxException e) {
		} catch (Exception e) {
		}
		return mList;
	}

}
