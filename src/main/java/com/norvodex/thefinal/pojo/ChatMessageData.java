/*
 * Gson model of one chat message: chat id, sender, text and insert time, all kept as the strings
 * the server sent. The setters let a message be built locally as well.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat message, as chat_message returns it in "data".
 */
public class ChatMessageData {

    /**
     * The same key as ChatListHader's chat_id, which ties the message to its chat.
     */
    @SerializedName("chat_id")
    @Expose
    private String chatId;
    /**
     * The sender's id.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as the server's string; nothing here parses it into a date.
     */
    @SerializedName("insertdate")
    @Expose
    private String insertdate;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInsertdate() {
        return insertdate;
    }

    public void setInsertdate(String insertdate) {
        this.insertdate = insertdate;
    }

}
