package com.solratro.interview;

/**
 * One topic row for SelectInterviewTopic: id, name, the name of its category and the image path
 * under the assets folder.
 */
public class TopicItem {
    private int topicId;
    private String topicName;
    private String categoryName;
    private String imagePath;

    public TopicItem(int id, String topicName, String categoryName, String imagePath) {
        this.topicId = id;
        this.topicName = topicName;
        this.categoryName = categoryName;
        this.imagePath = imagePath;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getImagePath() {
        return imagePath;
    }
}
