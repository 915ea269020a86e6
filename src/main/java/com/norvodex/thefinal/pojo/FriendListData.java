/*
 * Gson model of one listed user: id, username and thumbnail URL, all read-only.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One user in a friends list. The chat screen reads it back from the "stored_friend_profile"
 * preference.
 */
public class FriendListData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * A thumbnail image URL, kept as the server's string.
     */
    @SerializedName("profile_image_thumb1")
    @Expose
    private String profileImageThumb1;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getProfileImageThumb1() {
        return profileImageThumb1;
    }

}
