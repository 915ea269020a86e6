/*
 * Models a response that sorts games into three JSON arrays, not_started, pending_turn and
 * your_turn, each turned into a list of its own entry type, beside method, msg and sucess strings.
 * Each list starts empty, so a missing array gives an empty list. Getters return the live list.
 * Accessor names do not all match keys: getNotStartedData reads not_started and getPendingTurn
 * reads pending_turn.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RunningGameHader {


    @Expose
    @SerializedName("not_started")
    private List<NotStartedData> notStartedData = new ArrayList<>();
    @Expose
    @SerializedName("pending_turn")
    private List<PendingTurnData> pendingTurn = new ArrayList<>();
    @Expose
    @SerializedName("your_turn")
    private List<YourTurnData> yourTurn = new ArrayList<>();
    /**
     * No SerializedName here, so the keys are the field names, including "sucess".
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

    public List<YourTurnData> getYourTurn() {
        return yourTurn;
    }

    public void setYourTurn(List<YourTurnData> yourTurn) {
        this.yourTurn = yourTurn;
    }

    public List<PendingTurnData> getPendingTurn() {
        return pendingTurn;
    }

    /**
     * The parameter is named pendingTurnData but is assigned to pendingTurn, replacing the whole
     * list reference.
     */
    public void setPendingTurn(List<PendingTurnData> pendingTurnData) {
        this.pendingTurn = pendingTurnData;
    }

    public List<NotStartedData> getNotStartedData() {
        return notStartedData;
    }

    public void setNotStartedData(List<NotStartedData> notStartedData) {
        this.notStartedData = notStartedData;
    }
}
