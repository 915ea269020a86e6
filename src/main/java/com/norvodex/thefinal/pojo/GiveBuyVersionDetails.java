package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response for a purchase-status query. The key "sucess" must keep its spelling.
 */
public class GiveBuyVersionDetails {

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
     * is_buy stays a raw string. Compare it against the server's exact text.
     */
    @SerializedName("is_buy")
    @Expose
    private String isBuy;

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
     *     The isBuy
     */
    public String getIsBuy() {
        return isBuy;
    }

    /**
     * 
     * @param isBuy
     *     The is_buy
     */
    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

}
