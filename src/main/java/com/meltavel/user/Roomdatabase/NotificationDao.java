package com.meltavel.user.Roomdatabase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room access to the stored push messages.
 */
@Dao
public interface NotificationDao {

    /** Stores the messages, each under a new row key. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll_Val(Notification... notifications);

    /** Every stored message, the latest date first (NotificationsFragment's list). */
    @Query("SELECT * FROM notification ORDER BY date DESC")
    List<Notification> getAll();

    /** Forgets every stored message (logout, so the next customer does not see them). */
    @Query("DELETE FROM notification")
    void deleteAll();
}
