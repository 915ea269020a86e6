/*
 * Gson model of one group entry in the group-cup response: group id, group number, tournament id
 * and player response time, all kept as strings.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupCupDetailsGroup {

    @SerializedName("group_id")
    @Expose
    private String groupId;
    @SerializedName("group_no")
    @Expose
    private String groupNo;
    @SerializedName("tournament_id")
    @Expose
    private String tournamentId;
    /**
     * Read from player_response_time and left unparsed, so callers must convert it. A missing key
     * leaves it null.
     */
    @SerializedName("player_response_time")
    @Expose
    private String playerResponseTime;

    /**
     * 
     * @return
     *     The groupId
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * 
     * @param groupId
     *     The group_id
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * 
     * @return
     *     The groupNo
     */
    public String getGroupNo() {
        return groupNo;
    }

    /**
     * 
     * @param groupNo
     *     The group_no
     */
    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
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

    public String getPlayerResponseTime() {
        return playerResponseTime;
    }

    public void setPlayerResponseTime(String playerResponseTime) {
        this.playerResponseTime = playerResponseTime;
    }
}
