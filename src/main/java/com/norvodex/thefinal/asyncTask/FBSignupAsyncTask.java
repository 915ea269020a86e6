/*
 * Registers a Facebook sign-up by posting the user's fields as a multipart form to the server's
 * Facebook registration endpoint, with a progress dialog shown meanwhile. Each entry of
 * user.toHashMap becomes one text part. No file part and no session headers are added. The reply
 * is parsed into an FbRegisteHader, kept in a field and returned to onPostExecute, which dismisses
 * the dialog and passes it to the callback.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.FbRegisteHader;
import com.norvodex.thefinal.pojo.User;
import com.norvodex.thefinal.utils.AlertUtils;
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
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

    /**
     * Registers a user signing up through Facebook.
     */
    public class FBSignupAsyncTask extends AsyncTask<Void, Void, FbRegisteHader>{

        Context context;
        AsyncComplete<FbRegisteHader> callBack;
        User user;
        /**
         * Remains null if the request throws an IOException or parsing fails, and that null is
         * what the callback receives.
         */
        FbRegisteHader fbRegisteHader;



        public FBSignupAsyncTask(Context context, User user, AsyncComplete<FbRegisteHader> callBack) {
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
        protected FbRegisteHader doInBackground(Void... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost postRequest = new HttpPost(Constant.SERVER + "/ws/fb_register.php?");
            MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
            try {
                reqEntity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
                Map<String,String> map=user.toHashMap();
                for(Map.Entry<String,String> entry:map.entrySet())
                {
                    // The map key is used as the part name and its value as the text body.
                    reqEntity.addTextBody(entry.getKey(), entry.getValue());
                }


                HttpEntity entity=reqEntity.build();

                postRequest.setEntity(entity);

                HttpResponse response=httpClient.execute(postRequest);

                HttpEntity responseEntity = response.getEntity();
                String respString=EntityUtils.toString(responseEntity);
                System.out.println("Response is: "+ respString);

                // The field is assigned only here, after the full body has been read.
                fbRegisteHader=parsing(respString);


            } catch (IOException e) {
                e.printStackTrace();
            }
            return fbRegisteHader;

        }


        @Override
        protected void onPostExecute(FbRegisteHader fbRegisteHader) {
            super.onPostExecute(fbRegisteHader);
            AlertUtils.dismissDialog();
            // Runs on the UI thread after the dialog is gone; the callback receives null when the
            // upload or parsing failed.
            callBack.onTaskComplete(fbRegisteHader);
        }
        public File getFile(String path)
        {
            File yourFile = new File(path);
            return yourFile;
        }

        /**
         * Both JsonSyntaxException and any other exception are swallowed, so an empty or malformed
         * body yields null.
         */
        private FbRegisteHader parsing(String response) {

            FbRegisteHader hader = null;
            try {
                Gson mGson = new Gson();
                hader = mGson.fromJson(response, FbRegisteHader.class);
            } catch (JsonSyntaxException e) {
            } catch (Exception e) {
            }
            return hader;
        }

        public void setData(){

        }
    }
