/*
 * Gson model of a Facebook profile answer: id, name, email and a nested picture object.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson view of the Facebook graph "me" answer asked for "id,name,email,picture".
 */
public class FacebookHader {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Parsed into FBPicture; it is null when the answer has no picture key.
     */
    @SerializedName("picture")
    @Expose
    private FBPicture picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public FBPicture getPicture() {
        return picture;
    }

}
