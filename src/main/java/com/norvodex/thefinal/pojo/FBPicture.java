package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;

/**
 * This class contain  facebook user data.
 */

public class FBPicture
{
    /**
     * Maps the "data" object of the JSON. It stays null when the key is absent.
     */
    @Expose
    private FBData data;

    public FBData getData() {
        return data;
    }

    public void setData(FBData data) {
        this.data = data;
    }

}
