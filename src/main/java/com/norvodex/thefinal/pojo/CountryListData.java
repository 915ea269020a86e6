/*
 * Gson model of a country, with its id and display name.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One country of country_list.
 */
public class CountryListData {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The country's display name, found under the JSON key country.
     */
    @SerializedName("country")
    @Expose
    private String country;

    public String getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }

}
