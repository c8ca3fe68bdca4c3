/*
 * Holds the quiz tables as two parallel static arrays: quizNames[i] labels the quiz whose four
 * drawable choices are quizImages[i].
 */
package com.torlalin.body_parts_help;

import com.torlalin.bodyparts_app.R;

public class QuizData {
    public static String[] quizNames = { "Arm", "Body", "Ear", "Eyes", "Face", "Foot","Hand", "Leg","Mouth", "Nose" };
    /**
     * Each row starts with drawable p followed by the row index plus one, so row 0 starts with p1
     * and row 9 with p10. The other three entries in a row are different drawables from p1 to p10.
     * Both arrays are public and mutable, so any change must keep them at ten entries each and in
     * the same order.
     */
    public static int[][] quizImages = {
        {R.drawable.p1, R.drawable.p5,
            R.drawable.p6, R.drawable.p7},
        {R.drawable.p2, R.drawable.p8,
            R.drawable.p9, R.drawable.p10},
        {R.drawable.p3, R.drawable.p7,
                R.drawable.p5, R.drawable.p1},
        {R.drawable.p4, R.drawable.p2,
                R.drawable.p6, R.drawable.p8},
        {R.drawable.p5, R.drawable.p2,
                R.drawable.p8, R.drawable.p9},
        {R.drawable.p6, R.drawable.p1,
                R.drawable.p3, R.drawable.p4},
        {R.drawable.p7, R.drawable.p2,
                R.drawable.p9, R.drawable.p1},
        {R.drawable.p8, R.drawable.p5,
                R.drawable.p2, R.drawable.p4},
        {R.drawable.p9, R.drawable.p6,
                R.drawable.p1, R.drawable.p3},
        {R.drawable.p10, R.drawable.p5,
                R.drawable.p4, R.drawable.p2}
    };
}
