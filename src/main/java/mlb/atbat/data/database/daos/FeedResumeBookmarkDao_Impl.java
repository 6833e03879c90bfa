/*
 * Saves and reads per-game playback resume points in feed_resume_bookmarks. Each row holds a game
 * key, a video position and an optional absolute-position string. Each write method wraps one
 * adapter, or the shared delete-all statement, in its own transaction, so a throw rolls that write
 * back. getResumeTimeForGame reads a single bookmark by game key and returns null when the game
 * has none. No observable stream is offered, so callers must query again to see later writes.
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

import mlb.atbat.data.database.entities.FeedResumeBookmark;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedResumeBookmarkDao_Impl extends FeedResumeBookmarkDao {
  // Database that all adapters and queries use and whose transaction calls wrap each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedResumeBookmark> __insertionAdapterOfFeedResumeBookmark;

  private final EntityDeletionOrUpdateAdapter<FeedResumeBookmark> __deletionAdapterOfFeedResumeBookmark;

  private final EntityDeletionOrUpdateAdapter<FeedResumeBookmark> __updateAdapterOfFeedResumeBookmark;

  private final SharedSQLiteStatement __preparedStmtOfTruncateTimestamps;

  public FeedResumeBookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedResumeBookmark = new EntityInsertionAdapter<FeedResumeBookmark>(__db) {
      @Override
      public String createQuery() {
        // If a new row clashes with an existing one on a unique or primary key, the old row is
        // replaced, so saving a bookmark again overwrites it instead of throwing.
        return "INSERT OR REPLACE INTO `feed_resume_bookmarks` (`gamePk`,`lastPositionInVideo`,`absolutePosition`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedResumeBookmark value) {
        stmt.bindLong(1, value.getGamePk());
        stmt.bindLong(2, value.getLastPositionInVideo());
        // absolutePosition is the only nullable value. A null string is stored as SQL NULL because
        // Android's bindString rejects null.
        if (value.getLastAbsolutePosition() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastAbsolutePosition());
        }
      }
    };
    this.__deletionAdapterOfFeedResumeBookmark = new EntityDeletionOrUpdateAdapter<FeedResumeBookmark>(__db) {
      @Override
      public String createQuery() {
        // Matches on gamePk only, so the positions in the passed object are ignored.
        return "DELETE FROM `feed_resume_bookmarks` WHERE `gamePk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedResumeBookmark value) {
        stmt.bindLong(1, value.getGamePk());
      }
    };
    this.__updateAdapterOfFeedResumeBookmark = new EntityDeletionOrUpdateAdapter<FeedResumeBookmark>(__db) {
      @Override
      public String createQuery() {
        // gamePk is bound both as the new value and as the WHERE key, so only the two position
        // columns can change. A game with no row is left untouched.
        return "UPDATE OR ABORT `feed_resume_bookmarks` SET `gamePk` = ?,`lastPositionInVideo` = ?,`absolutePosition` = ? WHERE `gamePk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedResumeBookmark value) {
        stmt.bindLong(1, value.getGamePk());
        stmt.bindLong(2, value.getLastPositionInVideo());
        if (value.getLastAbsolutePosition() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastAbsolutePosition());
        }
        stmt.bindLong(4, value.getGamePk());
      }
    };
    // Shared compiled DELETE that clears every bookmark. acquire hands it out and release gives it
    // back for reuse.
    this.__preparedStmtOfTruncateTimestamps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_resume_bookmarks";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FeedResumeBookmark bookmark) {
    // Throws if this thread carries the context of a suspending Room transaction, which this
    // blocking call cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The write is committed only if insert returns normally. A thrown exception skips
      // setTransactionSuccessful, so endTransaction rolls the write back.
      __insertionAdapterOfFeedResumeBookmark.insert(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends FeedResumeBookmark> bookmarks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list: either every bookmark is written or, if anything
      // throws, none is.
      __insertionAdapterOfFeedResumeBookmark.insert(bookmarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FeedResumeBookmark bookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns an affected-row count that is not used here, so a bookmark with no matching
      // row ends quietly.
      __deletionAdapterOfFeedResumeBookmark.handle(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FeedResumeBookmark bookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this bookmark's gamePk. A constraint clash throws before
      // setTransactionSuccessful, so the transaction rolls back.
      __updateAdapterOfFeedResumeBookmark.handle(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTimestamps() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in finally after
    // endTransaction, so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTimestamps.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTimestamps.release(_stmt);
    }
  }

  @Override
  public FeedResumeBookmark getResumeTimeForGame(final int gamePk) {
    // LIMIT 1 means at most one row comes back; == is SQLite's equality operator.
    final String _sql = "SELECT * FROM feed_resume_bookmarks WHERE gamePk == ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is at index 1, and gamePk is bound there as a long.
    _statement.bindLong(_argIndex, gamePk);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGamePk = CursorUtil.getColumnIndexOrThrow(_cursor, "gamePk");
      final int _cursorIndexOfLastPositionInVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPositionInVideo");
      final int _cursorIndexOfLastAbsolutePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "absolutePosition");
      final FeedResumeBookmark _result;
      // If no row matches, _result stays null, and that null is what the caller receives for a
      // game with no saved position.
      if(_cursor.moveToFirst()) {
        final int _tmpGamePk;
        _tmpGamePk = _cursor.getInt(_cursorIndexOfGamePk);
        final long _tmpLastPositionInVideo;
        _tmpLastPositionInVideo = _cursor.getLong(_cursorIndexOfLastPositionInVideo);
        final String _tmpLastAbsolutePosition;
        // Checked explicitly so that a stored NULL maps to a null field instead of being read
        // through getString.
        if (_cursor.isNull(_cursorIndexOfLastAbsolutePosition)) {
          _tmpLastAbsolutePosition = null;
        } else {
          _tmpLastAbsolutePosition = _cursor.getString(_cursorIndexOfLastAbsolutePosition);
        }
        _result = new FeedResumeBookmark(_tmpGamePk,_tmpLastPositionInVideo,_tmpLastAbsolutePosition);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are given back on every path, including when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are required, since every column is read as an integer or as text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
