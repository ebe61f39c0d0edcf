/*
 * Builds the in-memory puzzle rows that get seeded into the database. There are two levels, ids 1
 * and 2, and six puzzles, three per level. addPuzzleCategories returns the levels. addPuzzleDtls
 * returns the puzzles whose puzzleId equals the level id it is given, so the level ids here and
 * the puzzleId values below must agree. Each call builds fresh lists, so callers can change the
 * result without affecting later calls.
 */
package com.solratro.interview.puzzle;

import com.solratro.interview.valueobject.IqaPuzzleDtls;
import com.solratro.interview.valueobject.IqaPuzzleMst;

import java.util.ArrayList;
import java.util.List;

/**
 * The puzzle content DatabaseHandler inserts. A level's image path is the name of a drawable
 * (PuzzleLevelAdapter resolves it with getIdentifier); a puzzle's image path is a full asset URI
 * (PuzzleTitleAdapter hands it to Picasso as it is). Favourite flags start "N".
 */
public class ConfigurePuzzleData {

    /**
     * The ids 1 and 2 are the keys that addPuzzleDtls matches against each puzzle's puzzleId;
     * changing one without the other leaves that level with no puzzles.
     */
    public List<IqaPuzzleMst> addPuzzleCategories() {
        List<IqaPuzzleMst> lLstCategory = new ArrayList<>();
        lLstCategory.add(new IqaPuzzleMst(1, "Easy Puzzles", "puzzle_level_easy"));
        lLstCategory.add(new IqaPuzzleMst(2, "Tricky Puzzles", "puzzle_level_tricky"));
        return lLstCategory;
    }

    /**
     * Returns only the puzzles of the given level.
     */
    public List<IqaPuzzleDtls> addPuzzleDtls(int puzzleId) {
        // Every puzzle of a level shares one picture, chosen by level: level 1 rows use the easy
        // image and level 2 rows the tricky one.
        String lStrEasyImg = "file:///android_asset/images/puzzle_easy.png";
        String lStrTrickyImg = "file:///android_asset/images/puzzle_tricky.png";
        List<IqaPuzzleDtls> lLstAll = new ArrayList<>();
        // The argument order is id, level id, title, description, tip, solution, image, favourite
        // flag. Tip and solution are both strings, so swapping them still compiles but shows the
        // answer as the hint.
        lLstAll.add(new IqaPuzzleDtls(1, 1, "Bat and Ball",
                "A bat and a ball cost 1.10 in total. The bat costs 1.00 more than the ball. How much does the ball cost?",
                "The answer is not 0.10. Write the bat's price in terms of the ball's.",
                "If the ball costs x, the bat costs x + 1.00, so x + (x + 1.00) = 1.10, 2x = 0.10 and x = 0.05. The ball costs 0.05 and the bat 1.05.",
                lStrEasyImg, "N"));
        lLstAll.add(new IqaPuzzleDtls(2, 1, "Two Jugs",
                "You have a 3-litre jug, a 5-litre jug and plenty of water, but no markings. How do you measure exactly 4 litres?",
                "Start by filling the 5-litre jug.",
                "Fill the 5-litre jug and pour it into the 3-litre jug: 2 litres remain in the 5-litre jug. Empty the 3-litre jug and pour the 2 litres into it. Fill the 5-litre jug again and top up the 3-litre jug, which takes 1 litre. Exactly 4 litres are left in the 5-litre jug.",
                lStrEasyImg, "N"));
        lLstAll.add(new IqaPuzzleDtls(3, 1, "River Crossing",
                "A farmer must take a wolf, a goat and a cabbage across a river. His boat holds him and one item. Left alone, the wolf eats the goat and the goat eats the cabbage. How does he get all three across?",
                "Something may have to come back across the river.",
                "Take the goat across. Return alone and take the wolf across. Bring the goat back. Take the cabbage across and leave it with the wolf. Return alone and take the goat across.",
                lStrEasyImg, "N"));
        // From here on the puzzles belong to level 2. Example: addPuzzleDtls(2) returns Burning
        // Ropes, Three Switches and Eight Balls, in that order.
        lLstAll.add(new IqaPuzzleDtls(4, 2, "Burning Ropes",
                "You have two ropes. Each takes exactly 60 minutes to burn, but they burn unevenly. How do you measure 45 minutes?",
                "A rope lit at both ends burns out in half the time, however uneven it is.",
                "Light rope A at both ends and rope B at one end. Rope A burns out after 30 minutes. At that moment light the other end of rope B: its remaining 30 minutes of burning take 15 minutes. When B burns out, 45 minutes have passed.",
                lStrTrickyImg, "N"));
        lLstAll.add(new IqaPuzzleDtls(5, 2, "Three Switches",
                "Three switches downstairs control one bulb upstairs. You may set the switches as you like but go upstairs only once. How do you find which switch controls the bulb?",
                "A bulb gives more than light.",
                "Turn switch 1 on for a few minutes, then turn it off and turn switch 2 on. Go upstairs: if the bulb is on, it is switch 2; if it is off but warm, it is switch 1; if it is off and cold, it is switch 3.",
                lStrTrickyImg, "N"));
        lLstAll.add(new IqaPuzzleDtls(6, 2, "Eight Balls",
                "Eight balls look the same, but one is heavier. Using a balance scale only twice, how do you find the heavy ball?",
                "Do not start by weighing four against four.",
                "Weigh 3 balls against 3. If they balance, the heavy ball is one of the remaining 2: weigh them against each other. If they do not balance, take the heavier group of 3 and weigh 1 against 1: the heavier one is the ball, and if they balance it is the third.",
                lStrTrickyImg, "N"));

        // This is a linear filter that keeps insertion order. A level id that matches no row, such
        // as 0 or 3, gives an empty list, not null.
        List<IqaPuzzleDtls> lLstPuzzle = new ArrayList<>();
        for (IqaPuzzleDtls lObjPuzzle : lLstAll) {
            if (lObjPuzzle.getPuzzleId() == puzzleId) {
                lLstPuzzle.add(lObjPuzzle);
            }
        }
        return lLstPuzzle;
    }
}
