/*
 * Adds one string field to those it inherits, and Gson fills both.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of Completed_tournament_list: the keys of YourTurnData plus total_cup_round.
 */
public class CompletedTournamentListdata extends YourTurnData {

    /**
     * Kept as the server's string; callers must parse it to get a number.
     */
    @SerializedName("total_cup_round")
    @Expose
    private String totalCupRound;

    public String getTotalCupRound() {
        return totalCupRound;
    }

}
