/*
 * A mutable holder for one interview question and its answer. It can be built empty and filled by
 * setters, or filled all at once through the full constructor. topicId ties the question to its
 * topic. favouriteFlag is a string, not a boolean, so code comparing it must use the same "Y"/"N"
 * spelling.
 */
package com.solratro.interview.valueobject;

/**
 * One row of IQA_QUESTION: an interview question with its answer. The favourite flag is "Y" or
 * "N"; the video id may be empty.
 */
public class IqaQuestion {

    private int id;
    private int topicId;
    private String question;
    private String answer;
    private String favouriteFlag;
    /**
     * Callers that play a video have to handle the empty value themselves; nothing here checks for
     * it.
     */
    private String videoId;

    public IqaQuestion() {
    }

    /**
     * question, answer, favouriteFlag and videoId are four adjacent strings, so passing them in
     * the wrong order compiles without error.
     */
    public IqaQuestion(int id, int topicId, String question, String answer, String favouriteFlag, String videoId) {
        this.id = id;
        this.topicId = topicId;
        this.question = question;
        this.answer = answer;
        this.favouriteFlag = favouriteFlag;
        this.videoId = videoId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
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

    public void setFavouriteFlag(String favouriteFlag) {
        this.favouriteFlag = favouriteFlag;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
