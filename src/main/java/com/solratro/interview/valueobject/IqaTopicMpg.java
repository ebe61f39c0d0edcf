package com.solratro.interview.valueobject;

/**
 * One row of IQA_TOPIC_MPG: an interview topic of a category. The image path is relative to the
 * assets folder, like the category's.
 */
public class IqaTopicMpg {

    private int id;
    private int categoryId;
    private String topicName;
    private String imagePath;

    public IqaTopicMpg() {
    }

    public IqaTopicMpg(int id, int categoryId, String topicName, String imagePath) {
        this.id = id;
        this.categoryId = categoryId;
        this.topicName = topicName;
        this.imagePath = imagePath;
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

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
