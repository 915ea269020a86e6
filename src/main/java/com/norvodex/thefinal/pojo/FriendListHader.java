/*
 * Gson model of the friend list answer: status, message and the friends.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson response of friend_list.
 */
public class FriendListHader {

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
    private List<FriendListData> data = new ArrayList<FriendListData>();

    public String getSucess() {
        return sucess;
    }

    public String getMsg() {
        return msg;
    }

    public List<FriendListData> getData() {
        return data;
    }

}
