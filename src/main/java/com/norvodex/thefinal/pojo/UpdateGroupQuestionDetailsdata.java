/*
 * Holds one per-question update for a group game player: the player detail id, question id,
 * seconds, and correct and complete flags, all as strings. Every field starts as an empty string,
 * so a getter returns "" rather than null until a setter changes it. No Gson annotations are
 * present.
 */
package com.norvodex.thefinal.pojo;

public class UpdateGroupQuestionDetailsdata {

        String group_game_player_detail_id = "";
        String question_id = "";
        /**
         * A string, not a number, so whoever sets it chooses the format and nothing here checks
         * it.
         */
        String sec = "";
        /**
         * The flags are strings too, so their allowed values are decided by the code that sets and
         * reads them.
         */
        String is_correct = "";
        String is_complete = "";


    public String getGroup_game_player_detail_id() {
        return group_game_player_detail_id;
    }

    public void setGroup_game_player_detail_id(String group_game_player_detail_id) {
        this.group_game_player_detail_id = group_game_player_detail_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(String is_correct) {
        this.is_correct = is_correct;
    }

    public String getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(String is_complete) {
        this.is_complete = is_complete;
    }
}
