/*
 * Gson model of an answer that holds a new code and the age groups a form offers.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson response of generate_tournament_code: a new code and the age groups to choose from.
 */
public class GenerateTournamentCodeHader {

    @SerializedName("sucess")
    @Expose
    private String sucess;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The generated code as a string; this class does not check its format.
     */
    @SerializedName("code")
    @Expose
    private String code;
    /**
     * Starts empty, so an answer without age_group_list gives an empty list, not null.
     */
    @SerializedName("age_group_list")
    @Expose
    private List<AgeGroupList> ageGroupList = new ArrayList<AgeGroupList>();

    public String getSucess() {
        return sucess;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public List<AgeGroupList> getAgeGroupList() {
        return ageGroupList;
    }

}
