/*
 * Gson model of the envelope: sucess and msg as strings plus the friend list. Each element is
 * built as a PrivateGameFriendsData, so its selected flag starts false on every fresh parse. The
 * list starts empty and stays empty when the data key is missing.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson response of private_game_friends: the friends that can be invited to a private tournament.
 */
public class PrivateGameFriendsHader {

    @SerializedName("sucess")
    @Expose
    private String sucess;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private List<PrivateGameFriendsData> data = new ArrayList<PrivateGameFriendsData>();

    public String getSucess() {
        return sucess;
    }

    public void setSucess(String sucess) {
        this.sucess = sucess;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<PrivateGameFriendsData> getData() {
        return data;
    }

}
