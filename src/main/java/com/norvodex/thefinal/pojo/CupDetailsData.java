/*
 * Gson model for a JSON array of arrays of CupData under the key data. The key comes from the
 * field name, since the field has no @SerializedName.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class CupDetailsData {

    @Expose
    private List<List<CupData>> data = new ArrayList<List<CupData>>();

    /**
     * 
     * @return
     *     The data
     */
    public List<List<CupData>> getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(List<List<CupData>> data) {
        this.data = data;
    }

}
