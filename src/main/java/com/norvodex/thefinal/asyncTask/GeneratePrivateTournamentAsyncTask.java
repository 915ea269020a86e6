/*
 * Creates a private tournament on the web service from the values held in a PrivateTornamentData
 * and reports the GeneratePrivateTournamentHader through the AsyncComplete callback. onPreExecute
 * on the UI thread shows a progress dialog. doInBackground then builds a
 * "generate_private_tournament" JSON request from the tournament fields, wraps it in a form field
 * "data", and sends it with session headers from the stored login. onPostExecute closes the dialog
 * on every path and either forwards the reply or restarts the app when its success value is "-1".
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.FriendListHader;
import com.norvodex.thefinal.pojo.GeneratePrivateTournamentHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.PrivateTornamentData;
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

public class GeneratePrivateTournamentAsyncTask extends AsyncTask<Void, Void, GeneratePrivateTournamentHader> {

	Context context;
	AsyncComplete<GeneratePrivateTournamentHader> callBack;
	FriendListHader friendListHader;
	/**
	 * Supplies every tournament field sent to the server. It is read only in doInBackground, so it
	 * must be fully filled in before execute is called.
	 */
	PrivateTornamentData privateTornamentData;
	
	public GeneratePrivateTournamentAsyncTask(Context context,AsyncComplete<GeneratePrivateTournamentHader> callBack,PrivateTornamentData privateTornamentData)
	{
		this.context=context;
		this.callBack=callBack;
		this.privateTornamentData=privateTornamentData;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// This dialog is closed in each branch of onPostExecute: null result, normal reply, and
		// restart.
		AlertUtils.showCustomProgressDialog("", "Please wait..", context);
	}

	@Override
	protected GeneratePrivateTournamentHader doInBackground(Void... arg0) {

		HttpClient mHttpClient;
		HttpPost mHttpPost;
		String responce = "";
		try {

			mHttpClient = new DefaultHttpClient();
			mHttpPost = new HttpPost(
					Constant.SERVER + "/ws/service.php?");
			JSONObject mObject = new JSONObject();
			mObject.put("method", "generate_private_tournament");
			// Each getter value goes into its own JSON key. A null getter result makes org.json
			// leave that key out.
			mObject.put("tournament_code", privateTornamentData.getTournament_code());
			mObject.put("tournament_name",privateTornamentData.getTournament_name());
			mObject.put("start_datetime",privateTornamentData.getStart_datetime());
			mObject.put("registration_datetime", privateTornamentData.getRegistration_datetime());
			// Further down, friends is sent as one string rather than a JSON array. A list whose
			// toString is "[4, 7]" becomes "4, 7", and an empty list "[]" becomes "". A null
			// friends list throws here, ends the request, and the callback receives null.
			mObject.put("response_time",privateTornamentData.getResponse_time());
			// list's toString() without the surrounding brackets
			mObject.put("friends", privateTornamentData.getFriends().toString().substring(1,privateTornamentData.getFriends().toString().length()-1));
			mObject.put("age_group_id",privateTornamentData.getAge_group_id());
			
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("data", mObject
					.toString()));

			mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			Gson gson = new Gson();
			
			// The session id and user id headers come from the login JSON stored under
			// "stored_user". A failure to read it is caught below like any network error.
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
	protected void onPostExecute(GeneratePrivateTournamentHader generatePrivateTournamentHader) {
		super.onPostExecute(generatePrivateTournamentHader);
		// A null result means the request or parse failed. It is still passed to the callback,
		// after which the dialog is closed.
		if(generatePrivateTournamentHader==null)
		{
				callBack.onTaskComplete(generatePrivateTournamentHader);
				AlertUtils.dismissDialog();
		}else{
			
			
		// Ignoring case, a success value of "-1" takes the restart branch. Every other value is
		// forwarded to the callback.
		if(!generatePrivateTournamentHader.getSucess().equalsIgnoreCase("-1"))
	{
		callBack.onTaskComplete(generatePrivateTournamentHader);
		AlertUtils.dismissDialog();
	}
	else
	{
		RestartApp restartApp=new RestartApp(context);
		restartApp.reStartApp();
		AlertUtils.dismissDialog();
	}
		}
	}

	/**
	 * Unlike the silent handlers, both catch blocks print the exception before null is returned.
	 */
	private GeneratePrivateTournamentHader parsing(String response) {

		Gson mGson;
		GeneratePrivateTournamentHader mList = null;
		try {
			mGson = new Gson();
			mList = mGson.fromJson(response,
					GeneratePrivateTournamentHader.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mList;
	}

}
