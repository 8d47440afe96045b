/*
 * Room database for the bookmarks table, kept as a process-wide singleton that is built lazily.
 * getDatabase creates it on the first call, using the App instance as context, so App.onCreate
 * must have run. Every later call returns the stored instance.
 */
package com.garvavia.nctbbooks.data.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.garvavia.nctbbooks.app.App;
import com.garvavia.nctbbooks.data.db.dao.BookmarkDao;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AppDatabase extends RoomDatabase
{
    @NotNull
    public abstract BookmarkDao bookmarkDao();

    @Nullable
    public static final AppDatabase getInstance()
    {
        return instance;
    }

    public static final void setInstance(@Nullable AppDatabase database)
    {
        instance = database;
    }

    /**
     * volatile so that a thread skipping the lock in getDatabase still sees a fully built
     * database.
     */
    @Nullable
    private static volatile AppDatabase instance;

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion
    {
        @NotNull
        public final AppDatabase getDatabase()
        {
            AppDatabase database = AppDatabase.getInstance();
            if (database == null)
            {
                // Double-checked: the second read inside the lock stops two threads that both saw
                // null from building two databases.
                synchronized (this)
                {
                    database = AppDatabase.getInstance();
                    if (database == null)
                    {
                        database = AppDatabase.Companion.buildDatabase();
                        AppDatabase.setInstance(database);
                    }

                }
            }

            return database;
        }

        private final AppDatabase buildDatabase()
        {
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(App.Companion.getInstance(), AppDatabase.class, "bookmark.db");
            builder.allowMainThreadQueries();
            // When the stored schema version has no migration path, Room drops and recreates the
            // tables, so saved bookmarks are lost instead of the open failing.
            builder.fallbackToDestructiveMigration();
            return builder.build();
        }

        private Companion()
        {
        }
    }
}
