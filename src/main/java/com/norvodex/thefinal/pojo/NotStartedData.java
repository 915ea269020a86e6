/*
 * Holds one entry from the not_started array of RunningGameHader, binding id, name, description
 * and two separate time keys from JSON. Every value is an unparsed string that is null when its
 * key was missing. Field order has no effect on Gson binding, so tournamentDesc being declared
 * after its accessors changes nothing.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotStartedData {
    @Expose
    private String id;
    @Expose
    @SerializedName("tournament_name")
    private String tournamentName;
    /**
     * Bound to start_datetime, a separate key from tournament_startdatetime; each keeps its own
     * value and neither is copied into the other.
     */
    @Expose
    @SerializedName("start_datetime")
    private String startDatetime;

    @Expose
    @SerializedName("tournament_startdatetime")
    private String tournamentStartdatetime;

    public String getTournamentStartdatetime() {
        return tournamentStartdatetime;
    }

    public void setTournamentStartdatetime(String tournamentStartdatetime) {
        this.tournamentStartdatetime = tournamentStartdatetime;
    }

    public String getTournamentDesc() {
        return tournamentDesc;
    }

    public void setTournamentDesc(String tournamentDesc) {
        this.tournamentDesc = tournamentDesc;
    }

    /**
     * Declared below the accessors that use it, which Java allows inside a class body.
     */
    @Expose
    @SerializedName("tournament_desc")
    private String tournamentDesc;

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


}
