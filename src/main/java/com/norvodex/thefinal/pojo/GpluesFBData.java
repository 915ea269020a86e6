/*
 * Plain holder for a signed-in account, with no Gson annotations.
 */
package com.norvodex.thefinal.pojo;

/**
 * The Facebook account that signed in, kept as Gson JSON in the "stored_fb_user" preference for the
 * signup form. type is the login source, "F".
 */
public class GpluesFBData {

    private String personName;
    private String personPhoto;
    private String personID;
    private String email;
    /**
     * Has only a setter, so it is written into the stored JSON but not read through this class.
     */
    private String type;

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonPhoto() {
        return personPhoto;
    }

    public void setPersonPhoto(String personPhoto) {
        this.personPhoto = personPhoto;
    }

    public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(String type) {
        this.type = type;
    }

}
