/*
 * Holds a text, a button label and a button number, with defaults of empty strings and 0 so that
 * getters never return null unless a setter is given null.
 */
package com.norvodex.thefinal.pojo;

public class PrototypeYouTurn {

    String Distcription = "";
    String btnname = "";
    int btnId = 0;

    public String getDistcription() {
        return Distcription;
    }

    /**
     * The field name is capitalised and differs in case from the parameter, so the assignment
     * needs no "this".
     */
    public void setDistcription(String distcription) {
        Distcription = distcription;
    }

    public String getBtnname() {
        return btnname;
    }

    public void setBtnname(String btnname) {
        this.btnname = btnname;
    }

    public int getBtnId() {
        return btnId;
    }

    public void setBtnId(int btnId) {
        this.btnId = btnId;
    }
}
