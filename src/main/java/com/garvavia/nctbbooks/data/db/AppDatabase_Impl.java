/*
 * Concrete Room database for the bookmarks table. createOpenHelper gives the configured SQLite
 * helper factory a schema-version-3 delegate. That delegate creates, drops and validates the table
 * and passes lifecycle events to registered callbacks. The invalidation tracker watches bookmarks,
 * clearAllTables empties the table in one transaction, and bookmarkDao lazily creates one DAO
 * bound to this database.
 */
package com.garvavia.nctbbooks.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garvavia.nctbbooks.data.db.dao.BookmarkDao;
import com.garvavia.nctbbooks.data.db.dao.BookmarkDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class AppDatabase_Impl extends AppDatabase
{
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NotNull DatabaseConfiguration config)
    {
        // 3 is the schema version. The first string is the identity hash that createAllTables
        // writes into room_master_table. When the database opens, RoomOpenHelper checks the stored
        // hash against both strings and rejects a mismatch.
        RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @NotNull
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(@NotNull SupportSQLiteDatabase _db)
            {
                // Column arguments are name, type, not-null, primary-key position, default and a
                // source flag. id is therefore the sole primary key at position 1, and all eight
                // columns are NOT NULL with no default.
                Map<String, TableInfo.Column> _columnsBookmark = new HashMap<>(8);
                _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBookmark.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("layerTitle", new TableInfo.Column("layerTitle", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("classTitle", new TableInfo.Column("classTitle", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("typeTitle", new TableInfo.Column("typeTitle", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("subtypeTitle", new TableInfo.Column("subtypeTitle", "TEXT", true, 0, null, 1));
                _columnsBookmark.put("versionTitle", new TableInfo.Column("versionTitle", "TEXT", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<>(0);
                Set<TableInfo.Index> _indicesBookmark = new HashSet<>(0);
                TableInfo _infoBookmark = new TableInfo("bookmarks", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                TableInfo _existingBookmark = TableInfo.read(_db, "bookmarks");
                // TableInfo equality compares columns, foreign keys and indices. Any difference
                // fails validation, and the message shows both the expected and the found shape.
                if (!_infoBookmark.equals(_existingBookmark))
                {
                    String message = "bookmarks(com.garvavia.nctbbooks.model.Book).\n Expected:\n" + _infoBookmark + "\n Found:\n" + _existingBookmark;
                    return new RoomOpenHelper.ValidationResult(false, message);
                }
                else
                {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }

            @Override
            public void onPreMigrate(@NotNull SupportSQLiteDatabase db)
            {
            }

            @Override
            public void dropAllTables(@NotNull SupportSQLiteDatabase db)
            {
                // Called when Room rebuilds the schema, as fallbackToDestructiveMigration allows;
                // each registered callback is notified after the table is gone.
                db.execSQL("DROP TABLE IF EXISTS `bookmarks`");
                if (mCallbacks != null)
                {
                    int size = mCallbacks.size();

                    for (int i = 0; i < size; ++i)
                    {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }

            }

            @Override
            public void createAllTables(@NotNull SupportSQLiteDatabase db)
            {
                // These columns and constraints must stay identical to the TableInfo in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `layerTitle` TEXT NOT NULL, `classTitle` TEXT NOT NULL, `typeTitle` TEXT NOT NULL, `subtypeTitle` TEXT NOT NULL, `versionTitle` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds the identity hash; INSERT OR REPLACE keeps a single row
                // for that id even if this runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f16a3887d4f59c1601d85fb76db2f00')");
            }

            // Runs after createAllTables on a new database, so each registered callback sees the
            // freshly created schema.
            @Override
            protected void onCreate(@NotNull SupportSQLiteDatabase db)
            {
                if (mCallbacks != null)
                {
                    int size = mCallbacks.size();

                    for (int i = 0; i < size; ++i)
                    {
                        mCallbacks.get(i).onCreate(db);
                    }
                }

            }

            @Override
            public void onPostMigrate(@NotNull SupportSQLiteDatabase _db)
            {
                // Removes any FTS content-sync triggers after a migration; no FTS table is defined
                // here, so none are recreated.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onOpen(@NotNull SupportSQLiteDatabase _db)
            {
                // The handle is stored before internalInitInvalidationTracker and the callbacks run.
                mDatabase = _db;
                // Prepares the invalidation tracker on this connection before any callback can
                // issue writes it should observe.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null)
                {
                    int size = mCallbacks.size();

                    for (int i = 0; i < size; ++i)
                    {
                        mCallbacks.get(i).onOpen(_db);
                    }
                }

            }
        }, "2f16a3887d4f59c1601d85fb76db2f00", "c6f7162127d4b1f776353f276a5c4a58");
        // The SQLite helper takes the database name from the Room builder and uses the
        // RoomOpenHelper as its callback, so create, upgrade and open events reach the delegate
        // above.
        SupportSQLiteOpenHelper.Configuration.Builder configBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        configBuilder.name(config.name);
        configBuilder.callback(_openHelper);
        SupportSQLiteOpenHelper.Configuration configuration = configBuilder.build();
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(configuration);
        return _helper;
    }

    @NotNull
    @Override
    protected InvalidationTracker createInvalidationTracker()
    {
        Map<String, String> _shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> _viewTables = new HashMap<>(0);
        // No shadow tables or views; naming bookmarks lets the tracker notify observers whenever
        // that table changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[] {"bookmarks"});
    }

    @Override
    public void clearAllTables()
    {
        // Throws on the main thread unless main-thread queries were allowed, which AppDatabase's
        // builder does.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try
        {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls the transaction back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `bookmarks`");
            super.setTransactionSuccessful();
        }
        finally
        {
            super.endTransaction();
        }
    }

    @NotNull
    @Override
    public BookmarkDao bookmarkDao()
    {
        BookmarkDao dao;
        // Once set, the volatile field is read without locking; the second check inside the lock
        // makes concurrent first callers share one BookmarkDaoImpl.
        if (bookmarkDao != null)
        {
            dao = bookmarkDao;
        }
        else
        {
            synchronized (this)
            {
                dao = bookmarkDao == null ? (bookmarkDao = new BookmarkDaoImpl(this)) : bookmarkDao;
            }
        }

        return dao;
    }

    private volatile BookmarkDao bookmarkDao;
}
