/*
 * Carries one tournament entry read from JSON, with each field bound to a snake_case key through
 * SerializedName. Every value, dates and times included, stays a raw string; nothing is parsed or
 * checked, so callers must parse formats themselves. Each getter returns whatever Gson or a setter
 * last stored, and that is null when the key was absent.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainTournamentList {

    /**
     * With no SerializedName, this field binds to the key "id" under Gson's default naming, so
     * renaming the field renames the key.
     */
    @Expose
    private String id;
    @Expose
    @SerializedName("tournament_name")
    private String tournamentName;
    @Expose
    @SerializedName("start_datetime")
    private String startDatetime;
    /**
     * Held apart from startDatetime, so the two times can differ and neither is derived from the
     * other.
     */
    @Expose
    @SerializedName("registration_datetime")
    private String registrationDatetime;

    @Expose
    @SerializedName("tournament_desc")
    private String tournamentDesc;

    /**
     * Kept as text; any unit or numeric meaning is left to the code that reads it.
     */
    @Expose
    @SerializedName("player_response_time")
    private String playerResponseTime;

    public String getTournamentDesc() {
        return tournamentDesc;
    }

    public void setTournamentDesc(String tournamentDesc) {
        this.tournamentDesc = tournamentDesc;
    }

    public String getPlayerResponseTime() {
        return playerResponseTime;
    }

    public void setPlayerResponseTime(String playerResponseTime) {
        this.playerResponseTime = playerResponseTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public String getRegistrationDatetime() {
        return registrationDatetime;
    }

    public void setRegistrationDatetime(String registrationDatetime) {
        this.registrationDatetime = registrationDatetime;
    }

}
