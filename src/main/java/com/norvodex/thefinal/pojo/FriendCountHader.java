package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class contain  friend count and mygame count.
 */

public class FriendCountHader {

    /**
     * The key "sucess" is spelled as the server sends it and must match for parsing to work.
     */
    @SerializedName("sucess")
    @Expose
    private String sucess;
    @SerializedName("method")
    @Expose
    private String method;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The counts are Integer, not int, so a missing key leaves them null. Unboxing a null count
     * throws NullPointerException.
     */
    @SerializedName("friend_count")
    @Expose
    private Integer friendCount;
    @SerializedName("running_count")
    @Expose
    private Integer runningCount;
    @SerializedName("new_game_count")
    @Expose
    private Integer newGameCount;

    /**
     * 
     * @return
     *     The sucess
     */
    public String getSucess() {
        return sucess;
    }

    /**
     * 
     * @param sucess
     *     The sucess
     */
    public void setSucess(String sucess) {
        this.sucess = sucess;
    }

    /**
     * 
     * @return
     *     The method
     */
    public String getMethod() {
        return method;
    }

    /**
     * 
     * @param method
     *     The method
     */
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * 
     * @return
     *     The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * 
     * @param msg
     *     The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 
     * @return
     *     The friendCount
     */
    public Integer getFriendCount() {
        return friendCount;
    }

    /**
     * 
     * @param friendCount
     *     The friend_count
     */
    public void setFriendCount(Integer friendCount) {
        this.friendCount = friendCount;
    }

    /**
     * 
     * @return
     *     The runningCount
     */
    public Integer getRunningCount() {
        return runningCount;
    }

    /**
     * 
     * @param runningCount
     *     The running_count
     */
    public void setRunningCount(Integer runningCount) {
        this.runningCount = runningCount;
    }

    /**
     * 
     * @return
     *     The newGameCount
     */
    public Integer getNewGameCount() {
        return newGameCount;
    }

    /**
     * 
     * @param newGameCount
     *     The new_game_count
     */
    public void setNewGameCount(Integer newGameCount) {
        this.newGameCount = newGameCount;
    }

}
