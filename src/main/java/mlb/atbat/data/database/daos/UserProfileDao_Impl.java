/*
 * Caches user profiles in the user_profile table through Room, turning each UserProfileCache into
 * eight columns and back again. List fields pass through one shared DataConverters instance as
 * strings, and nullable Boolean fields are stored as 1, 0 or NULL. For that reason the insert
 * adapter, the update adapter and both read paths must keep the same encodings and the same column
 * order. Writes run synchronously in a transaction that commits only when the statement completes;
 * remove and setDoNotSell bind their arguments to a reusable shared statement first. find performs
 * a one-shot suspend lookup, while findFlow returns a Flow that runs the same query again whenever
 * the table changes.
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

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import mlb.atbat.data.database.converters.DataConverters;
import mlb.atbat.data.database.entities.UserProfileCache;

public final class UserProfileDao_Impl extends UserProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserProfileCache> __insertionAdapterOfUserProfileCache;

  private final EntityDeletionOrUpdateAdapter<UserProfileCache> __deletionAdapterOfUserProfileCache;

  private final EntityDeletionOrUpdateAdapter<UserProfileCache> __updateAdapterOfUserProfileCache;

  /**
   * A single converter instance serves every bind and read in this class. Team and player lists
   * are written with listToString and read back with stringToIntList, while news topics use the
   * pair fromStringList and toStringList.
   */
  private final DataConverters __dataConverters = new DataConverters();

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfSetDoNotSell;

  public UserProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE lets a save overwrite the existing row when its key collides, instead of failing
    // the insert.
    this.__insertionAdapterOfUserProfileCache = new EntityInsertionAdapter<UserProfileCache>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_profile` (`user_id`,`favorite_team`,`followed_teams`,`cd_video_captions`,`time`,`followed_players`,`do_not_sell`,`news_topics`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileCache value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        // favorite_team is a nullable Integer, so NULL stands for no team, not zero.
        if (value.getFavoriteTeam() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFavoriteTeam());
        }
        // The converter may return null, which is stored as SQL NULL. On read, that null goes back
        // into stringToIntList.
        final String _tmp = __dataConverters.listToString(value.getFollowedTeams());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // A nullable Boolean becomes NULL, 1 or 0. For example, false binds 0, and the read path
        // turns 0 back into false because only non-zero values map to true.
        final Integer _tmp_1 = value.getCdVideoCaptions() == null ? null : (value.getCdVideoCaptions() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // time is a primitive long and is always bound.
        stmt.bindLong(5, value.getTime());
        final String _tmp_2 = __dataConverters.listToString(value.getFollowedPlayers());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final Integer _tmp_3 = value.getDoNotSell() == null ? null : (value.getDoNotSell() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        // News topics use a different converter pair from the two integer-list columns, and the
        // read path must call the matching toStringList.
        final String _tmp_4 = __dataConverters.fromStringList(value.getNewsTopics());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
      }
    };
    // Deletion matches on user_id alone, so the other fields of the passed profile are ignored.
    this.__deletionAdapterOfUserProfileCache = new EntityDeletionOrUpdateAdapter<UserProfileCache>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_profile` WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileCache value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    // user_id appears both in SET and in WHERE with the same value, so the row keeps its id and
    // the other seven columns are overwritten. A null id matches no row, so the update then does
    // nothing. OR ABORT stops the statement on a constraint conflict.
    this.__updateAdapterOfUserProfileCache = new EntityDeletionOrUpdateAdapter<UserProfileCache>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `user_profile` SET `user_id` = ?,`favorite_team` = ?,`followed_teams` = ?,`cd_video_captions` = ?,`time` = ?,`followed_players` = ?,`do_not_sell` = ?,`news_topics` = ? WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileCache value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getFavoriteTeam() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFavoriteTeam());
        }
        final String _tmp = __dataConverters.listToString(value.getFollowedTeams());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final Integer _tmp_1 = value.getCdVideoCaptions() == null ? null : (value.getCdVideoCaptions() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        stmt.bindLong(5, value.getTime());
        final String _tmp_2 = __dataConverters.listToString(value.getFollowedPlayers());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final Integer _tmp_3 = value.getDoNotSell() == null ? null : (value.getDoNotSell() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        final String _tmp_4 = __dataConverters.fromStringList(value.getNewsTopics());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        // Parameter 9 is the WHERE key and must stay in step with parameter 1. If they differed,
        // the row would be moved to a new id.
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
      }
    };
    // Reusable delete-by-id statement; remove binds the id on each call.
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM user_profile WHERE user_id == ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM user_profile";
      }
    };
    // Updates only one column, so the flag can change without rewriting or reading the rest of the
    // profile.
    this.__preparedStmtOfSetDoNotSell = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE user_profile SET do_not_sell = ? WHERE user_id == ?";
      }
    };
  }

  @Override
  public void insert(final UserProfileCache obj) {
    // Room throws here if the caller is inside a suspending transaction, before the blocking
    // transaction starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProfileCache.insert(obj);
      // This line is reached only if the insert did not throw; without it, endTransaction would
      // roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends UserProfileCache> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction, so a failure part-way leaves none of the
      // profiles saved.
      __insertionAdapterOfUserProfileCache.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserProfileCache obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserProfileCache.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserProfileCache obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserProfileCache.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final String userId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. It is released after
    // endTransaction in finally, so the shared statement returns to reuse even when the delete
    // throws.
    final SupportSQLiteStatement stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    // A null userId binds NULL and so deletes nothing, because == never matches NULL in SQL.
    if (userId == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemove.release(stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Deletes every profile row in one statement inside a transaction.
    final SupportSQLiteStatement stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(stmt);
    }
  }

  @Override
  public void setDoNotSell(final boolean doNotSell, final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = __preparedStmtOfSetDoNotSell.acquire();
    int _argIndex = 1;
    // Encodes the flag as 1 or 0, the same encoding the adapters write to do_not_sell, so a later
    // find reads 1 back as true.
    stmt.bindLong(_argIndex, doNotSell ? 1L : 0L);
    _argIndex = 2;
    // A null userId matches no row, so the flag is left unchanged everywhere.
    if (userId == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDoNotSell.release(stmt);
    }
  }

  /**
   * This method uses the Kotlin suspend form: the Continuation carries the caller's coroutine, and
   * the Object return is either the profile or a suspension marker. The query is bound at once,
   * and CoroutinesRoom.execute runs the Callable. The cancellation signal lets the cursor query be
   * cancelled along with the coroutine.
   */
  @Override
  public Object find(final String userId, final Continuation<? super UserProfileCache> $completion) {
    final String _sql = "SELECT * FROM user_profile WHERE user_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserProfileCache>() {
      @Override
      public UserProfileCache call() throws Exception {
        // The same cancellation signal is handed to the query, so cancelling the coroutine can
        // stop a running read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfFavoriteTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_team");
          final int _cursorIndexOfFollowedTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "followed_teams");
          final int _cursorIndexOfCdVideoCaptions = CursorUtil.getColumnIndexOrThrow(_cursor, "cd_video_captions");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfFollowedPlayers = CursorUtil.getColumnIndexOrThrow(_cursor, "followed_players");
          final int _cursorIndexOfDoNotSell = CursorUtil.getColumnIndexOrThrow(_cursor, "do_not_sell");
          final int _cursorIndexOfNewsTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "news_topics");
          final UserProfileCache _result;
          // Only the first row is mapped; with no match, find resolves to null.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Integer _tmpFavoriteTeam;
            if (_cursor.isNull(_cursorIndexOfFavoriteTeam)) {
              _tmpFavoriteTeam = null;
            } else {
              _tmpFavoriteTeam = _cursor.getInt(_cursorIndexOfFavoriteTeam);
            }
            final List<Integer> _tmpFollowedTeams;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFollowedTeams)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFollowedTeams);
            }
            // Null column text is passed straight to the converter rather than handled here, so
            // the converter decides the list value when the column is missing.
            _tmpFollowedTeams = __dataConverters.stringToIntList(_tmp);
            final Boolean _tmpCdVideoCaptions;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCdVideoCaptions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfCdVideoCaptions);
            }
            // Reverses the 1/0/NULL encoding: any non-zero integer reads as true, and NULL stays
            // null.
            _tmpCdVideoCaptions = _tmp_1 == null ? null : _tmp_1 != 0;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final List<Integer> _tmpFollowedPlayers;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFollowedPlayers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFollowedPlayers);
            }
            _tmpFollowedPlayers = __dataConverters.stringToIntList(_tmp_2);
            final Boolean _tmpDoNotSell;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDoNotSell)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDoNotSell);
            }
            _tmpDoNotSell = _tmp_3 == null ? null : _tmp_3 != 0;
            final List<String> _tmpNewsTopics;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNewsTopics)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfNewsTopics);
            }
            _tmpNewsTopics = __dataConverters.toStringList(_tmp_4);
            // The constructor arguments follow the entity's field order, which is also the column
            // order used by the adapters.
            _result = new UserProfileCache(_tmpUserId,_tmpFavoriteTeam,_tmpFollowedTeams,_tmpCdVideoCaptions,_tmpTime,_tmpFollowedPlayers,_tmpDoNotSell,_tmpNewsTopics);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // In find the statement is used once, so it is released as soon as the single query
          // completes.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * createFlow watches the user_profile table and calls the Callable again after each change to
   * it, emitting a fresh profile or null. The statement bound above is kept and reused for all of
   * these runs.
   */
  @Override
  public Flow<UserProfileCache> findFlow(final String userId) {
    final String _sql = "SELECT * FROM user_profile WHERE user_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_profile"}, new Callable<UserProfileCache>() {
      @Override
      public UserProfileCache call() throws Exception {
        // No cancellation signal is passed, so each re-run of the query completes once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfFavoriteTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_team");
          final int _cursorIndexOfFollowedTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "followed_teams");
          final int _cursorIndexOfCdVideoCaptions = CursorUtil.getColumnIndexOrThrow(_cursor, "cd_video_captions");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfFollowedPlayers = CursorUtil.getColumnIndexOrThrow(_cursor, "followed_players");
          final int _cursorIndexOfDoNotSell = CursorUtil.getColumnIndexOrThrow(_cursor, "do_not_sell");
          final int _cursorIndexOfNewsTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "news_topics");
          final UserProfileCache _result;
          // The flow emits null whenever no row matches, including after remove or clear deletes
          // the watched profile.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Integer _tmpFavoriteTeam;
            if (_cursor.isNull(_cursorIndexOfFavoriteTeam)) {
              _tmpFavoriteTeam = null;
            } else {
              _tmpFavoriteTeam = _cursor.getInt(_cursorIndexOfFavoriteTeam);
            }
            final List<Integer> _tmpFollowedTeams;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFollowedTeams)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFollowedTeams);
            }
            _tmpFollowedTeams = __dataConverters.stringToIntList(_tmp);
            final Boolean _tmpCdVideoCaptions;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCdVideoCaptions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfCdVideoCaptions);
            }
            _tmpCdVideoCaptions = _tmp_1 == null ? null : _tmp_1 != 0;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final List<Integer> _tmpFollowedPlayers;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfFollowedPlayers)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfFollowedPlayers);
            }
            _tmpFollowedPlayers = __dataConverters.stringToIntList(_tmp_2);
            final Boolean _tmpDoNotSell;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDoNotSell)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfDoNotSell);
            }
            _tmpDoNotSell = _tmp_3 == null ? null : _tmp_3 != 0;
            final List<String> _tmpNewsTopics;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfNewsTopics)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfNewsTopics);
            }
            _tmpNewsTopics = __dataConverters.toStringList(_tmp_4);
            _result = new UserProfileCache(_tmpUserId,_tmpFavoriteTeam,_tmpFollowedTeams,_tmpCdVideoCaptions,_tmpTime,_tmpFollowedPlayers,_tmpDoNotSell,_tmpNewsTopics);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. Releasing the statement here would leave later
          // re-runs of the query without their bound statement.
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when this Callable is finalized, because until
      // then the flow may run the query again at any time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list; the DataConverters used above is created by this class's own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
