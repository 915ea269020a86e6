/*
 * Gson model of one turn entry, with every value a String as the server sends it. The setters let
 * a caller change a parsed row before storing it. The row is saved and restored through Gson, so
 * all fields, including those without setters, round-trip through the preference.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of "your_turn". PendingTurnData and CompletedTournamentListdata have the same keys. A
 * tapped row is kept as Gson JSON in the "stored_your_turn_data" (group) and
 * "stored_your_turn_data_cup" (cup) preferences.
 */
public class YourTurnData {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Group number for a group, round number for a cup.
     */
    @SerializedName("no")
    @Expose
    private String no;
    @SerializedName("page")
    @Expose
    private String page;
    /**
     * "group" or "cup".
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("tournament_id")
    @Expose
    private String tournamentId;
    @SerializedName("tournament_name")
    @Expose
    private String tournamentName;
    /**
     * tournamentDesc, tournamentStartdatetime and playerResponseTime have no setters, so they keep
     * their parsed values.
     */
    @SerializedName("tournament_desc")
    @Expose
    private String tournamentDesc;
    /**
     * start_datetime and tournament_startdatetime are separate keys. Both stay raw strings, and
     * nothing here parses them.
     */
    @SerializedName("start_datetime")
    @Expose
    private String startDatetime;
    @SerializedName("tournament_startdatetime")
    @Expose
    private String tournamentStartdatetime;
    @SerializedName("player_response_time")
    @Expose
    private String playerResponseTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Compare with equals("group") or equals("cup"). A parsed string is a new instance, so ==
     * would not match.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public String getTournamentDesc() {
        return tournamentDesc;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public String getTournamentStartdatetime() {
        return tournamentStartdatetime;
    }

    public String getPlayerResponseTime() {
        return playerResponseTime;
    }

}
