/*
 * Gson model of one cup entry in the group-cup response, carrying cup id, round number, tournament
 * id and page, each a string as sent.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupCupDatlisCup {

    /**
     * Numeric-looking values stay strings, so parse them before arithmetic or numeric comparison,
     * and expect null for an absent key.
     */
    @SerializedName("cup_id")
    @Expose
    private String cupId;
    @SerializedName("round_no")
    @Expose
    private String roundNo;
    @SerializedName("tournament_id")
    @Expose
    private String tournamentId;
    /**
     * Maps the page key; like the other fields, it is null until a response supplies it.
     */
    @SerializedName("page")
    @Expose
    private String page;

    /**
     * 
     * @return
     *     The cupId
     */
    public String getCupId() {
        return cupId;
    }

    /**
     * 
     * @param cupId
     *     The cup_id
     */
    public void setCupId(String cupId) {
        this.cupId = cupId;
    }

    /**
     * 
     * @return
     *     The roundNo
     */
    public String getRoundNo() {
        return roundNo;
    }

    /**
     * 
     * @param roundNo
     *     The round_no
     */
    public void setRoundNo(String roundNo) {
        this.roundNo = roundNo;
    }

    /**
     * 
     * @return
     *     The tournamentId
     */
    public String getTournamentId() {
        return tournamentId;
    }

    /**
     * 
     * @param tournamentId
     *     The tournament_id
     */
    public void setTournamentId(String tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
