/*
 * Maps a JSON object whose key "1" holds nested lists of GroupListData rows into one field, so
 * Gson can fill it and callers can read or replace it.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GroupIndividualDetails {
    /**
     * Starts empty, so a response without key "1" still yields a list that can be looped over,
     * unless setData is later given null.
     */
    @Expose
    @SerializedName("1")

    private List<List<GroupListData>> data = new ArrayList<>();

    public List<List<GroupListData>> getData() {
        return data;
    }

    public void setData(List<List<GroupListData>> data) {
        this.data = data;
    }
}
