/*
 * Keeps the list of followed players in followed_players, where each row holds a playerId and a
 * player_order used for sorting. The constructor wires insert, delete and update adapters and a
 * shared delete-all statement to the given database. Each write runs its step inside a transaction
 * of its own and rolls back if that step throws. getFollowed returns a one-time snapshot sorted by
 * player_order. getFollowedFlow runs the same query as a stream that re-runs after the table
 * changes.
 */
package mlb.atbat.data.database.daos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import mlb.atbat.data.database.entities.FollowedPlayersSetting;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FollowedPlayersSettingDao_Impl extends FollowedPlayersSettingDao {
  // Database that every adapter, statement and query here uses; it also provides the transaction
  // calls around each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FollowedPlayersSetting> __insertionAdapterOfFollowedPlayersSetting;

  private final EntityDeletionOrUpdateAdapter<FollowedPlayersSetting> __deletionAdapterOfFollowedPlayersSetting;

  private final EntityDeletionOrUpdateAdapter<FollowedPlayersSetting> __updateAdapterOfFollowedPlayersSetting;

  private final SharedSQLiteStatement __preparedStmtOfTruncateFollowed;

  public FollowedPlayersSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFollowedPlayersSetting = new EntityInsertionAdapter<FollowedPlayersSetting>(__db) {
      @Override
      public String createQuery() {
        // A new row that clashes with an existing one on a unique or primary key replaces it, so
        // following a player who is already stored rewrites the order instead of throwing.
        return "INSERT OR REPLACE INTO `followed_players` (`playerId`,`player_order`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowedPlayersSetting value) {
        // The values are bound 1-based, in the same order as the column list above.
        stmt.bindLong(1, value.getPlayerId());
        stmt.bindLong(2, value.getPlayerOrder());
      }
    };
    this.__deletionAdapterOfFollowedPlayersSetting = new EntityDeletionOrUpdateAdapter<FollowedPlayersSetting>(__db) {
      @Override
      public String createQuery() {
        // Deletes by playerId only, whatever order the passed object carries.
        return "DELETE FROM `followed_players` WHERE `playerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowedPlayersSetting value) {
        stmt.bindLong(1, value.getPlayerId());
      }
    };
    this.__updateAdapterOfFollowedPlayersSetting = new EntityDeletionOrUpdateAdapter<FollowedPlayersSetting>(__db) {
      @Override
      public String createQuery() {
        // playerId feeds both SET and WHERE, so this only rewrites player_order for a player
        // already stored. OR ABORT throws and undoes the statement on a constraint clash.
        return "UPDATE OR ABORT `followed_players` SET `playerId` = ?,`player_order` = ? WHERE `playerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowedPlayersSetting value) {
        stmt.bindLong(1, value.getPlayerId());
        stmt.bindLong(2, value.getPlayerOrder());
        stmt.bindLong(3, value.getPlayerId());
      }
    };
    // One compiled delete-all statement is shared; acquire must always be paired with release so
    // the statement can be reused.
    this.__preparedStmtOfTruncateFollowed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM followed_players";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FollowedPlayersSetting setting) {
    // Throws if this thread carries the context of a suspending Room transaction, which this
    // blocking call cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFollowedPlayersSetting.insert(setting);
      // Skipped when insert throws, so endTransaction then rolls back and the table is unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends FollowedPlayersSetting> settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is written in one transaction. Example: inserting [(5,1), (7,2)] stores both
      // rows; inserting (5,3) later replaces player 5's row, so its order becomes 3.
      __insertionAdapterOfFollowedPlayersSetting.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FollowedPlayersSetting setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds playerId and runs the DELETE. A player with no row removes nothing and does
      // not throw.
      __deletionAdapterOfFollowedPlayersSetting.handle(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FollowedPlayersSetting setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only an existing row for this playerId gets its player_order rewritten; with no such row,
      // nothing changes.
      __updateAdapterOfFollowedPlayersSetting.handle(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateFollowed() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so it goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateFollowed.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateFollowed.release(_stmt);
    }
  }

  @Override
  public List<FollowedPlayersSetting> getFollowed() {
    // Every row is returned, with no filter on order. Rows with equal player_order come back in no
    // set order relative to each other. Example: rows (7,2) and (5,1) come back as [(5,1), (7,2)].
    final String _sql = "SELECT * FROM followed_players ORDER BY player_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false keeps the raw cursor rather than copying it, so the cursor must be closed and the
    // pooled query released in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerId");
      final int _cursorIndexOfPlayerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "player_order");
      // The list is presized from the row count before mapping rows in cursor order.
      final List<FollowedPlayersSetting> _result = new ArrayList<FollowedPlayersSetting>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FollowedPlayersSetting _item;
        final int _tmpPlayerId;
        _tmpPlayerId = _cursor.getInt(_cursorIndexOfPlayerId);
        final int _tmpPlayerOrder;
        _tmpPlayerOrder = _cursor.getInt(_cursorIndexOfPlayerOrder);
        _item = new FollowedPlayersSetting(_tmpPlayerId,_tmpPlayerOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<FollowedPlayersSetting>> getFollowedFlow() {
    final String _sql = "SELECT * FROM followed_players ORDER BY player_order ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // call() runs when the flow is collected and again each time a write invalidates
    // followed_players, emitting the full sorted list every time. false means the query is not
    // wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"followed_players"}, new Callable<List<FollowedPlayersSetting>>() {
      @Override
      public List<FollowedPlayersSetting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "playerId");
          final int _cursorIndexOfPlayerOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "player_order");
          final List<FollowedPlayersSetting> _result = new ArrayList<FollowedPlayersSetting>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FollowedPlayersSetting _item;
            final int _tmpPlayerId;
            _tmpPlayerId = _cursor.getInt(_cursorIndexOfPlayerId);
            final int _tmpPlayerOrder;
            _tmpPlayerOrder = _cursor.getInt(_cursorIndexOfPlayerOrder);
            _item = new FollowedPlayersSetting(_tmpPlayerId,_tmpPlayerOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query is kept for the next run of call().
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is shared by every run of call(), so it is released only when the callable is
        // garbage-collected.
        _statement.release();
      }
    });
  }

  // The list is empty because both columns are plain integers that need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
