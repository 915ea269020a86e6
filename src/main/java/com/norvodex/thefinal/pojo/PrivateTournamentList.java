/*
 * Carries one private tournament entry from JSON, with id, name, start and registration times and
 * player response time kept as raw strings. Each getter returns what Gson or a setter last stored,
 * or null when the key was absent. It has the same keys as MainTournamentList minus
 * tournament_desc.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateTournamentList {
    /**
     * Without SerializedName, this binds to the key "id" by field name.
     */
    @Expose
    private String id;
    @Expose
    @SerializedName("tournament_name")
    private String tournamentName;
    @Expose
    @SerializedName("start_datetime")
    private String startDatetime;
    @Expose
    @SerializedName("registration_datetime")
    private String registrationDatetime;
    @Expose
    @SerializedName("player_response_time")
    private String playerResponseTime;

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
