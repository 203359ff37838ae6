/*
 * Callback receiving a filter type string and its matching value.
 */
package com.meltavel.user.engine;

public interface FilterListener {
    void filterData(String type, String value);
}
