/*
 * Gson model of a response envelope holding a success flag, a method name, a message and a list of
 * CompletedTournamentListdata under the data key. The @SerializedName values must match the JSON
 * keys exactly, including the spelling sucess.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CompletedTournamentListHader {

    /**
     * Held as text exactly as sent; no conversion to a number or boolean happens here.
     */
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
     * Starts as an empty list, so a response without a data key still yields a non-null list.
     * setData can replace it with null.
     */
    @SerializedName("data")
    @Expose
    private List<CompletedTournamentListdata> data = new ArrayList<CompletedTournamentListdata>();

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
     *     The data
     */
    public List<CompletedTournamentListdata> getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(List<CompletedTournamentListdata> data) {
        this.data = data;
    }

}
