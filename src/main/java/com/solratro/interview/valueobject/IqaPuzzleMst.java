package com.solratro.interview.valueobject;

/**
 * One row of IQA_PUZZLE_MST: a puzzle level. The image path is the name of a drawable, which
 * PuzzleLevelAdapter resolves with getIdentifier.
 */
public class IqaPuzzleMst {

    private int id;
    private String puzzleCategoryName;
    private String imagePath;

    public IqaPuzzleMst() {
    }

    public IqaPuzzleMst(int id, String puzzleCategoryName, String imagePath) {
        this.id = id;
        this.puzzleCategoryName = puzzleCategoryName;
        this.imagePath = imagePath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPuzzleCategoryName() {
        return puzzleCategoryName;
    }

    public void setPuzzleCategoryName(String puzzleCategoryName) {
        this.puzzleCategoryName = puzzleCategoryName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
