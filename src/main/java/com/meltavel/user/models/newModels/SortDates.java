/*
 * Wraps a single Date so that collections of these objects sort oldest first through Comparable.
 */
package com.meltavel.user.models.newModels;

import java.util.Date;

public class SortDates implements Comparable<SortDates> {
    private Date dateTime;

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Delegates to Date.compareTo, so a null dateTime on either side throws NullPointerException
     * during sorting.
     */
    @Override
    public int compareTo(SortDates o) {
        return getDateTime().compareTo(o.getDateTime());
    }
}
