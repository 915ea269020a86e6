/*
 * Gson model of a city, with id, name and country id kept as strings.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One city of city_list, and the city that add_city.php returns.
 */
public class CityListData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    /**
     * There is only a setter, so the country id can be set but not read back through this class.
     */
    @SerializedName("country_id")
    @Expose
    private String countryId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

}
