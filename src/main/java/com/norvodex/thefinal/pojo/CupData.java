/*
 * Gson model of one player's entry in a cup game, with profile, location, rating and result
 * fields. Every value is a string, flags and numbers included, so checks such as the one against
 * "0" are string comparisons. Being Serializable lets it travel inside a Bundle, and since all its
 * fields are strings the whole object serializes.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One player's side of a cup game, an entry of cup_details' "data". It is handed to QuizCupFrag as
 * a Serializable argument.
 */
public class CupData implements Serializable {

    @SerializedName("cup_id")
    @Expose
    private String cupId;
    /**
     * The game number as a string; order by it only after parsing, since "10" sorts before "9" as
     * text.
     */
    @SerializedName("game_no")
    @Expose
    private String gameNo;
    /**
     * The game's questions, sent back as "questions" by get_cup_question.
     */
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * "0" while the place is still open.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Full image URL; profile_image_thumb1 below is a second URL from the same entry.
     */
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("profile_image_thumb1")
    @Expose
    private String profileImageThumb1;
    @SerializedName("country_image")
    @Expose
    private String countryImage;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * A string from the server; parse it before any arithmetic.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * "0" while this player has not finished the game.
     */
    @SerializedName("is_winer")
    @Expose
    private String isWiner;
    /**
     * Read as sent; nothing in this class compares it with userId.
     */
    @SerializedName("winner_id")
    @Expose
    private String winnerId;
    /**
     * score and sec are strings, so they must be parsed before they can be added or ranked.
     */
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("sec")
    @Expose
    private String sec;

    public String getCupId() {
        return cupId;
    }

    public String getGameNo() {
        return gameNo;
    }

    public String getQuestion() {
        return question;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getProfileImageThumb1() {
        return profileImageThumb1;
    }

    public String getCountryImage() {
        return countryImage;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountry() {
        return country;
    }

    public String getRating() {
        return rating;
    }

    public String getIsWiner() {
        return isWiner;
    }

    public String getWinnerId() {
        return winnerId;
    }

    public String getScore() {
        return score;
    }

    public String getSec() {
        return sec;
    }

}
