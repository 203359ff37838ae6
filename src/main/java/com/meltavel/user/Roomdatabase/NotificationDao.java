package com.meltavel.user.Roomdatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

/**
 * Room access to the stored push messages.
 */
@Dao
public interface NotificationDao {

    /** Stores the messages; one with an id already stored replaces it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll_Val(Notification... notifications);
}
