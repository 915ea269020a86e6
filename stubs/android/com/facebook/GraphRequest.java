/*
 * Stand-in for the sign-in and share service's com.facebook.GraphRequest (not served here). Only
 * the "me" request: it answers with the signed-in account as graph JSON (id, name, email and
 * picture.data.url), limited to the "fields" parameter when one is set.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * The answer reaches the callback on the main thread.
     */
    public void executeAsync() {
        // Unlike the SDK, whose executeAsync sends the request over the network and returns a
        // GraphRequestAsyncTask, this makes no call, returns nothing and answers from the token's
        // own fields.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject object = null;
                GraphResponse response;
                if (accessToken == null) {
                    response = new GraphResponse(null, "An access token is required");
                } else {
                    try {
                        object = meObject();
                        response = new GraphResponse(object, null);
                    } catch (JSONException e) {
                        response = new GraphResponse(null, e.getMessage());
                    }
                }
                if (callback != null) {
                    callback.onCompleted(object, response);
                }
            }
        });
    }

    private JSONObject meObject() throws JSONException {
        String fields = parameters.getString("fields", "id,name");
        JSONObject object = new JSONObject();
        for (String field : fields.split(",")) {
            field = field.trim();
            if (field.equals("id")) {
                object.put("id", accessToken.userId);
            } else if (field.equals("name") && accessToken.name != null) {
                object.put("name", accessToken.name);
            } else if (field.equals("email") && accessToken.email != null) {
                object.put("email", accessToken.email);
            } else if (field.equals("picture") && accessToken.pictureUrl != null) {
                JSONObject data = new JSONObject();
                data.put("url", accessToken.pictureUrl);
                JSONObject picture = new JSONObject();
                picture.put("data", data);
                object.put("picture", picture);
            }
        }
        return object;
    }
}
