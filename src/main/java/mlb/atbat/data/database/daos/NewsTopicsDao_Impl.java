/*
 * Keeps news topics, each only a name, in the news_topics table through Room. The constructor
 * builds insert-or-replace, delete and update adapters that all match rows by name. It also builds
 * a shared prepared statement that empties the table. Each write runs inside its own transaction.
 * getAll maps every row back to a NewsTopic.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mlb.atbat.data.database.entities.NewsTopic;

public final class NewsTopicsDao_Impl extends NewsTopicsDao {

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NewsTopic> __insertionAdapterOfNewsTopic;

  private final EntityDeletionOrUpdateAdapter<NewsTopic> __deletionAdapterOfNewsTopic;

  private final EntityDeletionOrUpdateAdapter<NewsTopic> __updateAdapterOfNewsTopic;

  /**
   * Compiled once and handed out through acquire and release on each clear call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public NewsTopicsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsTopic = new EntityInsertionAdapter<NewsTopic>(__db) {
      @Override
      public String createQuery() {
        // If name carries a unique or primary-key constraint, inserting an existing name replaces
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `news_topics` (`name`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsTopic value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__deletionAdapterOfNewsTopic = new EntityDeletionOrUpdateAdapter<NewsTopic>(__db) {
      @Override
      public String createQuery() {
        // A null name matches no row under SQLite's = comparison, so nothing is deleted.
        return "DELETE FROM `news_topics` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsTopic value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__updateAdapterOfNewsTopic = new EntityDeletionOrUpdateAdapter<NewsTopic>(__db) {
      @Override
      public String createQuery() {
        // Both placeholders receive the same name, so the statement can only rewrite a row's name
        // to its current value; it cannot rename a topic.
        return "UPDATE OR ABORT `news_topics` SET `name` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsTopic value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news_topics";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NewsTopic obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsTopic.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NewsTopic> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failing element rolls back all of
      // them.
      __insertionAdapterOfNewsTopic.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NewsTopic obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNewsTopic.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NewsTopic obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNewsTopic.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded; clearing an empty table succeeds and changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<NewsTopic> getAll() {
    final String _sql = "SELECT * FROM news_topics";
    // No bound arguments; the whole table is returned in no declared order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Presized to the row count; an empty table yields an empty list.
      final List<NewsTopic> _result = new ArrayList<NewsTopic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewsTopic _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item = new NewsTopic(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No outside converters are needed, since the only column is a plain string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
