/*
 * Stores and reads AbilityCache rows in the `abilities` table through Room. The constructor builds
 * one statement adapter per kind of write, and each adapter maps the entity's eight fields to
 * positional parameters in column order. Every write method opens a transaction on the shared
 * database, runs its adapter, and commits only if no exception occurred. getAbilities runs a
 * parameterised SELECT through Room's coroutine support and turns each cursor row back into an
 * AbilityCache in the same field order.
 */
package mlb.atbat.data.database.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import kotlin.coroutines.Continuation;

import mlb.atbat.data.database.entities.AbilityCache;

/**
 * updateAbilities is the only method that hands control back to AbilitiesDao, and it wraps that
 * call in a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AbilitiesDao_Impl extends AbilitiesDao {
  // The database is shared by every adapter and method. Each write goes through its
  // beginTransaction/endTransaction pair.
  private final RoomDatabase __db;

  // This is the REPLACE-on-conflict inserter used by insert and insertAll. A row whose id already
  // exists is overwritten rather than rejected.
  private final EntityInsertionAdapter<AbilityCache> __insertionAdapterOfAbilityCache;

  // This is the ABORT-on-conflict inserter used only by insertList. A key clash throws instead of
  // replacing the row.
  private final EntityInsertionAdapter<AbilityCache> __insertionAdapterOfAbilityCache_1;

  private final EntityDeletionOrUpdateAdapter<AbilityCache> __deletionAdapterOfAbilityCache;

  private final EntityDeletionOrUpdateAdapter<AbilityCache> __updateAdapterOfAbilityCache;

  // One compiled DELETE statement is reused across calls. It must be acquired before use and
  // released afterwards.
  private final SharedSQLiteStatement __preparedStmtOfTruncateAbilities;

  public AbilitiesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAbilityCache = new EntityInsertionAdapter<AbilityCache>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL for an id of 0 and the given value otherwise. For example, id 0
        // inserts NULL into `id`, while id 5 inserts 5.
        return "INSERT OR REPLACE INTO `abilities` (`ability_name`,`features`,`data`,`time`,`code`,`principal_id`,`user_id`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbilityCache value) {
        if (value.getAbilityName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbilityName());
        }
        if (value.getFeatures() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFeatures());
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        stmt.bindLong(4, value.getTime());
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
        if (value.getPrincipalId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrincipalId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        // The int id is widened to long for bindLong. The nullif in the query then decides whether
        // it is stored as given or as NULL.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__insertionAdapterOfAbilityCache_1 = new EntityInsertionAdapter<AbilityCache>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail this statement with an exception, which leaves
        // the caller's transaction uncommitted.
        return "INSERT OR ABORT INTO `abilities` (`ability_name`,`features`,`data`,`time`,`code`,`principal_id`,`user_id`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbilityCache value) {
        if (value.getAbilityName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbilityName());
        }
        if (value.getFeatures() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFeatures());
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        stmt.bindLong(4, value.getTime());
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
        if (value.getPrincipalId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrincipalId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        stmt.bindLong(8, value.getId());
      }
    };
    this.__deletionAdapterOfAbilityCache = new EntityDeletionOrUpdateAdapter<AbilityCache>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row, so the other fields of the passed entity do not matter.
        // An id that matches no row deletes nothing.
        return "DELETE FROM `abilities` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbilityCache value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAbilityCache = new EntityDeletionOrUpdateAdapter<AbilityCache>(__db) {
      @Override
      public String createQuery() {
        // `id` is both set and matched. Parameters 8 and 9 come from the same getId, so the
        // primary key never changes through this update.
        return "UPDATE OR ABORT `abilities` SET `ability_name` = ?,`features` = ?,`data` = ?,`time` = ?,`code` = ?,`principal_id` = ?,`user_id` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AbilityCache value) {
        if (value.getAbilityName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAbilityName());
        }
        if (value.getFeatures() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFeatures());
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        stmt.bindLong(4, value.getTime());
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
        if (value.getPrincipalId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrincipalId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
        stmt.bindLong(8, value.getId());
        // Worked example: an entity with id 7 binds SET `id` = 7 WHERE `id` = 7, so only the other
        // seven columns can change.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfTruncateAbilities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        return "DELETE FROM abilities";
      }
    };
  }

  @Override
  public void insert(final AbilityCache obj) {
    // This is Room's check that a blocking DAO call is not made while a suspending transaction is
    // in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAbilityCache.insert(obj);
      // If the insert throws, this line is skipped, and endTransaction in finally rolls the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends AbilityCache> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. One failing row rolls back every row written
      // before it.
      __insertionAdapterOfAbilityCache.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(final List<AbilityCache> abilityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With ABORT, a duplicate key in any element throws, and nothing from the list is committed.
      __insertionAdapterOfAbilityCache_1.insert(abilityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AbilityCache obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows were affected, but that count is discarded here.
      __deletionAdapterOfAbilityCache.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AbilityCache obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAbilityCache.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateAbilities() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts. It is released only after
    // endTransaction, in finally, so it is returned even when the delete fails.
    SupportSQLiteStatement _stmt = __preparedStmtOfTruncateAbilities.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateAbilities.release(_stmt);
    }
  }

  @Override
  public void updateAbilities(final List<AbilityCache> abilityList) {
    // Everything the superclass does runs inside this single transaction, so it commits or rolls
    // back as a whole.
    __db.beginTransaction();
    try {
      super.updateAbilities(abilityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getAbilities(final String userId, Continuation<? super List<AbilityCache>> continuation) {
    // A null userId binds NULL, and `user_id == NULL` is never true in SQLite. Such a call
    // therefore returns an empty list.
    final String _sql = "SELECT * FROM abilities WHERE user_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the read outside a transaction. The cancellation signal is passed to
    // the query, so cancelling the coroutine can stop the read, and the result is delivered
    // through the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AbilityCache>>() {
      @Override
      public List<AbilityCache> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column indexes are looked up by name once, before the loop. A missing column throws
          // before any row is read.
          final int _cursorIndexOfAbilityName = CursorUtil.getColumnIndexOrThrow(_cursor, "ability_name");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfPrincipalId = CursorUtil.getColumnIndexOrThrow(_cursor, "principal_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is pre-sized to the row count, so it does not grow during the loop.
          final List<AbilityCache> _result = new ArrayList<AbilityCache>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AbilityCache _item;
            final String _tmpAbilityName;
            if (_cursor.isNull(_cursorIndexOfAbilityName)) {
              _tmpAbilityName = null;
            } else {
              _tmpAbilityName = _cursor.getString(_cursorIndexOfAbilityName);
            }
            final String _tmpFeatures;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmpFeatures = null;
            } else {
              _tmpFeatures = _cursor.getString(_cursorIndexOfFeatures);
            }
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final long _tmpTime;
            // time and id are primitive fields, so they are read without the null check used for
            // the string columns.
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpPrincipalId;
            if (_cursor.isNull(_cursorIndexOfPrincipalId)) {
              _tmpPrincipalId = null;
            } else {
              _tmpPrincipalId = _cursor.getString(_cursorIndexOfPrincipalId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The constructor arguments follow the same order as the columns read above.
            _item = new AbilityCache(_tmpAbilityName,_tmpFeatures,_tmpData,_tmpTime,_tmpCode,_tmpPrincipalId,_tmpUserId,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released on both success and exception. The
          // statement must not be reused after this call.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Room uses this list of type converters, and it is empty because this DAO needs none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
