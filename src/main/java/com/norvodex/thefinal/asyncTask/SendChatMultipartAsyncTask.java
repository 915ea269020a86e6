/*
 * Sends a chat message as a multipart form to the send_chat.php endpoint and passes the parsed
 * ChatListHader to the callback. The chat id goes as a plain text part and the message as a UTF-8
 * "text/html" string part. The session headers are taken from the stored login. The reply is
 * printed to standard output, parsed with Gson and delivered with no success check and no progress
 * dialog.
 */
package com.norvodex.thefinal.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.pojo.ChatListHader;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.Constant;

import java.io.IOException;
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

public class SendChatMultipartAsyncTask extends AsyncTask<Void, Void, ChatListHader> {

    Context context;
    AsyncComplete<ChatListHader> callBack;
    /**
     * chatListHader holds the parsed reply until doInBackground returns it. It stays null when an
     * IOException stops the request.
     */
    ChatListHader languageListHader,chatListHader;
    String chat_id,message;

    public SendChatMultipartAsyncTask(Context context, AsyncComplete<ChatListHader> callBack, String chat_id, String message) {
        this.context = context;
        this.callBack = callBack;
        this.chat_id=chat_id;
        this.message=message;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ChatListHader doInBackground(Void... params) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost postRequest = new HttpPost(
                Constant.SERVER + "/ws/send_chat.php?");
        MultipartEntityBuilder reqEntity  = MultipartEntityBuilder.create();
        try {


                // Browser-compatible mode writes the part headers the way an HTML form upload
                // does.
                reqEntity.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

            reqEntity.addTextBody("chat_id",chat_id);
            // The explicit UTF-8 charset makes non-ASCII message text go out as UTF-8. chat_id
            // above uses the builder's default text content type.
            reqEntity.addPart("message", new StringBody(message,"text/html", Charset.forName("UTF-8")));


            final HttpEntity yourEntity = reqEntity.build();
            postRequest.setEntity(yourEntity);
            LoginData loginData = new Gson().fromJson(DataToPref.getSharedPreferanceData(context,"stored_user"), LoginData.class);

            // Session headers come from the LoginData JSON stored under "stored_user".
            postRequest.addHeader("user_session",loginData.getUserSessionId());
            postRequest.addHeader("user_id",loginData.getId());
            HttpResponse response = httpClient.execute(postRequest);
            String respString = EntityUtils.toString(response.getEntity());

            System.out.println("Response is: " + respString);

            // Only reached after a full response body was read. Otherwise the field keeps its
            // previous value, which is null on a fresh task.
            chatListHader=parsing(respString);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when an IOException was caught or when parsing could not produce an object.
        return chatListHader;
    }

    @Override
    protected void onPostExecute(ChatListHader chatListHader) {
        super.onPostExecute(chatListHader);
        // The callback gets the reply unchecked, including null.
        callBack.onTaskComplete(chatListHader);
    }


    /**
     * Every Gson failure is caught and produces null, and Gson also returns null for an empty
     * body.
     */
    private ChatListHader parsing(String response) {
        ChatListHader mList = null;
        try {
            Gson mGson = new Gson();
            mList = mGson.fromJson(response, ChatListHader.class);
        } catch (JsonSyntaxException e) {

        } catch (Exception e) {

        }
        return (mList);
    }
}
