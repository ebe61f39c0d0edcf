package com.solratro.interview.gd.valueobject;

/**
 * One row of GD_CATEGORY_MST: a group discussion category. The image path is relative to the
 * assets folder; GdCategoryAdapter prefixes "file:///android_asset/".
 */
public class GdCategoryMst {

    private int id;
    private String categoryName;
    private String imagePath;

    public GdCategoryMst() {
    }

    public GdCategoryMst(int id, String categoryName, String imagePath) {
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
