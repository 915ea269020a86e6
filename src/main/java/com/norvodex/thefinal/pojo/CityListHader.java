/*
 * Gson model of the city list answer: status, message and the cities.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson response of city_list.
 */
public class CityListHader {

    @SerializedName("sucess")
    @Expose
    private String sucess;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Starts empty, so a response without data gives an empty list, not null.
     */
    @SerializedName("data")
    @Expose
    private List<CityListData> data = new ArrayList<CityListData>();

    public String getSucess() {
        return sucess;
    }

    public String getMsg() {
        return msg;
    }

    public List<CityListData> getData() {
        return data;
    }

}
