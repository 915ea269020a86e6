/*
 * Carries one tournament's details from JSON: two logo values, tournament and type ids, name,
 * start time and player response time. Every field has an explicit SerializedName, so the JSON
 * keys stay fixed even if a Java field is renamed. All values remain unparsed strings and are null
 * when their keys are absent.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TournamentDetails
{

    /**
     * logo_url and logo_image are separate keys with separate values; neither is built from the
     * other.
     */
    @Expose
    @SerializedName("logo_url")
    private String logoUrl;
    @Expose
    @SerializedName("logo_image")
    private String logoImage;
    @Expose
    @SerializedName("tournament_id")
    private String tournamentId;
    /**
     * Bound to tournament_type_id, separate from tournamentId, and both ids are kept as strings,
     * not numbers.
     */
    @Expose
    @SerializedName("tournament_type_id")
    private String tournamentTypeId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("start_datetime")
    private String startDatetime;

    /**
     * Kept as text; any unit or numeric meaning is left to the code that reads it.
     */
    @Expose
    @SerializedName("player_response_time")
    private String playerResponseTime;

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTournamentTypeId() {
        return tournamentTypeId;
    }

    public void setTournamentTypeId(String tournamentTypeId) {
        this.tournamentTypeId = tournamentTypeId;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public String getPlayerResponseTime() {
        return playerResponseTime;
    }

    public void setPlayerResponseTime(String playerResponseTime) {
        this.playerResponseTime = playerResponseTime;
    }
}
