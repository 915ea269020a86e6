/*
 * Gson model of one quiz question with four options, read-only once parsed.
 */
package com.norvodex.thefinal.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question of a group or cup game. correct_answer holds the text of the right option.
 */
public class GetGroupGameQuestiondata {

    @SerializedName("question_id")
    @Expose
    private String questionId;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * The four options are separate fields, so a screen that lists them reads option1 to option4
     * in turn.
     */
    @SerializedName("option1")
    @Expose
    private String option1;
    @SerializedName("option2")
    @Expose
    private String option2;
    @SerializedName("option3")
    @Expose
    private String option3;
    @SerializedName("option4")
    @Expose
    private String option4;
    /**
     * Holds option text, not an index. An answer is checked by comparing the chosen option's
     * string with this value, which must match exactly.
     */
    @SerializedName("correct_answer")
    @Expose
    private String correctAnswer;

    public String getQuestionId() {
        return questionId;
    }

    public String getCategory() {
        return category;
    }

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

}
