/*
 * One shared Random serves every call; note that max comes before min.
 */
package com.cynovia.clocklearning;

import java.util.Random;

public class Utils {

    private static final Random random = new Random();

    /**
     * A random whole number from min to max, both included.
     */
    public static int getRandomNumber(int max, int min) {
        // For (12, 1), nextInt(12) gives 0 to 11 and adding 1 gives 1 to 12; max below min throws.
        return random.nextInt(max - min + 1) + min;
    }
}
