package com.solratro.interview.interviewTip.valueobject;

/**
 * One row of IQA_TIPS_TOPIC_MPG: a tip of a tips category. The image path is a full URI that
 * CardsDataAdapter hands to Picasso as it is. The favourite flag is "Y" or "N".
 */
public class IqaTipsTopicMpg {

    private int id;
    private int tipId;
    private String topicName;
    private String topicDesc;
    private String imagePath;
    private String favouriteFlag;

    public IqaTipsTopicMpg() {
    }

    public IqaTipsTopicMpg(int id, int tipId, String topicName, String topicDesc, String imagePath, String favouriteFlag) {
        this.id = id;
        this.tipId = tipId;
        this.topicName = topicName;
        this.topicDesc = topicDesc;
        this.imagePath = imagePath;
        this.favouriteFlag = favouriteFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTipId() {
        return tipId;
    }

    public void setTipId(int tipId) {
        this.tipId = tipId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public void setTopicDesc(String topicDesc) {
        this.topicDesc = topicDesc;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFavouriteFlag() {
        return favouriteFlag;
    }

    public void setFavouriteFlag(String favouriteFlag) {
        this.favouriteFlag = favouriteFlag;
    }
}
