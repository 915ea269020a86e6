/*
 * Gson model of a chat response: the sucess and msg status fields, then page count, time stamp,
 * chat id and message list. Fields missing from a shorter answer stay null, except data, which
 * starts as an empty list.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson response of chat_list: a page of messages, newest first, with the page total, the chat id
 * and the server time of the first page. send_chat, send_chat.php and register_private_tournament
 * answer with sucess and msg alone and are read with this class too.
 */
public class ChatListHader {

    /**
     * The JSON key is spelled "sucess", so the annotation must keep that spelling.
     */
    @SerializedName("sucess")
    @Expose
    private String sucess;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Number of pages of the chat.
     */
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("datetime")
    @Expose
    private String datetime;
    @SerializedName("chat_id")
    @Expose
    private String chatId;
    /**
     * Starts as an empty list, so a response without a data key can be iterated without a null
     * check.
     */
    @SerializedName("data")
    @Expose
    private List<ChatListData> data = new ArrayList<ChatListData>();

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

    /**
     * Integer rather than int, so an absent page reads as null, not 0.
     */
    public Integer getPage() {
        return page;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getChatId() {
        return chatId;
    }

    public List<ChatListData> getData() {
        return data;
    }

}
