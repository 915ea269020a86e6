/*
 * Models a response that sorts tournaments into three JSON arrays, daily, main and private, each
 * turned into a list of its own entry type, beside method, msg and sucess status strings. The
 * lists start empty, so a response lacking an array still gives an empty list rather than null.
 * Getters hand out the live list, so changes made through them change this object. Setters swap
 * the whole reference.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewGameHader {


    @Expose
    @SerializedName("daily_tournament_list")
    private List<DailyTournamentList> dailyTournamentList = new ArrayList<>();
    @Expose
    @SerializedName("main_tournament_list")
    private List<MainTournamentList> mainTournamentList = new ArrayList<>();
    @Expose
    @SerializedName("private_tournament_list")
    private List<PrivateTournamentList> privateTournamentList = new ArrayList<>();
    /**
     * These three have no SerializedName, so their JSON keys are the field names, including the
     * spelling "sucess".
     */
    @Expose
    private String method;
    @Expose
    private String msg;
    @Expose
    private String sucess;

    public String getSucess() {
        return sucess;
    }

    public void setSucess(String sucess) {
        this.sucess = sucess;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DailyTournamentList> getDailyTournamentList() {
        return dailyTournamentList;
    }

    public void setDailyTournamentList(List<DailyTournamentList> dailyTournamentList) {
        this.dailyTournamentList = dailyTournamentList;
    }

    public List<MainTournamentList> getMainTournamentList() {
        return mainTournamentList;
    }

    public void setMainTournamentList(List<MainTournamentList> mainTournamentList) {
        this.mainTournamentList = mainTournamentList;
    }

    public List<PrivateTournamentList> getPrivateTournamentList() {
        return privateTournamentList;
    }

    public void setPrivateTournamentList(List<PrivateTournamentList> privateTournamentList) {
        this.privateTournamentList = privateTournamentList;
    }

}
