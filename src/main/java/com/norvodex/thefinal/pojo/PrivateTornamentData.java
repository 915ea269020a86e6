/*
 * Groups the inputs for a private tournament as plain strings plus a list of friend entries,
 * exposing each through a getter and setter. The class has no Gson annotations. Its field names
 * are already snake_case, so serializing by field name, as Gson does by default, emits those exact
 * keys. The fields are package-private, so code in the same package can bypass the accessors.
 */
package com.norvodex.thefinal.pojo;

import java.util.List;

public class PrivateTornamentData {

    /**
     * Fields have no initializer, so every getter returns null until its setter runs.
     */
    String tournament_code;
    String tournament_name;
    String start_datetime;
    String response_time;
    String registration_datetime;
    String age_group_id;
    /**
     * Stored and returned by reference, so the caller's list and this object's list are the same
     * object.
     */
    List<String> friends;

    public String getRegistration_datetime() {
        return registration_datetime;
    }

    public void setRegistration_datetime(String registration_datetime) {
        this.registration_datetime = registration_datetime;
    }

    public String getTournament_code() {
        return tournament_code;
    }

    public void setTournament_code(String tournament_code) {
        this.tournament_code = tournament_code;
    }

    public String getTournament_name() {
        return tournament_name;
    }

    public void setTournament_name(String tournament_name) {
        this.tournament_name = tournament_name;
    }

    public String getStart_datetime() {
        return start_datetime;
    }

    public void setStart_datetime(String start_datetime) {
        this.start_datetime = start_datetime;
    }

    public String getResponse_time() {
        return response_time;
    }

    public void setResponse_time(String response_time) {
        this.response_time = response_time;
    }

    public List<String> getFriends() {
        return friends;
    }

    public void setFriends(List<String> friends) {
        this.friends = friends;
    }

    public String getAge_group_id() {
        return age_group_id;
    }

    public void setAge_group_id(String age_group_id) {
        this.age_group_id = age_group_id;
    }
}
