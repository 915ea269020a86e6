package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson response for a group game's questions, with the question count and the number of correct
 * answers.
 */
public class GetGroupGameQuestionHader {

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
     * question_count and total_correct arrive as strings. Parse them before comparing or computing
     * a score.
     */
    @SerializedName("question_count")
    @Expose
    private String questionCount;
    @SerializedName("total_correct")
    @Expose
    private String totalCorrect;
    /**
     * Starts as an empty list, so an absent "data" key yields an empty list rather than null.
     */
    @SerializedName("data")
    @Expose
    private List<GetGroupGameQuestiondata> data = new ArrayList<GetGroupGameQuestiondata>();

    /**
     * @return The sucess
     */
    public String getSucess() {
        return sucess;
    }

    /**
     * @param sucess The sucess
     */
    public void setSucess(String sucess) {
        this.sucess = sucess;
    }

    /**
     * @return The method
     */
    public String getMethod() {
        return method;
    }

    /**
     * @param method The method
     */
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * @return The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @param msg The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @return The questionCount
     */
    public String getQuestionCount() {
        return questionCount;
    }

    /**
     * @param questionCount The question_count
     */
    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * @return The totalCorrect
     */
    public String getTotalCorrect() {
        return totalCorrect;
    }

    /**
     * @param totalCorrect The total_correct
     */
    public void setTotalCorrect(String totalCorrect) {
        this.totalCorrect = totalCorrect;
    }

    /**
     * @return The data
     */
    public List<GetGroupGameQuestiondata> getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(List<GetGroupGameQuestiondata> data) {
        this.data = data;
    }

}
