/*
 * Random ints from one shared generator seeded with the start time.
 */
package com.zenvetix.utils;

import java.util.Random;

public class RandomUtil {

    private static Random r = new Random(System.currentTimeMillis());

    public static int getRandomInteger(int min, int max) {

        // Both bounds inclusive: min 2, max 5 gives 2 to 5.
        int gap = r.nextInt(max - min + 1) + min;
        return gap;
    }

    public static int getRandomInteger(int max) {

        // Returns 0 to max - 1; a max of 0 or less makes nextInt throw IllegalArgumentException.
        int gap = r.nextInt(max);
        return gap;
    }
}
