/*
 * Callbacks that the game fragments call to play feedback for a right or a wrong answer.
 */
package com.cynovia.clocklearning;

public interface SoundListener {
    void correct();
    void wrong();
}
