/*
 * Gson model for one player's side of a group game, with every value kept as a String. Because all
 * fields are Strings, the object can go into a Bundle as a Serializable without extra work.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One player's side of a group game, an entry of "group_individual_details". It is handed to
 * QuizFrag as a Serializable argument.
 */
public class GroupListData implements Serializable {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("profile_image_thumb1")
    @Expose
    private String profileImageThumb1;
    /**
     * "0" while this player has not finished the game.
     */
    @SerializedName("is_winer")
    @Expose
    private String isWiner;
    /**
     * Kept as text like the other values; parse it before doing arithmetic.
     */
    @SerializedName("temp_score")
    @Expose
    private String tempScore;
    /**
     * The two ids name this side's game and its player entry. They are strings and are not parsed
     * here.
     */
    @SerializedName("group_game_detail_id")
    @Expose
    private String groupGameDetailId;
    @SerializedName("group_game_player_detail_id")
    @Expose
    private String groupGamePlayerDetailId;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getProfileImageThumb1() {
        return profileImageThumb1;
    }

    public String getIsWiner() {
        return isWiner;
    }

    public String getTempScore() {
        return tempScore;
    }

    public String getGroupGameDetailId() {
        return groupGameDetailId;
    }

    public String getGroupGamePlayerDetailId() {
        return groupGamePlayerDetailId;
    }

}
