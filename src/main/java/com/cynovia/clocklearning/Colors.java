/*
 * Holds a single shared array of eight hex colour strings, indexes 0 to 7.
 */
package com.cynovia.clocklearning;

/**
 * Colours for the frames and hands of the game clocks, as Color.parseColor reads them.
 */
public class Colors {
    public static final String[] HANDS = {"#D32F2F", "#1976D2", "#388E3C", "#F57C00", "#7B1FA2", "#00838F", "#5D4037", "#C2185B"};
}
