/*
 * Stand-in for the sign-in and share service's com.facebook.GraphResponse (not served here). The
 * app reads the graph object handed beside it, so no member of this class is called.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    /**
     * No getJSONObject or getError, unlike the SDK's.
     */
    private final JSONObject jsonObject;
    private final String error;

    GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }
}
