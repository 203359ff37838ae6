/*
 * Callback receiving a month, its year and a first-to-end date range.
 */
package com.meltavel.user.engine;

import java.util.Date;

public interface CalenderMonthListener {
    void updateEvents(int month, int year, Date firstDate, Date endDate);
}
