/*
 * Searches users by text, one page at a time, and delivers the SearchUserListHader to the
 * AsyncComplete callback. The constructor captures the search text and page. doInBackground sends
 * them with the "search_user_list" method as JSON in a form field "data", together with session
 * headers from the stored login. onPostExecute dismisses the shared dialog, then forwards the
 * result or restarts the app when the reply's success value is "-1".
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.LanguageListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.SearchUserListHader;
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

public class FriendSearchAsyncTask extends AsyncTask<Void, Void, SearchUserListHader> {

	Context context;
	AsyncComplete<SearchUserListHader> callBack;
	LanguageListHader languageListHader;
	/**
	 * Both are sent unchanged in the request JSON. Because org.json drops a key whose value is put
	 * as null, a null userName or page omits that key entirely.
	 */
	String userName, page;
	
	public FriendSearchAsyncTask(Context context,AsyncComplete<SearchUserListHader> callBack,String userName,String page)
	{
		this.context=context;
		this.callBack=callBack;
		this.userName=userName;
		this.page=page;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected SearchUserListHader doInBackground(Void... arg0) {

		HttpClient mHttpClient;
		HttpPost mHttpPost;
		String responce = "";
		try {
			mHttpClient = new DefaultHttpClient();
			mHttpPost = new HttpPost(
					Constant.SERVER + "/ws/service.php?");
			JSONObject mObject = new JSONObject();
			mObject.put("method", "search_user_list");
			// For example, userName "ann" and page "2" produce a JSON object with method
			// "search_user_list", search_text "ann" and page "2", sent as the single "data" form
			// field.
			mObject.put("search_text", userName);
			mObject.put("page", page);
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("data", mObject
					.toString()));

			mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			Gson gson = new Gson();
			
			// The login stored as JSON under "stored_user" supplies the session id and user id
			// headers. If it cannot be read, the exception is caught below, the response stays
			// empty, and the callback receives null.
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
	protected void onPostExecute(SearchUserListHader searchUserListHader) {
		super.onPostExecute(searchUserListHader);
		AlertUtils.dismissDialog();
		// The try covers the callback too, so exceptions thrown from onTaskComplete are printed
		// rather than propagated.
		try{
			// Null results are forwarded as well, so callers must handle a null
			// SearchUserListHader. Only a success value equal to "-1", ignoring case, restarts the
			// app.
			if(searchUserListHader == null || !searchUserListHader.getSucess().equalsIgnoreCase("-1")){
				callBack.onTaskComplete(searchUserListHader);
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
	 * Any parse failure is swallowed and null is returned.
	 */
	private SearchUserListHader parsing(String response) {

		Gson mGson;
		SearchUserListHader mList = null;
		try {
			mGson = new Gson();
			mList = mGson.fromJson(response,
					SearchUserListHader.class);
		} catch (JsonSyntaxException e) {
		} catch (Exception e) {
		}
		return mList;
	}

}
