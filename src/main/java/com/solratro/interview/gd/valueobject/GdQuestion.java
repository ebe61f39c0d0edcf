/*
 * A plain data holder with no checks: the no-arg constructor leaves ints at 0 and strings null,
 * and setters take any value.
 */
package com.solratro.interview.gd.valueobject;

/**
 * One row of GD_QUESTION: a group discussion topic (question) with a short description (answer).
 * The favourite flag is "Y" or "N".
 */
public class GdQuestion {

    /**
     * The row key; GdQuestionFragment passes it to setGdQuestionAsFavourite.
     */
    private int id;
    private int categoryId;
    private String question;
    private String answer;
    /**
     * Readers compare with "Y".equals, so null or any other value counts as not favourite.
     */
    private String favouriteFlag;

    public GdQuestion() {
    }

    public GdQuestion(int id, int categoryId, String question, String answer, String favouriteFlag) {
        this.id = id;
        this.categoryId = categoryId;
        this.question = question;
        this.answer = answer;
        this.favouriteFlag = favouriteFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getFavouriteFlag() {
        return favouriteFlag;
    }

    /**
     * Changes only this object; GdQuestionFragment calls it right after the database write to keep
     * the two in step.
     */
    public void setFavouriteFlag(String favouriteFlag) {
        this.favouriteFlag = favouriteFlag;
    }
}
