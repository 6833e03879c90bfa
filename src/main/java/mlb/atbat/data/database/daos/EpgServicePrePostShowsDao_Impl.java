/*
 * Persists and reads per-game cache rows in the epg_service_pre_post_shows table, each holding
 * away and home content ids, stream states, pre- and post-game show flags, optional pre-game start
 * times and a time value. The constructor builds three statement adapters once, and each maps an
 * EpgServicePrePostShowsCache onto positional SQL parameters. The insert, insertAll, delete and
 * update methods each run one adapter call inside its own transaction on the shared RoomDatabase.
 * getShows selects by game_pk and rebuilds at most one entity from the cursor, turning stored 0/1
 * integers back into booleans and SQL NULLs back into null fields.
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

import mlb.atbat.data.database.entities.EpgServicePrePostShowsCache;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EpgServicePrePostShowsDao_Impl extends EpgServicePrePostShowsDao {
  // Database that every adapter and query runs against; each write method opens and closes its own
  // transaction on it.
  private final RoomDatabase __db;

  // Insert statement whose OR REPLACE clause means a row that collides with an existing key is
  // deleted and re-inserted instead of failing, so insert and insertAll both act as upserts.
  private final EntityInsertionAdapter<EpgServicePrePostShowsCache> __insertionAdapterOfEpgServicePrePostShowsCache;

  // Built on the same database as the insertion adapter, so deletes go through the same connection
  // and transactions as the other writes.
  private final EntityDeletionOrUpdateAdapter<EpgServicePrePostShowsCache> __deletionAdapterOfEpgServicePrePostShowsCache;

  private final EntityDeletionOrUpdateAdapter<EpgServicePrePostShowsCache> __updateAdapterOfEpgServicePrePostShowsCache;

  public EpgServicePrePostShowsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions must follow the column list in createQuery: parameter n takes the nth listed
    // column, from game_pk at 1 to time at 12.
    this.__insertionAdapterOfEpgServicePrePostShowsCache = new EntityInsertionAdapter<EpgServicePrePostShowsCache>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `epg_service_pre_post_shows` (`game_pk`,`away_content_id`,`away_stream_state`,`away_has_pre_game_show`,`away_pre_game_show_start_time`,`away_has_post_game_show`,`home_content_id`,`home_stream_state`,`home_has_pre_game_show`,`home_pre_game_show_start_time`,`home_has_post_game_show`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpgServicePrePostShowsCache value) {
        stmt.bindLong(1, value.getGamePk());
        if (value.getAwayContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAwayContentId());
        }
        if (value.getAwayStreamState() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAwayStreamState());
        }
        // Nullable strings and the nullable Long start times are bound as SQL NULL when absent,
        // while the four flags are stored as 1 or 0; for example awayHasPreGameShow true binds 1
        // at parameter 4.
        final int _tmp;
        _tmp = value.getAwayHasPreGameShow() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getAwayPreGameShowStartTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAwayPreGameShowStartTime());
        }
        final int _tmp_1;
        _tmp_1 = value.getAwayHasPostGameShow() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getHomeContentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHomeContentId());
        }
        if (value.getHomeStreamState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHomeStreamState());
        }
        final int _tmp_2;
        _tmp_2 = value.getHomeHasPreGameShow() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getHomePreGameShowStartTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getHomePreGameShowStartTime());
        }
        final int _tmp_3;
        _tmp_3 = value.getHomeHasPostGameShow() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        stmt.bindLong(12, value.getTime());
      }
    };
    // Deletes by game_pk alone, so only the entity's key is bound and every other field of the
    // passed object is ignored.
    this.__deletionAdapterOfEpgServicePrePostShowsCache = new EntityDeletionOrUpdateAdapter<EpgServicePrePostShowsCache>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `epg_service_pre_post_shows` WHERE `game_pk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpgServicePrePostShowsCache value) {
        stmt.bindLong(1, value.getGamePk());
      }
    };
    // OR ABORT makes a constraint violation fail the statement, which throws out of handle, skips
    // setTransactionSuccessful and leaves the transaction to roll back.
    this.__updateAdapterOfEpgServicePrePostShowsCache = new EntityDeletionOrUpdateAdapter<EpgServicePrePostShowsCache>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `epg_service_pre_post_shows` SET `game_pk` = ?,`away_content_id` = ?,`away_stream_state` = ?,`away_has_pre_game_show` = ?,`away_pre_game_show_start_time` = ?,`away_has_post_game_show` = ?,`home_content_id` = ?,`home_stream_state` = ?,`home_has_pre_game_show` = ?,`home_pre_game_show_start_time` = ?,`home_has_post_game_show` = ?,`time` = ? WHERE `game_pk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpgServicePrePostShowsCache value) {
        stmt.bindLong(1, value.getGamePk());
        if (value.getAwayContentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAwayContentId());
        }
        if (value.getAwayStreamState() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAwayStreamState());
        }
        final int _tmp;
        _tmp = value.getAwayHasPreGameShow() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getAwayPreGameShowStartTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAwayPreGameShowStartTime());
        }
        final int _tmp_1;
        _tmp_1 = value.getAwayHasPostGameShow() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getHomeContentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHomeContentId());
        }
        if (value.getHomeStreamState() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHomeStreamState());
        }
        final int _tmp_2;
        _tmp_2 = value.getHomeHasPreGameShow() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getHomePreGameShowStartTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getHomePreGameShowStartTime());
        }
        final int _tmp_3;
        _tmp_3 = value.getHomeHasPostGameShow() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        stmt.bindLong(12, value.getTime());
        // Parameter 13 feeds the WHERE clause with the same game_pk bound at parameter 1, so the
        // SET rewrites the key with its current value and an update never moves a row; with gamePk
        // 7, both ?1 and ?13 are 7. If no row has that key, nothing changes and no error is
        // raised.
        stmt.bindLong(13, value.getGamePk());
      }
    };
  }

  @Override
  public void insert(final EpgServicePrePostShowsCache obj) {
    // Room's check against making this blocking call from inside a suspending transaction; it runs
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpgServicePrePostShowsCache.insert(obj);
      // Reached only when the insert did not throw; without this mark, endTransaction rolls the
      // write back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, committing when the transaction was marked successful and rolling back
      // otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends EpgServicePrePostShowsCache> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so an exception on any row also undoes the
      // rows already written; an empty list writes nothing and commits.
      __insertionAdapterOfEpgServicePrePostShowsCache.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EpgServicePrePostShowsCache obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's game_pk and runs the delete; a key with no matching row deletes
      // nothing and does not fail.
      __deletionAdapterOfEpgServicePrePostShowsCache.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EpgServicePrePostShowsCache obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEpgServicePrePostShowsCache.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the cached row for gamePk, or null when no row has that key.
  @Override
  public EpgServicePrePostShowsCache getShows(final int gamePk) {
    final String _sql = "SELECT * FROM epg_service_pre_post_shows WHERE game_pk == ?";
    // The statement comes from Room's shared pool and has to be released, which the finally block
    // does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gamePk);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws before any row is read.
      final int _cursorIndexOfGamePk = CursorUtil.getColumnIndexOrThrow(_cursor, "game_pk");
      final int _cursorIndexOfAwayContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "away_content_id");
      final int _cursorIndexOfAwayStreamState = CursorUtil.getColumnIndexOrThrow(_cursor, "away_stream_state");
      final int _cursorIndexOfAwayHasPreGameShow = CursorUtil.getColumnIndexOrThrow(_cursor, "away_has_pre_game_show");
      final int _cursorIndexOfAwayPreGameShowStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "away_pre_game_show_start_time");
      final int _cursorIndexOfAwayHasPostGameShow = CursorUtil.getColumnIndexOrThrow(_cursor, "away_has_post_game_show");
      final int _cursorIndexOfHomeContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "home_content_id");
      final int _cursorIndexOfHomeStreamState = CursorUtil.getColumnIndexOrThrow(_cursor, "home_stream_state");
      final int _cursorIndexOfHomeHasPreGameShow = CursorUtil.getColumnIndexOrThrow(_cursor, "home_has_pre_game_show");
      final int _cursorIndexOfHomePreGameShowStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "home_pre_game_show_start_time");
      final int _cursorIndexOfHomeHasPostGameShow = CursorUtil.getColumnIndexOrThrow(_cursor, "home_has_post_game_show");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final EpgServicePrePostShowsCache _result;
      // Only the first row is read; an empty result leaves the method returning null.
      if(_cursor.moveToFirst()) {
        final int _tmpGamePk;
        _tmpGamePk = _cursor.getInt(_cursorIndexOfGamePk);
        final String _tmpAwayContentId;
        if (_cursor.isNull(_cursorIndexOfAwayContentId)) {
          _tmpAwayContentId = null;
        } else {
          _tmpAwayContentId = _cursor.getString(_cursorIndexOfAwayContentId);
        }
        final String _tmpAwayStreamState;
        if (_cursor.isNull(_cursorIndexOfAwayStreamState)) {
          _tmpAwayStreamState = null;
        } else {
          _tmpAwayStreamState = _cursor.getString(_cursorIndexOfAwayStreamState);
        }
        final boolean _tmpAwayHasPreGameShow;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAwayHasPreGameShow);
        // Any non-zero stored value reads as true, which matches the 1 or 0 the adapters write.
        _tmpAwayHasPreGameShow = _tmp != 0;
        final Long _tmpAwayPreGameShowStartTime;
        // A stored NULL comes back as a null Long rather than 0, so an absent start time stays
        // absent after a round trip.
        if (_cursor.isNull(_cursorIndexOfAwayPreGameShowStartTime)) {
          _tmpAwayPreGameShowStartTime = null;
        } else {
          _tmpAwayPreGameShowStartTime = _cursor.getLong(_cursorIndexOfAwayPreGameShowStartTime);
        }
        final boolean _tmpAwayHasPostGameShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAwayHasPostGameShow);
        _tmpAwayHasPostGameShow = _tmp_1 != 0;
        final String _tmpHomeContentId;
        if (_cursor.isNull(_cursorIndexOfHomeContentId)) {
          _tmpHomeContentId = null;
        } else {
          _tmpHomeContentId = _cursor.getString(_cursorIndexOfHomeContentId);
        }
        final String _tmpHomeStreamState;
        if (_cursor.isNull(_cursorIndexOfHomeStreamState)) {
          _tmpHomeStreamState = null;
        } else {
          _tmpHomeStreamState = _cursor.getString(_cursorIndexOfHomeStreamState);
        }
        final boolean _tmpHomeHasPreGameShow;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHomeHasPreGameShow);
        _tmpHomeHasPreGameShow = _tmp_2 != 0;
        final Long _tmpHomePreGameShowStartTime;
        if (_cursor.isNull(_cursorIndexOfHomePreGameShowStartTime)) {
          _tmpHomePreGameShowStartTime = null;
        } else {
          _tmpHomePreGameShowStartTime = _cursor.getLong(_cursorIndexOfHomePreGameShowStartTime);
        }
        final boolean _tmpHomeHasPostGameShow;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHomeHasPostGameShow);
        _tmpHomeHasPostGameShow = _tmp_3 != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new EpgServicePrePostShowsCache(_tmpGamePk,_tmpAwayContentId,_tmpAwayStreamState,_tmpAwayHasPreGameShow,_tmpAwayPreGameShowStartTime,_tmpAwayHasPostGameShow,_tmpHomeContentId,_tmpHomeStreamState,_tmpHomeHasPreGameShow,_tmpHomePreGameShowStartTime,_tmpHomeHasPostGameShow,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if a column lookup or a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No converter has to be supplied from outside, since every column is read as an int, long,
  // String or nullable Long directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
