/*
 * Gson model of the country list answer: status, message and the countries.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson response of country_list.
 */
public class CountryListHader {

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
    private List<CountryListData> data = new ArrayList<CountryListData>();

    public String getSucess() {
        return sucess;
    }

    public String getMsg() {
        return msg;
    }

    public List<CountryListData> getData() {
        return data;
    }

}
