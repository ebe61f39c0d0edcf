package com.solratro.interview.music;

/**
 * One row of IQA_MUSIC_DTLS. The music link is a YouTube video id; the music type is 1 for the
 * videos list (SpaceVideoFragment) and 2 for the music list (SpaceMusicFragment.newInstance(2)).
 */
public class SpaceMusicMst {

    private int id;
    private String musicTitle;
    private String musicLink;
    private int musicType;

    public SpaceMusicMst() {
    }

    public SpaceMusicMst(int id, String musicTitle, String musicLink, int musicType) {
        this.id = id;
        this.musicTitle = musicTitle;
        this.musicLink = musicLink;
        this.musicType = musicType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public String getMusicLink() {
        return musicLink;
    }

    public void setMusicLink(String musicLink) {
        this.musicLink = musicLink;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }
}
