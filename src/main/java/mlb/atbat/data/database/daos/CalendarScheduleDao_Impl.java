/*
 * Stores per-day schedule summaries in the `schedule_days` table through Room, keyed by the
 * `dateInMs` value with a game count and a last-updated time. The two insert paths behave
 * differently: `insert` uses an OR ABORT adapter, while `insertAll` uses an OR REPLACE adapter.
 * Each write wraps its single adapter call in its own transaction. `getDaysInRange` is a
 * suspending query that returns every stored day between two `dateInMs` values, bounds included.
 */
package mlb.atbat.data.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import mlb.atbat.data.database.entities.ScheduleDay;

public final class CalendarScheduleDao_Impl extends CalendarScheduleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScheduleDay> __insertionAdapterOfScheduleDay;

  /**
   * Second insertion adapter that only insert uses; it differs from the first one only in its
   * conflict clause.
   */
  private final EntityInsertionAdapter<ScheduleDay> __insertionAdapterOfScheduleDay_1;

  private final EntityDeletionOrUpdateAdapter<ScheduleDay> __deletionAdapterOfScheduleDay;

  private final EntityDeletionOrUpdateAdapter<ScheduleDay> __updateAdapterOfScheduleDay;

  public CalendarScheduleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleDay = new EntityInsertionAdapter<ScheduleDay>(__db) {
      @Override
      public String createQuery() {
        // insertAll replaces a stored day with the same dateInMs instead of failing.
        return "INSERT OR REPLACE INTO `schedule_days` (`dateInMs`,`total_games`,`last_updated`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDay value) {
        // All three columns are primitives, so nothing here binds NULL.
        stmt.bindLong(1, value.getDateInMs());
        stmt.bindLong(2, value.getTotalGames());
        stmt.bindLong(3, value.getLastUpdated());
      }
    };
    this.__insertionAdapterOfScheduleDay_1 = new EntityInsertionAdapter<ScheduleDay>(__db) {
      @Override
      public String createQuery() {
        // Plain insert throws on a stored dateInMs and leaves the stored day as it was.
        return "INSERT OR ABORT INTO `schedule_days` (`dateInMs`,`total_games`,`last_updated`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDay value) {
        stmt.bindLong(1, value.getDateInMs());
        stmt.bindLong(2, value.getTotalGames());
        stmt.bindLong(3, value.getLastUpdated());
      }
    };
    this.__deletionAdapterOfScheduleDay = new EntityDeletionOrUpdateAdapter<ScheduleDay>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on dateInMs alone; total_games and last_updated in the passed object
        // are ignored.
        return "DELETE FROM `schedule_days` WHERE `dateInMs` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDay value) {
        stmt.bindLong(1, value.getDateInMs());
      }
    };
    this.__updateAdapterOfScheduleDay = new EntityDeletionOrUpdateAdapter<ScheduleDay>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 4 is the WHERE key; a dateInMs with no stored row updates nothing and raises
        // no error.
        return "UPDATE OR ABORT `schedule_days` SET `dateInMs` = ?,`total_games` = ?,`last_updated` = ? WHERE `dateInMs` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleDay value) {
        stmt.bindLong(1, value.getDateInMs());
        stmt.bindLong(2, value.getTotalGames());
        stmt.bindLong(3, value.getLastUpdated());
        // Same value as placeholder 1, so the key column keeps its value while the other two
        // columns are rewritten.
        stmt.bindLong(4, value.getDateInMs());
      }
    };
  }

  @Override
  public void insert(final ScheduleDay obj) {
    // If the abort adapter throws on a duplicate, setTransactionSuccessful is skipped and
    // endTransaction rolls the transaction back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScheduleDay_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends ScheduleDay> obj) {
    // One transaction for the whole list: new dates are added and stored dates are overwritten, so
    // a batch can mix both without failing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScheduleDay.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ScheduleDay obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A day that is not stored deletes nothing.
      __deletionAdapterOfScheduleDay.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ScheduleDay obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfScheduleDay.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getDaysInRange(final long firstDay, final long lastDay,
      final Continuation<? super List<ScheduleDay>> continuation) {
    // Both bounds are inclusive: with firstDay 100 and lastDay 200, rows at 100 and 200 are both
    // returned. If firstDay is greater than lastDay the list is empty, and with no ORDER BY the
    // query fixes no row order.
    final String _sql = "SELECT * FROM schedule_days WHERE dateInMs >= ? AND dateInMs <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, firstDay);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastDay);
    // Shared with the query below, so cancelling the coroutine can stop a query that is already
    // running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ScheduleDay>>() {
      @Override
      public List<ScheduleDay> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfDateInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInMs");
          final int _cursorIndexOfTotalGames = CursorUtil.getColumnIndexOrThrow(_cursor, "total_games");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          // Sized to the row count up front; with no match an empty list is returned, never null.
          final List<ScheduleDay> _result = new ArrayList<ScheduleDay>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScheduleDay _item;
            final long _tmpDateInMs;
            _tmpDateInMs = _cursor.getLong(_cursorIndexOfDateInMs);
            final int _tmpTotalGames;
            // total_games is read as an int, matching the ScheduleDay constructor, while both
            // millisecond values are read as longs.
            _tmpTotalGames = _cursor.getInt(_cursorIndexOfTotalGames);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _item = new ScheduleDay(_tmpDateInMs,_tmpTotalGames,_tmpLastUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and returns the pooled statement whether the loop finishes or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Empty because every column maps straight to a long or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
