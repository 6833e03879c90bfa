/*
 * Stores playback resume positions per media item in the svod_resume_bookmarks table through Room,
 * mapping each SvodResumeBookmark to a mediaSlug text column and a lastPositionInVideo integer
 * column. The constructor builds one statement holder for each kind of write. Each public write
 * method runs its holder inside a transaction that commits only if the statement finishes without
 * throwing. getResumeTimeForMedia reads back at most one bookmark, or null. Every method runs
 * synchronously on the calling thread.
 */
package mlb.atbat.data.database.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import mlb.atbat.data.database.entities.SvodResumeBookmark;

public final class SvodResumeBookmarkDao_Impl extends SvodResumeBookmarkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SvodResumeBookmark> __insertionAdapterOfSvodResumeBookmark;

  private final EntityDeletionOrUpdateAdapter<SvodResumeBookmark> __deletionAdapterOfSvodResumeBookmark;

  private final EntityDeletionOrUpdateAdapter<SvodResumeBookmark> __updateAdapterOfSvodResumeBookmark;

  private final SharedSQLiteStatement __preparedStmtOfTruncateTimestamps;

  public SvodResumeBookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE makes a save whose key collides with an existing row overwrite that row instead
    // of failing, so saving the same media again updates its position.
    this.__insertionAdapterOfSvodResumeBookmark = new EntityInsertionAdapter<SvodResumeBookmark>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `svod_resume_bookmarks` (`mediaSlug`,`lastPositionInVideo`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SvodResumeBookmark value) {
        // A null slug is bound as SQL NULL through its own branch instead of going to bindString.
        if (value.getMediaSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaSlug());
        }
        // The position is a primitive long, so it is always bound and has no null branch.
        stmt.bindLong(2, value.getLastPositionInVideo());
      }
    };
    this.__deletionAdapterOfSvodResumeBookmark = new EntityDeletionOrUpdateAdapter<SvodResumeBookmark>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `svod_resume_bookmarks` WHERE `mediaSlug` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SvodResumeBookmark value) {
        if (value.getMediaSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaSlug());
        }
      }
    };
    // mediaSlug is bound both as the new value and in the WHERE clause, so the update rewrites the
    // position of the row with that slug and keeps the slug unchanged. OR ABORT stops the
    // statement if a constraint conflict occurs.
    this.__updateAdapterOfSvodResumeBookmark = new EntityDeletionOrUpdateAdapter<SvodResumeBookmark>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `svod_resume_bookmarks` SET `mediaSlug` = ?,`lastPositionInVideo` = ? WHERE `mediaSlug` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SvodResumeBookmark value) {
        if (value.getMediaSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaSlug());
        }
        stmt.bindLong(2, value.getLastPositionInVideo());
        // Parameter 3 feeds the WHERE clause. A null slug matches no row, because NULL = NULL is
        // not true in SQL, so in that case the update changes nothing.
        if (value.getMediaSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMediaSlug());
        }
      }
    };
    // Shared statement that deletes every row of the table; truncateTimestamps reuses it across
    // calls.
    this.__preparedStmtOfTruncateTimestamps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM svod_resume_bookmarks";
      }
    };
  }

  @Override
  public void insert(final SvodResumeBookmark obj) {
    // Room throws here if the caller is inside a suspending transaction, before a blocking
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSvodResumeBookmark.insert(obj);
      // Marking success before endTransaction commits the write. If insert throws, this line is
      // skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends SvodResumeBookmark> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: either every bookmark is saved, or a failure
      // saves none of them.
      __insertionAdapterOfSvodResumeBookmark.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SvodResumeBookmark obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE keyed only by the bookmark's mediaSlug; the position in obj plays
      // no part.
      __deletionAdapterOfSvodResumeBookmark.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SvodResumeBookmark obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSvodResumeBookmark.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTimestamps() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so the shared statement goes back even when execution throws.
    final SupportSQLiteStatement stmt = __preparedStmtOfTruncateTimestamps.acquire();
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTimestamps.release(stmt);
    }
  }

  @Override
  public SvodResumeBookmark getResumeTimeForMedia(final String mediaId) {
    // A null mediaId binds NULL, which never compares equal, so that call returns null.
    final String _sql = "SELECT * FROM svod_resume_bookmarks WHERE mediaSlug == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mediaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mediaId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on the column order of
      // SELECT *. A missing column throws.
      final int _cursorIndexOfMediaSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSlug");
      final int _cursorIndexOfLastPositionInVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPositionInVideo");
      final SvodResumeBookmark _result;
      // An empty result gives null instead of an exception.
      if (_cursor.moveToFirst()) {
        final String _tmpMediaSlug;
        if (_cursor.isNull(_cursorIndexOfMediaSlug)) {
          _tmpMediaSlug = null;
        } else {
          _tmpMediaSlug = _cursor.getString(_cursorIndexOfMediaSlug);
        }
        final long _tmpLastPositionInVideo;
        _tmpLastPositionInVideo = _cursor.getLong(_cursorIndexOfLastPositionInVideo);
        _result = new SvodResumeBookmark(_tmpMediaSlug,_tmpLastPositionInVideo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released even if mapping the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so this DAO declares no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
