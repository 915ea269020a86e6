/*
 * Gson reads sucess, msg and the found users. The invitation answers have no data key, so for them
 * the list keeps its empty starting value and callers can iterate it without a null check.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson response of search_user_list; send_invitation, accept_invitation and reject_invitation
 * answer with sucess and msg alone and are read with this class too.
 */
public class SearchUserListHader {

    /**
     * Compared as text. The annotation keeps the server's spelling of the key, so changing that
     * string breaks parsing.
     */
    @SerializedName("sucess")
    @Expose
    private String sucess;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private List<SearchUserListData> data = new ArrayList<SearchUserListData>();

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

    public List<SearchUserListData> getData() {
        return data;
    }

}
