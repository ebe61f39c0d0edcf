package com.solratro.interview.music;

import java.util.ArrayList;
import java.util.List;

/**
 * The space music content DatabaseHandler inserts. Music type 1 are videos (SpaceVideoFragment),
 * type 2 are music tracks (SpaceMusicFragment.newInstance(2)). The link is a YouTube video id.
 */
public class ConfigureMusicData {

    public List<SpaceMusicMst> addSpaceMusicData() {
        List<SpaceMusicMst> lLstMusic = new ArrayList<>();
        lLstMusic.add(new SpaceMusicMst(1, "Earth from the Space Station", "aE7kQ2mVx9L", 1));
        lLstMusic.add(new SpaceMusicMst(2, "A Journey Through the Solar System", "Rb4tN8wZc1P", 1));
        lLstMusic.add(new SpaceMusicMst(3, "Saturn and Its Rings", "Hd2sK6yFq0T", 1));
        lLstMusic.add(new SpaceMusicMst(4, "Deep Space Ambient Music", "Mv5pJ3nXe8G", 2));
        lLstMusic.add(new SpaceMusicMst(5, "Calm Music for Study and Focus", "Wq9cB1rLu4S", 2));
        lLstMusic.add(new SpaceMusicMst(6, "Nebula Dreams", "Tz6hY0kDa7M", 2));
        return lLstMusic;
    }
}
