/*
 * Opens one shared Room database for the AppModel table and hands the same instance to every
 * caller; the DAO is obtained through getAppModelDao.
 */
package com.zenrivan.antivirus.domain.data.source.local.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zenrivan.antivirus.domain.data.source.local.room.dao.AppModelDao;
import com.zenrivan.antivirus.domain.model.AppModel;

/**
 * The app scanner's database. Its callers query on the main thread, so that is allowed.
 */
@Database(entities = {AppModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "app_scanner.db";

    // volatile lets the unlocked first check see a fully built instance, and the locked second
    // check stops two threads from each building one.
    private static volatile AppDatabase instance;

    public abstract AppModelDao getAppModelDao();

    @NonNull
    public static AppDatabase getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context keeps the database from holding on to the caller's
                    // Activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
