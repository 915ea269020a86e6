/*
 * Gson model of the group-cup response envelope: success flag, method and message, then a list of
 * GroupCupDetailsGroup under group and a list of GroupCupDatlisCup under cup.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GroupCupDetailsHader {

    /**
     * Held as text exactly as sent, not converted to a number or boolean.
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
     * Both lists start empty, so a response missing group or cup yields empty lists instead of
     * null. A setter call with null undoes that.
     */
    @SerializedName("group")
    @Expose
    private List<GroupCupDetailsGroup> group = new ArrayList<GroupCupDetailsGroup>();
    /**
     * The field name differs from its key, cup. Gson follows the annotation, so the field, getter
     * and setter names can change, but the annotation value cannot.
     */
    @SerializedName("cup")
    @Expose
    private List<GroupCupDatlisCup> groupCupDatlisCup = new ArrayList<GroupCupDatlisCup>();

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
     *     The group
     */
    public List<GroupCupDetailsGroup> getGroup() {
        return group;
    }

    /**
     * 
     * @param group
     *     The group
     */
    public void setGroup(List<GroupCupDetailsGroup> group) {
        this.group = group;
    }

    /**
     * 
     * @return
     *     The groupCupDatlisCup
     */
    public List<GroupCupDatlisCup> getGroupCupDatlisCup() {
        return groupCupDatlisCup;
    }

    /**
     * 
     * @param groupCupDatlisCup
     *     The cup
     */
    public void setGroupCupDatlisCup(List<GroupCupDatlisCup> groupCupDatlisCup) {
        this.groupCupDatlisCup = groupCupDatlisCup;
    }

}
