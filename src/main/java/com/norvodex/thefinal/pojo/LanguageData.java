/*
 * Gson model of one language: its id and its display name, both as the server's strings. A missing
 * key reads as null.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One language of language_list.
 */
public class LanguageData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("language")
    @Expose
    private String language;

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

}
