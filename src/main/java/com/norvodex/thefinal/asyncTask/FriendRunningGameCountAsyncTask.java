/*
 * Asks the web service, through the "friend_running_game_count" method, for a count about the
 * user's friends' running games. The result goes to the AsyncComplete callback as a
 * FriendCountHader. The POST is built on a worker thread: a form field "data" carries the JSON
 * request, and the user_session and user_id headers come from the login stored in shared
 * preferences. onPostExecute on the UI thread closes the shared progress dialog and then either
 * forwards the result or restarts the app.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.FriendCountHader;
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

public class FriendRunningGameCountAsyncTask extends AsyncTask<Void, Void, FriendCountHader> {

	Context context;
	AsyncComplete<FriendCountHader> callBack;
	FriendCountHader friendCountHader;
	
	public FriendRunningGameCountAsyncTask(Context context,AsyncComplete<FriendCountHader> callBack)
	{
		this.context=context;
		this.callBack=callBack;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * If reading the stored login, sending, or reading the body throws, the error is printed and
	 * responce stays "". parsing then yields null, which onPostExecute still forwards.
	 */
	@Override
	protected FriendCountHader doInBackground(Void... arg0) {

		HttpClient mHttpClient;
		HttpPost mHttpPost;
		String responce = "";
		try {
			mHttpClient = new DefaultHttpClient();
			mHttpPost = new HttpPost(
					Constant.SERVER + "/ws/service.php?");
			JSONObject mObject = new JSONObject();
			mObject.put("method", "friend_running_game_count");
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("data", mObject
					.toString()));

			mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			Gson gson = new Gson();
			// The stored "stored_user" JSON is rebuilt into LoginData so its session id and id can
			// be attached as request headers.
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
	protected void onPostExecute(FriendCountHader friendCountHader) {
		super.onPostExecute(friendCountHader);
		// The dialog is dismissed before any branch, so it closes whether the result is null,
		// forwarded, or triggers a restart.
		AlertUtils.dismissDialog();
		
		// The null test comes first so getSucess is only called on a parsed reply. A null result
		// skips to the else branch and is passed to the callback unchanged.
		if(friendCountHader!=null)
		{
		// A success value of "-1", ignoring case, means the session is treated as invalid and the
		// app restarts. Any other value is forwarded.
		if(!friendCountHader.getSucess().equalsIgnoreCase("-1"))
	{
		callBack.onTaskComplete(friendCountHader);
	}
	else
	{
		RestartApp restartApp=new RestartApp(context);
		restartApp.reStartApp();
	}
		}
		else
		{
			callBack.onTaskComplete(friendCountHader);
		}
			
	}

	/**
	 * Returns null on empty or malformed input, because both JSON syntax errors and other
	 * exceptions are caught and ignored.
	 */
	private FriendCountHader parsing(String response) {

		Gson mGson;
		FriendCountHader mList = null;
		try {
			mGson = new Gson();
			mList = mGson.fromJson(response,
					FriendCountHader.class);
		} catch (JsonSyntaxException e) {
		} catch (Exception e) {
		}
		return mList;
	}

}
