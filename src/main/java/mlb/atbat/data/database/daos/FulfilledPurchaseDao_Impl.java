/*
 * Persists FulfilledPurchase records in the fulfilled_purchases table through a Room database,
 * turning each object into bound SQL parameters and each result row back into an object. The
 * constructor builds three statement adapters: insert-or-replace, delete and update. Delete and
 * update find rows by receipt_source plus receipt_id. Every write method wraps one adapter call in
 * a transaction on the shared database. The three readers each fill a pooled query, map cursor
 * rows to FulfilledPurchase objects and release the cursor and query in finally. One
 * DataConverters instance translates PrincipalType to and from its stored string in both
 * directions.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mlb.atbat.data.database.converters.DataConverters;
import mlb.atbat.data.database.entities.FulfilledPurchase;
import mlb.atbat.data.enumerable.PrincipalType;

public final class FulfilledPurchaseDao_Impl extends FulfilledPurchaseDao {

  /**
   * Database the adapters are bound to and on which every method opens its transaction or runs its
   * query.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FulfilledPurchase> __insertionAdapterOfFulfilledPurchase;

  private final EntityDeletionOrUpdateAdapter<FulfilledPurchase> __deletionAdapterOfFulfilledPurchase;

  private final EntityDeletionOrUpdateAdapter<FulfilledPurchase> __updateAdapterOfFulfilledPurchase;

  /**
   * One converter instance serves both binding principal_type on write and reading it back, so
   * both directions use the same string mapping.
   */
  private final DataConverters __dataConverters = new DataConverters();

  public FulfilledPurchaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapters are created once per DAO and reuse their compiled statement text for every call.
    this.__insertionAdapterOfFulfilledPurchase = new EntityInsertionAdapter<FulfilledPurchase>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that collides with an existing row on a unique or
        // primary-key constraint replaces that row rather than failing, so insert also acts as an
        // upsert.
        return "INSERT OR REPLACE INTO `fulfilled_purchases` (`principal_id`,`principal_type`,`receipt_source`,`receipt_id`,`receipt_sku`,`receipt_data`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FulfilledPurchase value) {
        // Each nullable string is bound as SQL NULL when absent, since bindString takes no null;
        // placeholders 1 to 6 follow the column order written in the INSERT text.
        if (value.getPrincipalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrincipalId());
        }
        final String _tmp;
        // principal_type is stored as the converter's string form, and a null string from it is
        // bound as NULL like the other columns.
        _tmp = __dataConverters.principalTypeToString(value.getPrincipalType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getReceiptSource() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReceiptSource());
        }
        if (value.getReceiptId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReceiptId());
        }
        if (value.getReceiptSku() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReceiptSku());
        }
        if (value.getReceiptData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReceiptData());
        }
      }
    };
    // Deletion looks only at the two key properties of the passed object; the other four fields
    // play no part.
    this.__deletionAdapterOfFulfilledPurchase = new EntityDeletionOrUpdateAdapter<FulfilledPurchase>(__db) {
      @Override
      public String createQuery() {
        // With SQLite's = comparison, a NULL receipt_source or receipt_id matches no row, so such
        // an object deletes nothing.
        return "DELETE FROM `fulfilled_purchases` WHERE `receipt_source` = ? AND `receipt_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FulfilledPurchase value) {
        if (value.getReceiptSource() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReceiptSource());
        }
        if (value.getReceiptId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReceiptId());
        }
      }
    };
    this.__updateAdapterOfFulfilledPurchase = new EntityDeletionOrUpdateAdapter<FulfilledPurchase>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 6 carry the new column values and 7 to 8 the matching keys; both come
        // from the same object, so the key columns are written back unchanged. OR ABORT makes a
        // constraint violation abort this statement and undo its changes.
        return "UPDATE OR ABORT `fulfilled_purchases` SET `principal_id` = ?,`principal_type` = ?,`receipt_source` = ?,`receipt_id` = ?,`receipt_sku` = ?,`receipt_data` = ? WHERE `receipt_source` = ? AND `receipt_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FulfilledPurchase value) {
        if (value.getPrincipalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrincipalId());
        }
        final String _tmp;
        _tmp = __dataConverters.principalTypeToString(value.getPrincipalType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getReceiptSource() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReceiptSource());
        }
        if (value.getReceiptId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReceiptId());
        }
        if (value.getReceiptSku() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReceiptSku());
        }
        if (value.getReceiptData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReceiptData());
        }
        // Keys are bound a second time for the WHERE clause, after the six SET values.
        if (value.getReceiptSource() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReceiptSource());
        }
        if (value.getReceiptId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReceiptId());
        }
      }
    };
  }

  @Override
  public void insert(final FulfilledPurchase obj) {
    // Room requires this check before a blocking call, so the statement is not issued from inside
    // a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if this returns normally; endTransaction in
      // finally then commits, or rolls back when an exception skipped the marker.
      __insertionAdapterOfFulfilledPurchase.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends FulfilledPurchase> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so a failure on any element rolls back every
      // element; an empty list commits nothing.
      __insertionAdapterOfFulfilledPurchase.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FulfilledPurchase obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is discarded; deleting a purchase that
      // is not stored raises no error.
      __deletionAdapterOfFulfilledPurchase.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FulfilledPurchase obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose keys match no stored row updates nothing and raises no error.
      __updateAdapterOfFulfilledPurchase.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FulfilledPurchase get(final String receiptSource, final String receiptId) {
    // == is SQLite equality, so a null argument bound below matches no row and the method returns
    // null.
    final String _sql = "SELECT * FROM fulfilled_purchases WHERE receipt_source == ? AND receipt_id == ?";
    // Pooled query with two argument slots; it must be released in finally so it returns to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (receiptSource == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiptSource);
    }
    _argIndex = 2;
    if (receiptId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiptId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read; a missing column
      // throws here.
      final int _cursorIndexOfPrincipalId = CursorUtil.getColumnIndexOrThrow(_cursor, "principal_id");
      final int _cursorIndexOfPrincipalType = CursorUtil.getColumnIndexOrThrow(_cursor, "principal_type");
      final int _cursorIndexOfReceiptSource = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_source");
      final int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_id");
      final int _cursorIndexOfReceiptSku = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_sku");
      final int _cursorIndexOfReceiptData = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_data");
      final FulfilledPurchase _result;
      // Only the first matching row is read: no row gives null, and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpPrincipalId;
        if (_cursor.isNull(_cursorIndexOfPrincipalId)) {
          _tmpPrincipalId = null;
        } else {
          _tmpPrincipalId = _cursor.getString(_cursorIndexOfPrincipalId);
        }
        final PrincipalType _tmpPrincipalType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPrincipalType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPrincipalType);
        }
        // The raw string, which may be null, goes through the same converter used on write.
        _tmpPrincipalType = __dataConverters.stringToPrincipalType(_tmp);
        final String _tmpReceiptSource;
        if (_cursor.isNull(_cursorIndexOfReceiptSource)) {
          _tmpReceiptSource = null;
        } else {
          _tmpReceiptSource = _cursor.getString(_cursorIndexOfReceiptSource);
        }
        final String _tmpReceiptId;
        if (_cursor.isNull(_cursorIndexOfReceiptId)) {
          _tmpReceiptId = null;
        } else {
          _tmpReceiptId = _cursor.getString(_cursorIndexOfReceiptId);
        }
        final String _tmpReceiptSku;
        if (_cursor.isNull(_cursorIndexOfReceiptSku)) {
          _tmpReceiptSku = null;
        } else {
          _tmpReceiptSku = _cursor.getString(_cursorIndexOfReceiptSku);
        }
        final String _tmpReceiptData;
        if (_cursor.isNull(_cursorIndexOfReceiptData)) {
          _tmpReceiptData = null;
        } else {
          _tmpReceiptData = _cursor.getString(_cursorIndexOfReceiptData);
        }
        // Arguments follow the entity constructor's order: principal id, principal type, receipt
        // source, receipt id, sku, data.
        _result = new FulfilledPurchase(_tmpPrincipalId,_tmpPrincipalType,_tmpReceiptSource,_tmpReceiptId,_tmpReceiptSku,_tmpReceiptData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the return path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FulfilledPurchase> getAll(final String receiptSource) {
    // Returns every purchase for one receipt source; there is no ORDER BY, so row order is
    // whatever SQLite yields.
    final String _sql = "SELECT * FROM fulfilled_purchases WHERE receipt_source == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (receiptSource == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiptSource);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrincipalId = CursorUtil.getColumnIndexOrThrow(_cursor, "principal_id");
      final int _cursorIndexOfPrincipalType = CursorUtil.getColumnIndexOrThrow(_cursor, "principal_type");
      final int _cursorIndexOfReceiptSource = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_source");
      final int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_id");
      final int _cursorIndexOfReceiptSku = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_sku");
      final int _cursorIndexOfReceiptData = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_data");
      // The list is presized to the row count; no matching rows yield an empty list, never null.
      final List<FulfilledPurchase> _result = new ArrayList<FulfilledPurchase>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FulfilledPurchase _item;
        final String _tmpPrincipalId;
        if (_cursor.isNull(_cursorIndexOfPrincipalId)) {
          _tmpPrincipalId = null;
        } else {
          _tmpPrincipalId = _cursor.getString(_cursorIndexOfPrincipalId);
        }
        final PrincipalType _tmpPrincipalType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPrincipalType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPrincipalType);
        }
        _tmpPrincipalType = __dataConverters.stringToPrincipalType(_tmp);
        final String _tmpReceiptSource;
        if (_cursor.isNull(_cursorIndexOfReceiptSource)) {
          _tmpReceiptSource = null;
        } else {
          _tmpReceiptSource = _cursor.getString(_cursorIndexOfReceiptSource);
        }
        final String _tmpReceiptId;
        if (_cursor.isNull(_cursorIndexOfReceiptId)) {
          _tmpReceiptId = null;
        } else {
          _tmpReceiptId = _cursor.getString(_cursorIndexOfReceiptId);
        }
        final String _tmpReceiptSku;
        if (_cursor.isNull(_cursorIndexOfReceiptSku)) {
          _tmpReceiptSku = null;
        } else {
          _tmpReceiptSku = _cursor.getString(_cursorIndexOfReceiptSku);
        }
        final String _tmpReceiptData;
        if (_cursor.isNull(_cursorIndexOfReceiptData)) {
          _tmpReceiptData = null;
        } else {
          _tmpReceiptData = _cursor.getString(_cursorIndexOfReceiptData);
        }
        _item = new FulfilledPurchase(_tmpPrincipalId,_tmpPrincipalType,_tmpReceiptSource,_tmpReceiptId,_tmpReceiptSku,_tmpReceiptData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FulfilledPurchase> getAllForPrincipal(final String receiptSource, final String principalId,
      final PrincipalType principalType) {
    // All three conditions must hold; principalType is converted with the same converter as on
    // insert so it compares against stored strings, and a null for any argument matches no row.
    final String _sql = "SELECT * FROM fulfilled_purchases WHERE receipt_source == ? AND principal_id == ? AND principal_type == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (receiptSource == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, receiptSource);
    }
    _argIndex = 2;
    if (principalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, principalId);
    }
    _argIndex = 3;
    final String _tmp;
    _tmp = __dataConverters.principalTypeToString(principalType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrincipalId = CursorUtil.getColumnIndexOrThrow(_cursor, "principal_id");
      final int _cursorIndexOfPrincipalType = CursorUtil.getColumnIndexOrThrow(_cursor, "principal_type");
      final int _cursorIndexOfReceiptSource = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_source");
      final int _cursorIndexOfReceiptId = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_id");
      final int _cursorIndexOfReceiptSku = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_sku");
      final int _cursorIndexOfReceiptData = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_data");
      final List<FulfilledPurchase> _result = new ArrayList<FulfilledPurchase>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FulfilledPurchase _item;
        final String _tmpPrincipalId;
        if (_cursor.isNull(_cursorIndexOfPrincipalId)) {
          _tmpPrincipalId = null;
        } else {
          _tmpPrincipalId = _cursor.getString(_cursorIndexOfPrincipalId);
        }
        final PrincipalType _tmpPrincipalType;
        // Named _tmp_1 because _tmp in this scope already holds the converted principalType
        // argument.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPrincipalType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPrincipalType);
        }
        _tmpPrincipalType = __dataConverters.stringToPrincipalType(_tmp_1);
        final String _tmpReceiptSource;
        if (_cursor.isNull(_cursorIndexOfReceiptSource)) {
          _tmpReceiptSource = null;
        } else {
          _tmpReceiptSource = _cursor.getString(_cursorIndexOfReceiptSource);
        }
        final String _tmpReceiptId;
        if (_cursor.isNull(_cursorIndexOfReceiptId)) {
          _tmpReceiptId = null;
        } else {
          _tmpReceiptId = _cursor.getString(_cursorIndexOfReceiptId);
        }
        final String _tmpReceiptSku;
        if (_cursor.isNull(_cursorIndexOfReceiptSku)) {
          _tmpReceiptSku = null;
        } else {
          _tmpReceiptSku = _cursor.getString(_cursorIndexOfReceiptSku);
        }
        final String _tmpReceiptData;
        if (_cursor.isNull(_cursorIndexOfReceiptData)) {
          _tmpReceiptData = null;
        } else {
          _tmpReceiptData = _cursor.getString(_cursorIndexOfReceiptData);
        }
        _item = new FulfilledPurchase(_tmpPrincipalId,_tmpPrincipalType,_tmpReceiptSource,_tmpReceiptId,_tmpReceiptSku,_tmpReceiptData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converters to be supplied from outside; DataConverters is instantiated directly in
   * the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
