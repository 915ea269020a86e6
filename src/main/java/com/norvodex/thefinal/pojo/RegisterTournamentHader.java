/*
 * Maps a registration response holding method, msg, start_datetime and sucess as raw strings. Each
 * field has an explicit SerializedName, so renaming a Java field leaves its JSON key unchanged.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterTournamentHader {

    @Expose
    @SerializedName("method")
    private String method;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("start_datetime")
    private String startDatetime;

    /**
     * The key is spelled "sucess", and the JSON must use that exact spelling for this field to be
     * filled.
     */
    @Expose
    @SerializedName("sucess")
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

    public String getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }


}
