package com.solratro.interview.valueobject;

/**
 * One row of IQA_CATEGORY_MST: an interview category. The image path is relative to the assets
 * folder; CategoryAdapter prefixes "file:///android_asset/".
 */
public class IqaCategoryMst {

    private int id;
    private String categoryName;
    private String imagePath;

    public IqaCategoryMst() {
    }

    public IqaCategoryMst(int id, String categoryName, String imagePath) {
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
