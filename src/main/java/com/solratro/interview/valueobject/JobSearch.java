/*
 * A mutable holder for one job search entry, filled only through setters since the sole
 * constructor takes no arguments. All fields, the genre list included, stay null until set.
 */
package com.solratro.interview.valueobject;

import java.util.ArrayList;

/**
 * One entry of the job search list. JobSearchActivity keeps a store URL in the rating field.
 */
public class JobSearch {

    private String title;
    private String thumbnailUrl;
    private String rating;
    private String year;
    /**
     * setGenre stores the caller's list itself and getGenre hands back that same list, so changes
     * made through either reference show up in both.
     */
    private ArrayList<String> genre;

    public JobSearch() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public ArrayList<String> getGenre() {
        return genre;
    }

    public void setGenre(ArrayList<String> genre) {
        this.genre = genre;
    }
}
