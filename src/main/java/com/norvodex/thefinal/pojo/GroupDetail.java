/*
 * Gson model for one row of the group table. Each value comes straight from the JSON key named in
 * its annotation and stays a String, numbers included, so callers parse what they need. The fields
 * have no setters, so only Gson fills a row, and a key the server leaves out reads as null.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One player's row of the group table in group_details: wins, draws, losses, questions, seconds and
 * points.
 */
public class GroupDetail {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("profile_image_thumb1")
    @Expose
    private String profileImageThumb1;
    @SerializedName("country_image")
    @Expose
    private String countryImage;
    /**
     * The counts and totals below arrive as text, e.g. "3". Parse them before adding or comparing,
     * because string order puts "10" before "9".
     */
    @SerializedName("w")
    @Expose
    private String w;
    @SerializedName("d")
    @Expose
    private String d;
    @SerializedName("l")
    @Expose
    private String l;
    @SerializedName("question_count")
    @Expose
    private String questionCount;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("score")
    @Expose
    private String score;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getProfileImageThumb1() {
        return profileImageThumb1;
    }

    public String getCountryImage() {
        return countryImage;
    }

    public String getW() {
        return w;
    }

    public String getD() {
        return d;
    }

    public String getL() {
        return l;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getTime() {
        return time;
    }

    public String getScore() {
        return score;
    }

}
