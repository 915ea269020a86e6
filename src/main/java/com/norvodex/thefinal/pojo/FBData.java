/*
 * Gson model of a Facebook picture's data object, holding only its URL string.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" object of a Facebook picture: the picture's URL.
 */
public class FBData {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }

}
