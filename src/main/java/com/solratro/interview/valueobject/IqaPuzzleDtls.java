/*
 * A mutable holder for one puzzle of a level. It has a no-argument constructor for filling by
 * setters and a full constructor used when the seed data is built. puzzleId links the row to its
 * level's id, and ConfigurePuzzleData filters on that field. The getters return the stored
 * references unchanged, with no defaults or checks.
 */
package com.solratro.interview.valueobject;

/**
 * One row of IQA_PUZZLE_DTLS: a puzzle of a level. The image path is a full URI that
 * PuzzleTitleAdapter hands to Picasso as it is.
 */
public class IqaPuzzleDtls {

    private int id;
    /**
     * This is the level id, not the puzzle's own id. ConfigurePuzzleData.addPuzzleDtls keeps a row
     * only when this equals the level asked for, so a wrong value moves the puzzle to another
     * level or hides it.
     */
    private int puzzleId;
    private String puzzleTitle;
    private String puzzleDesc;
    private String puzzleTip;
    private String puzzleSolution;
    private String imagePath;
    private String favouriteFlag;

    /**
     * Fields stay 0 or null until set; a row built this way and never given a puzzleId matches no
     * level.
     */
    public IqaPuzzleDtls() {
    }

    /**
     * Six of the eight parameters are strings in a fixed order (title, description, tip, solution,
     * image, flag), so a misordered call compiles and only shows up on screen.
     */
    public IqaPuzzleDtls(int id, int puzzleId, String puzzleTitle, String puzzleDesc, String puzzleTip,
                         String puzzleSolution, String imagePath, String favouriteFlag) {
        this.id = id;
        this.puzzleId = puzzleId;
        this.puzzleTitle = puzzleTitle;
        this.puzzleDesc = puzzleDesc;
        this.puzzleTip = puzzleTip;
        this.puzzleSolution = puzzleSolution;
        this.imagePath = imagePath;
        this.favouriteFlag = favouriteFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPuzzleId() {
        return puzzleId;
    }

    public void setPuzzleId(int puzzleId) {
        this.puzzleId = puzzleId;
    }

    public String getPuzzleTitle() {
        return puzzleTitle;
    }

    public void setPuzzleTitle(String puzzleTitle) {
        this.puzzleTitle = puzzleTitle;
    }

    public String getPuzzleDesc() {
        return puzzleDesc;
    }

    public void setPuzzleDesc(String puzzleDesc) {
        this.puzzleDesc = puzzleDesc;
    }

    public String getPuzzleTip() {
        return puzzleTip;
    }

    public void setPuzzleTip(String puzzleTip) {
        this.puzzleTip = puzzleTip;
    }

    public String getPuzzleSolution() {
        return puzzleSolution;
    }

    public void setPuzzleSolution(String puzzleSolution) {
        this.puzzleSolution = puzzleSolution;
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
