/*
 * Gson model of one tournament entry: player response time, id, name, and start and registration
 * date-times, all held as strings exactly as the JSON sends them.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyTournamentList {

    /**
     * Read from player_response_time. Its unit and format are not interpreted here, so callers
     * must parse it.
     */
    @SerializedName("player_response_time")
    @Expose
    private String playerResponseTime;
    @Expose
    private String id;
    @SerializedName("tournament_name")
    @Expose
    private String tournamentName;
    /**
     * The date-times stay unparsed strings, so any comparison or formatting must parse them first.
     * A missing key leaves them null.
     */
    @SerializedName("start_datetime")
    @Expose
    private String startDatetime;
    @SerializedName("registration_datetime")
    @Expose
    private String registrationDatetime;

    /**
     * 
     * @return
     *     The playerResponseTime
     */
    public String getPlayerResponseTime() {
        // Returns null when the response lacked this key.
        return playerResponseTime;
    }

    /**
     * 
     * @param playerResponseTime
     *     The player_response_time
     */
    public void setPlayerResponseTime(String playerResponseTime) {
        this.playerResponseTime = playerResponseTime;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The tournamentName
     */
    public String getTournamentName() {
        return tournamentName;
    }

    /**
     * 
     * @param tournamentName
     *     The tournament_name
     */
    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    /**
     * 
     * @return
     *     The startDatetime
     */
    public String getStartDatetime() {
        return startDatetime;
    }

    /**
     * 
     * @param startDatetime
     *     The start_datetime
     */
    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    /**
     * 
     * @return
     *     The registrationDatetime
     */
    public String getRegistrationDatetime() {
        return registrationDatetime;
    }

    /**
     * 
     * @param registrationDatetime
     *     The registration_datetime
     */
    public void setRegistrationDatetime(String registrationDatetime) {
        this.registrationDatetime = registrationDatetime;
    }

}
