package com.solratro.interview;

/**
 * One category row for the category screens: id, name and the image path under the assets folder.
 */
public class CategoryItem {
    private int categoryId;
    private String categoryName;
    private String imagePath;

    public CategoryItem(int id, String name, String imagePath) {
        this.categoryId = id;
        this.categoryName = name;
        this.imagePath = imagePath;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImagePath() {
        return imagePath;
    }
}
