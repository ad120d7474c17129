/*
 * Declares the Room database that stores ASAPProfileEntity rows and opens it as one shared, lazily
 * built instance.
 */
package com.zoho.desk.asap.api.localdata;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = ASAPProfileEntity.class, version = 1)
public abstract class ASAPAPIDatabase extends RoomDatabase {

    public abstract KBAttachmentDao getProfileDao();

    private static ASAPAPIDatabase instance;

    public static ASAPAPIDatabase getDatabase(Context context) {
        // Uses the application context, and main-thread queries are permitted.
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    ASAPAPIDatabase.class, "ASAP_API.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
