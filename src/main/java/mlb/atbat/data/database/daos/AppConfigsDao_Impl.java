/*
 * Reads and writes cached config entries in the `app_configs` table through Room, one row per
 * `config_name` holding a refresh rate, two timestamps, an etag and a data string. Each write
 * method runs one adapter call inside its own transaction. `getConfig` runs its query as a
 * suspending call through `CoroutinesRoom` with a cancellation signal. The three scalar getters
 * block the calling thread and return 0 when no row matches. Every query takes a pooled
 * `RoomSQLiteQuery`, binds the name, and releases it together with the cursor in a `finally`
 * block.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import mlb.atbat.data.database.entities.AppConfigCache;

public final class AppConfigsDao_Impl extends AppConfigsDao {
  /**
   * Database that all write transactions and queries go through; the three adapters are built on
   * it as well.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insert and insertAll; because its SQL is INSERT OR REPLACE, inserting a stored
   * config_name overwrites all six columns instead of failing.
   */
  private final EntityInsertionAdapter<AppConfigCache> __insertionAdapterOfAppConfigCache;

  private final EntityDeletionOrUpdateAdapter<AppConfigCache> __deletionAdapterOfAppConfigCache;

  private final EntityDeletionOrUpdateAdapter<AppConfigCache> __updateAdapterOfAppConfigCache;

  public AppConfigsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppConfigCache = new EntityInsertionAdapter<AppConfigCache>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_configs` (`config_name`,`refresh_rate`,`last_updated`,`last_validated`,`etag`,`data`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfigCache value) {
        // Placeholders 1 to 6 follow the column order in the INSERT; a null name, etag or data is
        // stored as SQL NULL rather than handed to bindString.
        if (value.getConfigName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConfigName());
        }
        // Refresh rate and both timestamps are primitive longs, so these columns never receive
        // NULL from this adapter.
        stmt.bindLong(2, value.getRefreshRate());
        stmt.bindLong(3, value.getLastUpdated());
        stmt.bindLong(4, value.getLastValidated());
        if (value.getEtag() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEtag());
        }
        if (value.getData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getData());
        }
      }
    };
    // Deletion matches on config_name alone, so the other fields of the passed object play no part
    // in which row is removed.
    this.__deletionAdapterOfAppConfigCache = new EntityDeletionOrUpdateAdapter<AppConfigCache>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app_configs` WHERE `config_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfigCache value) {
        if (value.getConfigName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConfigName());
        }
      }
    };
    this.__updateAdapterOfAppConfigCache = new EntityDeletionOrUpdateAdapter<AppConfigCache>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 7 is the WHERE key, so the name in the object picks the row to change; OR
        // ABORT makes a constraint failure throw and undo this statement.
        return "UPDATE OR ABORT `app_configs` SET `config_name` = ?,`refresh_rate` = ?,`last_updated` = ?,`last_validated` = ?,`etag` = ?,`data` = ? WHERE `config_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppConfigCache value) {
        if (value.getConfigName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConfigName());
        }
        stmt.bindLong(2, value.getRefreshRate());
        stmt.bindLong(3, value.getLastUpdated());
        stmt.bindLong(4, value.getLastValidated());
        if (value.getEtag() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEtag());
        }
        if (value.getData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getData());
        }
        // Binds the same name as placeholder 1, so the key column is rewritten with its own value;
        // an object whose name is not stored changes no row and raises no error.
        if (value.getConfigName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getConfigName());
        }
      }
    };
  }

  @Override
  public void insert(final AppConfigCache obj) {
    // Blocking write that must not be called from inside a suspending Room transaction; if the
    // adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppConfigCache.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends AppConfigCache> obj) {
    // The whole list goes into one transaction, so a failure on any element rolls back every row
    // of the call; an empty list commits nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppConfigCache.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AppConfigCache obj) {
    // A name with no stored row deletes nothing and does not throw.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAppConfigCache.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AppConfigCache obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppConfigCache.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending query: the Continuation parameter and Object return type carry the coroutine
   * result, which is the matching row or null.
   */
  @Override
  public Object getConfig(final String configName,
      final Continuation<? super AppConfigCache> continuation) {
    final String _sql = "SELECT * FROM app_configs WHERE config_name == ?";
    // Takes a statement with one argument slot from Room's pool; the finally block inside call()
    // hands it back once the query ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and `config_name == NULL` is never true in SQL, so a null argument
    // always resolves to a null result.
    if (configName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, configName);
    }
    // The same signal goes to CoroutinesRoom.execute and to DBUtil.query, so cancelling the
    // coroutine can interrupt a query already running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppConfigCache>() {
      @Override
      public AppConfigCache call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Columns are found by name, so the order that SELECT * returns them in does not matter;
          // a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfConfigName = CursorUtil.getColumnIndexOrThrow(_cursor, "config_name");
          final int _cursorIndexOfRefreshRate = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_rate");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
          final int _cursorIndexOfLastValidated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_validated");
          final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final AppConfigCache _result;
          // Only the first row is read; with no match the cursor is empty and the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpConfigName;
            if (_cursor.isNull(_cursorIndexOfConfigName)) {
              _tmpConfigName = null;
            } else {
              _tmpConfigName = _cursor.getString(_cursorIndexOfConfigName);
            }
            final long _tmpRefreshRate;
            _tmpRefreshRate = _cursor.getLong(_cursorIndexOfRefreshRate);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            final long _tmpLastValidated;
            _tmpLastValidated = _cursor.getLong(_cursorIndexOfLastValidated);
            final String _tmpEtag;
            if (_cursor.isNull(_cursorIndexOfEtag)) {
              _tmpEtag = null;
            } else {
              _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
            }
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            _result = new AppConfigCache(_tmpConfigName,_tmpRefreshRate,_tmpLastUpdated,_tmpLastValidated,_tmpEtag,_tmpData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on success, failure and cancellation alike, closing the cursor and returning the
          // pooled statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public long getLastUpdatedTime(final String configName) {
    // Blocking lookup; a missing config yields 0L, the same value as a stored timestamp of 0, so
    // callers cannot tell the two apart.
    final String _sql = "SELECT last_updated FROM app_configs WHERE config_name == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (configName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, configName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // The query selects a single column, so index 0 is last_updated.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getRefreshRate(final String configName) {
    // Same pattern as getLastUpdatedTime; for example a config absent from the table returns a
    // refresh rate of 0.
    final String _sql = "SELECT refresh_rate FROM app_configs WHERE config_name == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (configName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, configName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getLastValidatedTime(final String configName) {
    // Same pattern again, returning last_validated or 0L when no row has this name.
    final String _sql = "SELECT last_validated FROM app_configs WHERE config_name == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (configName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, configName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps straight to a String or long, so no type converter is
   * involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
