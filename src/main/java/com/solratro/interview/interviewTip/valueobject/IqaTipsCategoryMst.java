package com.solratro.interview.interviewTip.valueobject;

/**
 * One row of IQA_TIPS_CATEGORY_MST: an interview tips category. The image path is relative to
 * the assets folder; InterviewTipsCategoryAdapter prefixes "file:///android_asset/".
 */
public class IqaTipsCategoryMst {

    private int id;
    private String categoryName;
    private String imagePath;

    public IqaTipsCategoryMst() {
    }

    public IqaTipsCategoryMst(int id, String categoryName, String imagePath) {
        this.id = id;
        this.categoryName = categoryName;
        this.imagePath = imagePath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
