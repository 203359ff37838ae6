package com.meltavel.user.Roomdatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database (file "notification-database") holding the stored push messages. One
 * instance per process; queries may run on the main thread.
 */
@Database(entities = {Notification.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    public abstract NotificationDao notificationDao();

    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "notification-database")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
