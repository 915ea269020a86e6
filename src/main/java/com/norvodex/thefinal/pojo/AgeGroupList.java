/*
 * Gson model of one age group, with an id and a name read from JSON.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One age group of the private tournament form. The spinner shows toString, the group's name.
 */
public class AgeGroupList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("age_group_name")
    @Expose
    private String ageGroupName;

    public String getId() {
        return id;
    }

    /**
     * The only setter; the name can be changed after parsing but the id cannot.
     */
    public void setAgeGroupName(String ageGroupName) {
        this.ageGroupName = ageGroupName;
    }

    @Override
    public String toString() {
        // Returns the name as it is, or null if the JSON had no age_group_name.
        return ageGroupName;
    }

}
