/*
 * Caches, per game and per user, a list of integer status codes together with a time value in the
 * epg_service_status_codes table. Each row is keyed by the pair game_pk and user_id: the delete
 * statement, the update statement and getStatus all match on both columns. The list is stored in
 * one string column and converted in both directions by the DataConverters instance held in a
 * field. Each write method runs its adapter inside its own transaction, committing only when the
 * adapter call returns without throwing.
 */
package mlb.atbat.data.database.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import mlb.atbat.data.database.converters.DataConverters;
import mlb.atbat.data.database.entities.EpgServiceStatusCodesCache;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EpgServiceStatusCodesDao_Impl extends EpgServiceStatusCodesDao {
  private final RoomDatabase __db;

  // Single converter instance shared by the insert and update binds and by getStatus, turning the
  // status code list into a string on the way in and back into a list on the way out.
  private final DataConverters __dataConverters = new DataConverters();

  private final EntityInsertionAdapter<EpgServiceStatusCodesCache> __insertionAdapterOfEpgServiceStatusCodesCache;

  private final EntityDeletionOrUpdateAdapter<EpgServiceStatusCodesCache> __deletionAdapterOfEpgServiceStatusCodesCache;

  private final EntityDeletionOrUpdateAdapter<EpgServiceStatusCodesCache> __updateAdapterOfEpgServiceStatusCodesCache;

  public EpgServiceStatusCodesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpgServiceStatusCodesCache = new EntityInsertionAdapter<EpgServiceStatusCodesCache>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a write for an existing game and user pair into a replacement of that
        // row instead of a failure.
        return "INSERT OR REPLACE INTO `epg_service_status_codes` (`game_pk`,`user_id`,`status_codes`,`time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpgServiceStatusCodesCache value) {
        stmt.bindLong(1, value.getGamePk());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        final String _tmp;
        // Whatever listToString returns is bound as given, and a null from the converter becomes
        // SQL NULL.
        _tmp = __dataConverters.listToString(value.getStatusCodes());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getTime());
      }
    };
    this.__deletionAdapterOfEpgServiceStatusCodesCache = new EntityDeletionOrUpdateAdapter<EpgServiceStatusCodesCache>(__db) {
      @Override
      public String createQuery() {
        // Matches on both key columns, so the same game cached for another user is left untouched.
        return "DELETE FROM `epg_service_status_codes` WHERE `game_pk` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpgServiceStatusCodesCache value) {
        stmt.bindLong(1, value.getGamePk());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfEpgServiceStatusCodesCache = new EntityDeletionOrUpdateAdapter<EpgServiceStatusCodesCache>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `epg_service_status_codes` SET `game_pk` = ?,`user_id` = ?,`status_codes` = ?,`time` = ? WHERE `game_pk` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpgServiceStatusCodesCache value) {
        stmt.bindLong(1, value.getGamePk());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        final String _tmp;
        _tmp = __dataConverters.listToString(value.getStatusCodes());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getTime());
        // Parameters 5 and 6 repeat game_pk and user_id for the WHERE clause, so the update
        // rewrites the row for the entity's own key; for gamePk 7 and userId "u", ?1 and ?5 are 7
        // while ?2 and ?6 are "u".
        stmt.bindLong(5, value.getGamePk());
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
      }
    };
  }

  @Override
  public void insert(final EpgServiceStatusCodesCache obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpgServiceStatusCodesCache.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends EpgServiceStatusCodesCache> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any row rolls all of them back.
      __insertionAdapterOfEpgServiceStatusCodesCache.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EpgServiceStatusCodesCache obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEpgServiceStatusCodesCache.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EpgServiceStatusCodesCache obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEpgServiceStatusCodesCache.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EpgServiceStatusCodesCache getStatus(final int gamePk, final String userId) {
    final String _sql = "SELECT * FROM epg_service_status_codes WHERE game_pk == ? AND user_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gamePk);
    _argIndex = 2;
    // A null userId binds NULL, and because user_id == NULL is never true in SQL, no row matches
    // and the method returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGamePk = CursorUtil.getColumnIndexOrThrow(_cursor, "game_pk");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfStatusCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "status_codes");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final EpgServiceStatusCodesCache _result;
      // Only the first matching row is used; with no match the result is null.
      if(_cursor.moveToFirst()) {
        final int _tmpGamePk;
        _tmpGamePk = _cursor.getInt(_cursorIndexOfGamePk);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final List<Integer> _tmpStatusCodes;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfStatusCodes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStatusCodes);
        }
        // The converter's output is checked because the entity takes a non-null list; a null here
        // raises IllegalStateException, and the finally block still closes the cursor and releases
        // the statement.
        _tmpStatusCodes = __dataConverters.stringToIntList(_tmp);
        if (_tmpStatusCodes == null) {
          throw new IllegalStateException("Expected non-null java.util.List<java.lang.Integer>, but it was null.");
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new EpgServiceStatusCodesCache(_tmpGamePk,_tmpUserId,_tmpStatusCodes,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the converter is created directly in a field rather than
  // supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
