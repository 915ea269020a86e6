/*
 * Gson reads sucess, msg and the language list. The logout answer has no data key, so for it the
 * list keeps its empty initial value.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson response of language_list; user_logout answers with sucess and msg alone and is read with
 * this class too.
 */
public class LanguageListHader {

    @SerializedName("sucess")
    @Expose
    private String sucess;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Never null unless the JSON sends null explicitly.
     */
    @SerializedName("data")
    @Expose
    private List<LanguageData> data = new ArrayList<LanguageData>();

    public String getSucess() {
        return sucess;
    }

    public String getMsg() {
        return msg;
    }

    public List<LanguageData> getData() {
        return data;
    }

}
