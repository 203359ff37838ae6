/*
 * Callback delivering a selected frequency value as a string.
 */
package com.meltavel.user.engine;

public interface OnSelectingFrequencyListener
{
    void OnSelect(String value);
}
