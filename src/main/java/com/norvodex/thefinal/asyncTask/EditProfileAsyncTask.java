/*
 * Uploads the user's edited profile as a multipart form to the server's profile-edit endpoint
 * while a progress dialog is shown, then hands the parsed reply to the callback. Every entry of
 * user.toHashMap becomes a text part. A profile_image file part is added only when the user has a
 * non-empty image path. The stored session id and user id travel as headers. The reply is parsed
 * with Gson into a SignupHader, which doInBackground keeps in a field and returns; onPostExecute
 * dismisses the dialog and delivers it, null included.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.pojo.SignupHader;
import com.norvodex.thefinal.pojo.User;
import com.norvodex.thefinal.utils.AlertUtils;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.Constant;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

    /**
     * Sends the edited user profile, with an optional profile image, to the server.
     */
    public class EditProfileAsyncTask extends AsyncTask<Void, Void, SignupHader>{

        Context context;
        AsyncComplete<SignupHader> callBack;
        /**
         * Supplies both the text fields and the local image path; it is read only in
         * doInBackground.
         */
        User user;
        /**
         * Stays null unless a reply is read and parsed, so an IOException during the upload makes
         * doInBackground return null.
         */
        SignupHader signupHader;



        public EditProfileAsyncTask(Context context,User user, AsyncComplete<SignupHader> callBack) {
            this.context=context;
            this.callBack=callBack;
            this.user=user;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AlertUtils.showCustomProgressDialog("","Please wait..",context);

        }

        @Override
        protected SignupHader doInBackground(Void... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost postRequest = new HttpPost(Constant.SERVER + "/ws/edit_profile.php");
            MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
            try {
                reqEntity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
                Map<String,String> map=user.toHashMap();
                for(Map.Entry<String,String> entry:map.entrySet())
                {
                    // The map key becomes the part name and the value its text body.
                    reqEntity.addTextBody(entry.getKey(), entry.getValue());
                }

               // A null or empty path skips the file part entirely; the text fields are still
               // sent.
               if(user.getImage()!=null && !user.getImage().equalsIgnoreCase(""))
                {
                    reqEntity.addPart("profile_image", new FileBody(getFile(user.getImage())));
                }


                // Reads the logged-in user saved in preferences to fill the two session headers
                // added next.
                LoginData loginData=new Gson().fromJson(DataToPref.getSharedPreferanceData(context,"stored_user"),LoginData.class);
                postRequest.addHeader("user_session",loginData.getUserSessionId());
                postRequest.addHeader("user_id",loginData.getId());


                HttpEntity entity=reqEntity.build();

                postRequest.setEntity(entity);

                HttpResponse response=httpClient.execute(postRequest);

                HttpEntity responseEntity = response.getEntity();
                String respString=EntityUtils.toString(responseEntity);
                System.out.println("Response is: "+ respString);

                signupHader=parsing(respString);


            } catch (IOException e) {
                e.printStackTrace();
            }
            return signupHader;

        }


        @Override
        protected void onPostExecute(SignupHader signupHader) {
            super.onPostExecute(signupHader);
            // Dismissal and delivery share one try, so an exception thrown inside the callback is
            // printed rather than propagated.
            try {
                AlertUtils.dismissDialog();
                callBack.onTaskComplete(signupHader);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        /**
         * Only wraps the path in a File. A missing file surfaces when FileBody opens it during
         * execute, as an IOException that leaves the result null.
         */
        public File getFile(String path)
        {
            File yourFile = new File(path);
            return yourFile;
        }

        /**
         * Both JsonSyntaxException and any other exception are swallowed, so an empty or malformed
         * body yields null.
         */
        private SignupHader parsing(String response) {

            SignupHader hader = null;
            try {
                Gson mGson = new Gson();
                hader = mGson.fromJson(response, SignupHader.class);
            } catch (JsonSyntaxException e) {
            } catch (Exception e) {
            }
            return hader;
        }

        public void setData(){

        }
    }
