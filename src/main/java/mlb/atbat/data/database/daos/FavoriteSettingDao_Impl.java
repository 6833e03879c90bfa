/*
 * Stores and reads favorite-team settings in the favorite_teams table, where each row pairs a team
 * id with a priority. The constructor builds one insert adapter, one delete adapter, one update
 * adapter and one shared delete-all statement over the given database. Each write method runs its
 * step inside its own transaction and commits only if that step returns without throwing. Reads
 * turn cursor rows into FavoriteSetting objects, either once through getFavorites or as a stream
 * through getFavoritesFlow, which re-queries after the table changes.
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

import mlb.atbat.data.database.entities.FavoriteSetting;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteSettingDao_Impl extends FavoriteSettingDao {
  // Database that every adapter, statement and query here runs against; it also supplies the
  // begin, mark and end transaction calls.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteSetting> __insertionAdapterOfFavoriteSetting;

  private final EntityDeletionOrUpdateAdapter<FavoriteSetting> __deletionAdapterOfFavoriteSetting;

  private final EntityDeletionOrUpdateAdapter<FavoriteSetting> __updateAdapterOfFavoriteSetting;

  private final SharedSQLiteStatement __preparedStmtOfTruncateFavorites;

  public FavoriteSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteSetting = new EntityInsertionAdapter<FavoriteSetting>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing, so saving a team again overwrites its priority.
        return "INSERT OR REPLACE INTO `favorite_teams` (`teamId`,`priority`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteSetting value) {
        // Bind indexes are 1-based and follow the column order in the query text above.
        stmt.bindLong(1, value.getTeamId());
        stmt.bindLong(2, value.getPriority());
      }
    };
    this.__deletionAdapterOfFavoriteSetting = new EntityDeletionOrUpdateAdapter<FavoriteSetting>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by teamId alone, so the priority in the passed object has no effect on
        // which row is deleted.
        return "DELETE FROM `favorite_teams` WHERE `teamId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteSetting value) {
        stmt.bindLong(1, value.getTeamId());
      }
    };
    this.__updateAdapterOfFavoriteSetting = new EntityDeletionOrUpdateAdapter<FavoriteSetting>(__db) {
      @Override
      public String createQuery() {
        // teamId comes from the same object for both SET and WHERE, so an update can only change
        // the priority of a row that already exists; if no row has that teamId, nothing is
        // written. OR ABORT makes a constraint clash throw and undo this statement.
        return "UPDATE OR ABORT `favorite_teams` SET `teamId` = ?,`priority` = ? WHERE `teamId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteSetting value) {
        stmt.bindLong(1, value.getTeamId());
        stmt.bindLong(2, value.getPriority());
        stmt.bindLong(3, value.getTeamId());
      }
    };
    // One compiled DELETE is kept and reused. acquire hands it out and release gives it back, so
    // every caller must release what it acquires.
    this.__preparedStmtOfTruncateFavorites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_teams";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FavoriteSetting setting) {
    // Throws if this thread carries the context of a suspending Room transaction, because blocking
    // DAO calls like this one cannot take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteSetting.insert(setting);
      // Without this mark, endTransaction in the finally block rolls the insert back. An exception
      // skips the mark, so a failed insert leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends FavoriteSetting> settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure partway through leaves none of
      // it stored. An empty list commits nothing.
      __insertionAdapterOfFavoriteSetting.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteSetting setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds teamId and runs the DELETE. A setting whose team has no row deletes nothing
      // and does not throw.
      __deletionAdapterOfFavoriteSetting.handle(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FavoriteSetting setting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteSetting.handle(setting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateFavorites() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateFavorites.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateFavorites.release(_stmt);
    }
  }

  @Override
  public List<FavoriteSetting> getFavorites() {
    // Rows with a priority below 1 stay stored but are left out. Example: rows (10,2), (20,0) and
    // (30,1) come back as [(30,1), (10,2)].
    final String _sql = "SELECT * from favorite_teams WHERE priority >= 1 ORDER BY priority ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false returns the raw cursor without copying it. The cursor and the pooled query are both
    // closed or released in finally, and the query must not be used after that.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name and reused for every row; a missing column
      // throws.
      final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final List<FavoriteSetting> _result = new ArrayList<FavoriteSetting>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteSetting _item;
        final int _tmpTeamId;
        _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        _item = new FavoriteSetting(_tmpTeamId,_tmpPriority);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<FavoriteSetting>> getFavoritesFlow() {
    final String _sql = "SELECT * from favorite_teams WHERE priority >= 1 ORDER BY priority ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow runs call() when it is collected and again whenever a write invalidates
    // favorite_teams, emitting a fresh list each time. false means the query is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorite_teams"}, new Callable<List<FavoriteSetting>>() {
      @Override
      public List<FavoriteSetting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTeamId = CursorUtil.getColumnIndexOrThrow(_cursor, "teamId");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final List<FavoriteSetting> _result = new ArrayList<FavoriteSetting>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteSetting _item;
            final int _tmpTeamId;
            _tmpTeamId = _cursor.getInt(_cursorIndexOfTeamId);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _item = new FavoriteSetting(_tmpTeamId,_tmpPriority);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The one query object is shared by every run of call(), so it is released only when the
        // callable is garbage-collected, not after each query.
        _statement.release();
      }
    });
  }

  // The list is empty because this DAO needs no type converters for its columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
