/*
 * Gson model of an answer that has only sucess and msg strings.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of generate_private_tournament: sucess and msg.
 */
public class GeneratePrivateTournamentHader {

    @SerializedName("sucess")
    @Expose
    private String sucess;
    /**
     * The server's message text, kept as the server sent it.
     */
    @SerializedName("msg")
    @Expose
    private String msg;

    public String getSucess() {
        return sucess;
    }

    public String getMsg() {
        return msg;
    }

}
