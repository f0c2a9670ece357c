/*
 * Room database with the single latlng_point table, opened once per process as a lazily created
 * singleton.
 */
package com.brivono.zhuizong.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brivono.zhuizong.data.entity.LatlngPoint;

@Database(entities = {LatlngPoint.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DB_NAME = "zhuizong.db";
    private static volatile AppDatabase INSTANCE;

    public abstract LatlngPointDao latlngPointDao();

    public static AppDatabase getDatabase(Context context) {
        // Double-checked locking: the volatile field plus the second null check inside the lock
        // keep two threads calling at the same time from building two databases.
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is used so that the singleton does not keep an
                    // Activity alive.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME)
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
