/*
 * Gson fills every field here except groupIndividualDetails, which the caller parses on its own
 * and attaches through the setter after Gson returns. Until that setter runs,
 * getGroupIndividualDetails returns null, so readers of it must run after the attach step.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson response of group_details. "group_individual_details" (an object of game number to the two
 * players' GroupListData) is read by GroupDetailsAsyncTask itself and set here.
 */
public class GroupDetailsHader {

    @SerializedName("sucess")
    @Expose
    private String sucess;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("tournament_details")
    @Expose
    private TournamentDetails tournamentDetails;
    /**
     * The number of groups, as text, e.g. "4".
     */
    @SerializedName("group_count")
    @Expose
    private String groupCount;
    /**
     * Starts as an empty list, and Gson builds this class through its no-argument constructor. A
     * missing key therefore leaves the list empty rather than null, while an explicit JSON null
     * still makes it null.
     */
    @SerializedName("group_details")
    @Expose
    private List<GroupDetail> groupDetails = new ArrayList<GroupDetail>();
    /**
     * Transient, so Gson leaves it alone: the JSON under that key does not have this class's shape.
     */
    private transient GroupIndividualDetails groupIndividualDetails;

    public String getSucess() {
        return sucess;
    }

    public String getMsg() {
        return msg;
    }

    public TournamentDetails getTournamentDetails() {
        return tournamentDetails;
    }

    public String getGroupCount() {
        return groupCount;
    }

    public List<GroupDetail> getGroupDetails() {
        return groupDetails;
    }

    public GroupIndividualDetails getGroupIndividualDetails() {
        return groupIndividualDetails;
    }

    public void setGroupIndividualDetails(GroupIndividualDetails groupIndividualDetails) {
        this.groupIndividualDetails = groupIndividualDetails;
    }

}
