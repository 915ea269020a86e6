package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response for an add-city call. The key "sucess" is spelled as the server sends it, and
 * renaming it breaks parsing.
 */
public class AddCityHader {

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
     * The JSON key "data" maps to this field. getData and setData expose it under that name.
     */
    @SerializedName("data")
    @Expose
    private CityListData addCityData;

    /**
     *
     * @return
     * The sucess
     */
    public String getSucess() {
        return sucess;
    }

    /**
     *
     * @param sucess
     * The sucess
     */
    public void setSucess(String sucess) {
        this.sucess = sucess;
    }

    /**
     *
     * @return
     * The method
     */
    public String getMethod() {
        return method;
    }

    /**
     *
     * @param method
     * The method
     */
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     *
     * @return
     * The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     *
     * @param msg
     * The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     *
     * @return
     * The data
     */
    public CityListData getData() {
        return addCityData;
    }

    /**
     *
     * @param data
     * The data
     */
    public void setData(CityListData data) {
        this.addCityData = data;
    }

}
