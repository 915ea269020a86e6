/*
 * Gson model of the common response envelope: sucess and msg are plain strings, and data is parsed
 * into a LoginData or stays null when the key is absent. SignupHader and UserDetailsHader extend
 * it without adding fields.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response of login.php and update_notification: "sucess" (spelled as the server sends it),
 * "msg" and the user's record in "data".
 */
public class LoginHeader {

    @SerializedName("sucess")
    @Expose
    private String sucess;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private LoginData data;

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

    public LoginData getData() {
        return data;
    }

}
