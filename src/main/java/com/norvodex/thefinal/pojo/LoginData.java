/*
 * Gson model of the signed-in user, with every value a String exactly as the server sends it,
 * numbers and flags included. Gson fills it from a response's data key. The same class turns it
 * back into JSON for the stored_user preference, so any field added here is written to and read
 * from that preference too. Only the session id and the purchase flag have setters; every other
 * value changes only when a fresh record is parsed.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's record, as login.php, signup.php, fb_register.php, edit_profile.php,
 * user_details and update_notification return it in "data". The app keeps it as Gson JSON in the
 * "stored_user" preference and reads it back with this class.
 */
public class LoginData {

    /**
     * The user's id as a string, e.g. "42"; it is not parsed here.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Sent as the user_session header. The profile answers may leave it out; callers copy it over
     * from the stored user before storing the new record.
     */
    @SerializedName("user_session_id")
    @Expose
    private String userSessionId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Empty for an e-mail account. Callers call length() on it, so it must not be null.
     */
    @SerializedName("fb_id")
    @Expose
    private String fbId;
    /**
     * The thumbnail image value, kept as the server sends it; nothing here builds a full URL from
     * it.
     */
    @SerializedName("profile_image_thumb1")
    @Expose
    private String profileImageThumb1;
    /**
     * The city's id; city_name holds its name.
     */
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    /**
     * country_id is the id that a form posts through User.setCountry_id; country holds the
     * matching name.
     */
    @SerializedName("country_id")
    @Expose
    private String countryId;
    /**
     * The country's name, as CountryListData.getCountry returns it.
     */
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * The language's name, as LanguageData.getLanguage returns it.
     */
    @SerializedName("language")
    @Expose
    private String language;
    /**
     * The birth year, e.g. "1993"; callers parse it as an int.
     */
    @SerializedName("age_group_year")
    @Expose
    private String ageGroupYear;
    /**
     * The age group's label, read separately from ageGroupYear; nothing here derives it from the
     * year.
     */
    @SerializedName("age_group_name")
    @Expose
    private String ageGroupName;
    /**
     * The statistics below come as text, e.g. a rating of "1200". Parse them before comparing or
     * adding.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("correct_ans100")
    @Expose
    private String correctAns100;
    @SerializedName("correct_answer_all")
    @Expose
    private String correctAnswerAll;
    @SerializedName("tournament_play")
    @Expose
    private String tournamentPlay;
    /**
     * The best-result fields are "" when none was played; callers compare them without a null
     * check.
     */
    @SerializedName("best_tournament_name")
    @Expose
    private String bestTournamentName;
    @SerializedName("best_tournament_score")
    @Expose
    private String bestTournamentScore;
    @SerializedName("best_tournament_world_name")
    @Expose
    private String bestTournamentWorldName;
    @SerializedName("best_tournament_world_score")
    @Expose
    private String bestTournamentWorldScore;
    /**
     * "1" once the remove-ads purchase is confirmed.
     */
    @SerializedName("is_buy")
    @Expose
    private String isBuy;
    /**
     * Notification switches, "1" or "0", with the keys that UpdateNotification sends.
     */
    @SerializedName("noti_private")
    @Expose
    private String notiPrivate;
    @SerializedName("noti_main")
    @Expose
    private String notiMain;
    @SerializedName("noti_frnd_invitation_send")
    @Expose
    private String notiFrndInvitationSend;
    @SerializedName("noti_frnd_invitation_accept")
    @Expose
    private String notiFrndInvitationAccept;

    public String getId() {
        return id;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    /**
     * Changes only this in-memory record. The stored copy keeps the old value until the record is
     * written back to the preference.
     */
    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getFbId() {
        return fbId;
    }

    public String getProfileImageThumb1() {
        return profileImageThumb1;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getAgeGroupYear() {
        return ageGroupYear;
    }

    public String getAgeGroupName() {
        return ageGroupName;
    }

    public String getRating() {
        return rating;
    }

    public String getCorrectAns100() {
        return correctAns100;
    }

    public String getCorrectAnswerAll() {
        return correctAnswerAll;
    }

    public String getTournamentPlay() {
        return tournamentPlay;
    }

    public String getBestTournamentName() {
        return bestTournamentName;
    }

    public String getBestTournamentScore() {
        return bestTournamentScore;
    }

    public String getBestTournamentWorldName() {
        return bestTournamentWorldName;
    }

    public String getBestTournamentWorldScore() {
        return bestTournamentWorldScore;
    }

    public String getIsBuy() {
        return isBuy;
    }

    /**
     * Like the session setter, this changes only this object, so the record must be stored again
     * for the flag to survive a restart. Set "1" to match the value readers check for.
     */
    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getNotiPrivate() {
        return notiPrivate;
    }

    public String getNotiMain() {
        return notiMain;
    }

    public String getNotiFrndInvitationSend() {
        return notiFrndInvitationSend;
    }

    public String getNotiFrndInvitationAccept() {
        return notiFrndInvitationAccept;
    }

}
