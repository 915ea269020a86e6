/*
 * Gson model of the cup-details response: success flag, method, message, cup game count as text, a
 * TournamentDetails object and a CupDetailsData wrapper. The data key maps to CupDetailsData,
 * whose own data key holds the nested lists. So the lists sit two levels deep, as in
 * {"data":{"data":[[...],[...]]}}.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CupDetailsHader {

    @SerializedName("sucess")
    @Expose
    private String sucess;
    @SerializedName("method")
    @Expose
    private String method;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The count arrives as a string. Anyone needing a number must parse it and handle a missing or
     * non-numeric value.
     */
    @SerializedName("cup_game_count")
    @Expose
    private String cupGameCount;
    /**
     * Null when the response has no tournament_details key, since nothing initialises it.
     */
    @SerializedName("tournament_details")
    @Expose
    private TournamentDetails tournamentDetails;
    /**
     * The field name differs from its key. Gson maps the key through the annotation, so renaming
     * the field keeps parsing intact, but changing the annotation value does not.
     */
    @SerializedName("data")
    @Expose
    private CupDetailsData cupDetailsData;

    /**
     * 
     * @return
     *     The sucess
     */
    public String getSucess() {
        return sucess;
    }

    /**
     * 
     * @param sucess
     *     The sucess
     */
    public void setSucess(String sucess) {
        this.sucess = sucess;
    }

    /**
     * 
     * @return
     *     The method
     */
    public String getMethod() {
        return method;
    }

    /**
     * 
     * @param method
     *     The method
     */
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * 
     * @return
     *     The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 
     * @param msg
     *     The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 
     * @return
     *     The cupGameCount
     */
    public String getCupGameCount() {
        return cupGameCount;
    }

    /**
     * 
     * @param cupGameCount
     *     The cup_game_count
     */
    public void setCupGameCount(String cupGameCount) {
        this.cupGameCount = cupGameCount;
    }

    /**
     * 
     * @return
     *     The tournamentDetails
     */
    public TournamentDetails getTournamentDetails() {
        return tournamentDetails;
    }

    /**
     * 
     * @param tournamentDetails
     *     The tournament_details
     */
    public void setTournamentDetails(TournamentDetails tournamentDetails) {
        this.tournamentDetails = tournamentDetails;
    }

    /**
     * 
     * @return
     *     The cupDetailsData
     */
    public CupDetailsData getCupDetailsData() {
        return cupDetailsData;
    }

    /**
     * 
     * @param cupDetailsData
     *     The cupDetailsData
     */
    public void setCupDetailsData(CupDetailsData cupDetailsData) {
        this.cupDetailsData = cupDetailsData;
    }

}
