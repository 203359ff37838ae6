/*
 * Callback receiving the chosen frequency value, as a string.
 */
package com.meltavel.user.engine;

public interface SelectFrequencyListener
{
    void onFrequencyselect(String value);
}
