/*
 * Stores Book rows in the bookmarks table through Room's RoomDatabase. Two statement adapters are
 * built once in the constructor and turn a Book into bound SQL for insert and delete, while reads
 * build a RoomSQLiteQuery on each call. observeBookmarks hands a query callable to the
 * invalidation tracker, so its LiveData reads the whole table again after writes touch bookmarks.
 * The two write methods wrap their adapter call in a transaction, and they and countById refuse to
 * run on the main thread.
 */
package com.garvavia.nctbbooks.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garvavia.nctbbooks.model.Book;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookmarkDaoImpl implements BookmarkDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Book> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<Book> deletionAdapter;

  public BookmarkDaoImpl(RoomDatabase database) {
    this.database = database;
    // INSERT OR REPLACE means a book whose row conflicts with an existing one overwrites that row
    // instead of failing, so a repeat insert of the same bookmark does not throw.
    this.insertionAdapter = new EntityInsertionAdapter<Book>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bookmarks` (`id`,`url`,`title`,`layerTitle`,`classTitle`,`typeTitle`,`subtypeTitle`,`versionTitle`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        // Positions 1 to 8 follow the column list in the query above. The id is bound as a long
        // and never null, and each string field gets bindNull when absent because bindString does
        // not take null.
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getLayerTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLayerTitle());
        }
        if (value.getClassTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClassTitle());
        }
        if (value.getTypeTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTypeTitle());
        }
        if (value.getSubtypeTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubtypeTitle());
        }
        if (value.getVersionTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVersionTitle());
        }
      }
    };
    // Deletion matches on id alone, so only the Book's id matters and its other fields are
    // ignored.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Book>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `bookmarks` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public LiveData<List<Book>> observeBookmarks() {
    final String _sql = "SELECT * FROM bookmarks";
    // The statement has no arguments and is shared by every rerun of the callable below, so it is
    // released only in finalize rather than after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list makes the tracker rerun call() whenever bookmarks changes; false means the
    // read is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"bookmarks"}, false, new Callable<List<Book>>() {
      @Override
      public List<Book> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name, so a missing column throws here rather than filling the
          // wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLayerTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "layerTitle");
          final int _cursorIndexOfClassTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "classTitle");
          final int _cursorIndexOfTypeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "typeTitle");
          final int _cursorIndexOfSubtypeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtypeTitle");
          final int _cursorIndexOfVersionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "versionTitle");
          // An empty table yields an empty list, not null.
          final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Book _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLayerTitle;
            _tmpLayerTitle = _cursor.getString(_cursorIndexOfLayerTitle);
            final String _tmpClassTitle;
            _tmpClassTitle = _cursor.getString(_cursorIndexOfClassTitle);
            final String _tmpTypeTitle;
            _tmpTypeTitle = _cursor.getString(_cursorIndexOfTypeTitle);
            final String _tmpSubtypeTitle;
            _tmpSubtypeTitle = _cursor.getString(_cursorIndexOfSubtypeTitle);
            final String _tmpVersionTitle;
            _tmpVersionTitle = _cursor.getString(_cursorIndexOfVersionTitle);
            _item = new Book(_tmpId,_tmpUrl,_tmpTitle,_tmpLayerTitle,_tmpClassTitle,_tmpTypeTitle,_tmpSubtypeTitle,_tmpVersionTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(Book book) {
    // Fails fast when called from the main thread, so callers must run writes on a background
    // thread.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      insertionAdapter.insert(book);
      // Only reached if the insert did not throw; otherwise endTransaction in the finally block
      // rolls the write back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int countById(int bookId) {
    final String _sql = "SELECT COUNT(*) FROM bookmarks WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, giving 0; the else branch only covers
      // a cursor with no rows. Example: after inserting book 7 once, countById(7) returns 1.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to its pool even if reading the count
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(Book book) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; deleting a book that is not stored changes no
      // rows and does not throw.
      deletionAdapter.handle(book);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
