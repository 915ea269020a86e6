/*
 * Fetches the logged-in user's friend invitation list and passes the parsed result to the
 * callback, restarting the app when the server answers with sucess "-1". The request is a JSON
 * object with method "friend_invitation_list" posted as form field "data". It also carries
 * user_session and user_id headers taken from the user saved in preferences. A failure in building
 * or sending the request leaves an empty response, which parsing turns into null.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.FriendInvitationListHader;
import com.norvodex.thefinal.pojo.LanguageListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.AlertUtils;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.RestartApp;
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

public class FriendInvitationListAsyncTask extends AsyncTask<Void, Void, FriendInvitationListHader> {

        Context context;
        AsyncComplete<FriendInvitationListHader> callBack;
        LanguageListHader languageListHader;



        public FriendInvitationListAsyncTask(Context context,AsyncComplete<FriendInvitationListHader> callBack) {
            this.context=context;
            this.callBack=callBack;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected FriendInvitationListHader doInBackground(Void... params) {
            // Stays empty when any step below throws, so parsing returns null.
            String responce = "";
            try {

                HttpClient mHttpClient = new DefaultHttpClient();
                HttpPost mHttpPost = new HttpPost(Constant.SERVER + "/ws/service.php?");

                JSONObject mObject = new JSONObject();
                mObject.put("method","friend_invitation_list");

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("data",mObject.toString()));
                mHttpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


                // If no user is stored, the exception is caught below and the task ends with a
                // null result.
                LoginData loginData= new Gson().fromJson(DataToPref.getSharedPreferanceData(context,"stored_user"),LoginData.class);
                mHttpPost.addHeader("user_session", loginData.getUserSessionId());
                mHttpPost.addHeader("user_id", loginData.getId());

                HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);
                HttpEntity entity = mHttpResponse.getEntity();
                responce = EntityUtils.toString(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return parsing(responce);


        }

        @Override
        protected void onPostExecute(FriendInvitationListHader friendInvitationListHader) {
            super.onPostExecute(friendInvitationListHader);
            AlertUtils.dismissDialog();
            try {
                // The null check comes first, so a failed request still reaches the callback with
                // null; short-circuiting keeps getSucess from being called on null. Any other
                // value except "-1" is delivered, while "-1" restarts the app and the callback is
                // never called.
                if(friendInvitationListHader == null || !friendInvitationListHader.getSucess().equalsIgnoreCase("-1"))
                {
                    callBack.onTaskComplete(friendInvitationListHader);
                    AlertUtils.dismissDialog();
                }
                else
                {
                    RestartApp restartApp=new RestartApp(context);
                    restartApp.reStartApp();
                }
            }
            catch(Exception e)
            {
                // Reached when a non-null header has a null sucess, or when the callback or
                // restart throws. In the null-sucess case the callback is not called.
                e.printStackTrace();
            }

        }

        /**
         * Both JsonSyntaxException and any other exception are swallowed, so an empty or malformed
         * body yields null.
         */
        private FriendInvitationListHader parsing(String response) {

            FriendInvitationListHader hader = null;
            try {
                Gson mGson = new Gson();
                hader = mGson.fromJson(response, FriendInvitationListHader.class);
            } catch (JsonSyntaxException e) {
            } catch (Exception e) {
            }
            return hader;
        }
    }
