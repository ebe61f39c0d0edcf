package com.solratro.interview.music;

/**
 * Implemented by the screen hosting SpaceMusicAdapter; the adapter sends like, dislike and
 * "none" ratings through it.
 */
public interface IMethodCaller {
    void rateVideo(String email, String videoId, String rating);
}
