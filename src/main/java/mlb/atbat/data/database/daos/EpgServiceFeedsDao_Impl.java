/*
 * Stores and reads cached EPG service feed rows in the epg_service_feeds table through Room, with
 * each row keyed by game_pk, user_id and content_id as the delete and update WHERE clauses use
 * them. The constructor builds four adapters that hold the SQL and the binding of entity fields to
 * placeholders, and the write methods reuse them. Each write method wraps a single adapter call in
 * its own transaction. The two insert adapters differ only in how they handle a key conflict:
 * insertAll replaces the existing row, while insert aborts. getFeeds is the only read, and it maps
 * each cursor row back into an EpgServiceFeedCache using the same nine columns the inserts write.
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

import mlb.atbat.data.database.entities.EpgServiceFeedCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EpgServiceFeedsDao_Impl extends EpgServiceFeedsDao {
    /**
     * Database shared by every method; each method checks it is not inside a suspending
     * transaction before touching it.
     */
    private final RoomDatabase db;

    /**
     * Used by insertAll, so a batch can overwrite rows that already exist.
     */
    private final EntityInsertionAdapter<EpgServiceFeedCache> insertionAdapter;

    /**
     * Used only by insert.
     */
    private final EntityInsertionAdapter<EpgServiceFeedCache> abortingInsertionAdapter;

    /**
     * Matches rows on the three key columns only, so the other fields of the passed object play no
     * part in a delete.
     */
    private final EntityDeletionOrUpdateAdapter<EpgServiceFeedCache> deletionAdapter;

    private final EntityDeletionOrUpdateAdapter<EpgServiceFeedCache> updateAdapter;

    public EpgServiceFeedsDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<EpgServiceFeedCache>(database) {
            @NotNull
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing key overwrite it rather
                // than fail. insertAll writing the same feed twice leaves one row holding the later
                // values.
                return "INSERT OR REPLACE INTO `epg_service_feeds` (`game_pk`,`user_id`,`content_id`,`media_type`,`media_feed_type`,`media_feed_sub_type`,`is_blacked_out`,`is_entitled`,`time`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            public void bind(@NotNull SupportSQLiteStatement statement,
                             EpgServiceFeedCache value) {
                // Placeholder positions 1 to 9 follow the column list in the query, and changing
                // one side alone writes values into the wrong columns. Each nullable string is
                // bound as SQL NULL when it is absent.
                statement.bindLong(1, (long) value.getGamePk());
                if (value.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUserId());
                }
                if (value.getContentId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getContentId());
                }
                if (value.getMediaType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMediaType());
                }
                if (value.getMediaFeedType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getMediaFeedType());
                }
                if (value.getMediaFeedSubType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getMediaFeedSubType());
                }
                // Booleans are stored as 1 or 0, and getFeeds reads any nonzero value back as
                // true.
                statement.bindLong(7, value.isBlackedOut() ? 1L : 0L);
                statement.bindLong(8, value.isEntitled() ? 1L : 0L);
                statement.bindLong(9, value.getTime());
            }
        };
        this.abortingInsertionAdapter = new EntityInsertionAdapter<EpgServiceFeedCache>(database) {
            @NotNull
            public String createQuery() {
                // Plain insert throws on an existing key and leaves the stored feed as it was.
                return "INSERT OR ABORT INTO `epg_service_feeds` (`game_pk`,`user_id`,`content_id`,`media_type`,`media_feed_type`,`media_feed_sub_type`,`is_blacked_out`,`is_entitled`,`time`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            public void bind(@NotNull SupportSQLiteStatement statement,
                             EpgServiceFeedCache value) {
                // This binding is the same as in insertionAdapter; both queries list the columns
                // in the same order, so the two must be changed together.
                statement.bindLong(1, (long) value.getGamePk());
                if (value.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUserId());
                }
                if (value.getContentId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getContentId());
                }
                if (value.getMediaType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMediaType());
                }
                if (value.getMediaFeedType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getMediaFeedType());
                }
                if (value.getMediaFeedSubType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getMediaFeedSubType());
                }
                statement.bindLong(7, value.isBlackedOut() ? 1L : 0L);
                statement.bindLong(8, value.isEntitled() ? 1L : 0L);
                statement.bindLong(9, value.getTime());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<EpgServiceFeedCache>(database) {
            @NotNull
            public String createQuery() {
                return "DELETE FROM `epg_service_feeds` WHERE `game_pk` = ? AND `user_id` = ? AND `content_id` = ?";
            }

            public void bind(@NotNull SupportSQLiteStatement statement,
                             EpgServiceFeedCache value) {
                // A null userId or contentId binds NULL, and `= NULL` is never true in SQL, so
                // such an object deletes no row.
                statement.bindLong(1, (long) value.getGamePk());
                if (value.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUserId());
                }
                if (value.getContentId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getContentId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<EpgServiceFeedCache>(database) {
            @NotNull
            public String createQuery() {
                return "UPDATE OR ABORT `epg_service_feeds` SET `game_pk` = ?,`user_id` = ?,`content_id` = ?,`media_type` = ?,`media_feed_type` = ?,`media_feed_sub_type` = ?,`is_blacked_out` = ?,`is_entitled` = ?,`time` = ? WHERE `game_pk` = ? AND `user_id` = ? AND `content_id` = ?";
            }

            public void bind(@NotNull SupportSQLiteStatement statement,
                             EpgServiceFeedCache value) {
                // Positions 1 to 9 take the new values and positions 10 to 12 take the WHERE key,
                // all from the same object. The key columns are therefore written back unchanged,
                // and only the other six columns can change. A row is updated only if its key
                // already matches, and a null key part matches nothing.
                statement.bindLong(1, (long) value.getGamePk());
                if (value.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUserId());
                }
                if (value.getContentId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getContentId());
                }
                if (value.getMediaType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMediaType());
                }
                if (value.getMediaFeedType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getMediaFeedType());
                }
                if (value.getMediaFeedSubType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getMediaFeedSubType());
                }
                statement.bindLong(7, value.isBlackedOut() ? 1L : 0L);
                statement.bindLong(8, value.isEntitled() ? 1L : 0L);
                statement.bindLong(9, value.getTime());
                statement.bindLong(10, (long) value.getGamePk());
                if (value.getUserId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getUserId());
                }
                if (value.getContentId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getContentId());
                }
            }
        };
    }

    /**
     * Because of the ABORT rule, a key clash throws. The exception skips setTransactionSuccessful,
     * so endTransaction rolls the insert back.
     */
    public void insert(final EpgServiceFeedCache feed) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.abortingInsertionAdapter.insert(feed);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * All rows go in one transaction, so a failure partway through undoes the whole batch. An
     * empty list commits with no change.
     */
    public void insertAll(@NotNull final List<? extends EpgServiceFeedCache> feeds) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(feeds);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Deleting a feed that has no matching row is not an error; the statement simply affects no
     * rows.
     */
    public void delete(final EpgServiceFeedCache feed) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.deletionAdapter.handle(feed);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * handle returns the number of rows changed, and this method drops it, so the caller cannot
     * tell when an update matched nothing.
     */
    public void update(final EpgServiceFeedCache feed) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapter.handle(feed);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @NotNull
    public List<EpgServiceFeedCache> getFeeds(int gamePk, @Nullable String userId) {
        List<EpgServiceFeedCache> list;
        // The query has two placeholders, game_pk then user_id. A null userId binds NULL, and `==
        // NULL` is never true, so that call returns an empty list rather than the rows whose user
        // is null.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM epg_service_feeds WHERE game_pk == ? AND user_id == ?", 2);
        _statement.bindLong(1, (long) gamePk);
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        this.db.assertNotSuspendingTransaction();
        // The cursor is opened without copying and without a cancellation signal.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws here instead of letting the loop read the wrong cell.
            int _cursorIndexOfGamePk = CursorUtil.getColumnIndexOrThrow(_cursor, "game_pk");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
            int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
            int _cursorIndexOfMediaFeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_feed_type");
            int _cursorIndexOfMediaFeedSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_feed_sub_type");
            int _cursorIndexOfIsBlackedOut = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blacked_out");
            int _cursorIndexOfIsEntitled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_entitled");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // The list is sized from the row count so it does not need to grow while it fills.
            List<EpgServiceFeedCache> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Columns are read in the order of the entity constructor's parameters, with time
                // read last, inline in the constructor call.
                int _item = _cursor.getInt(_cursorIndexOfGamePk);
                String _item2 = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                String _item3 = _cursor.isNull(_cursorIndexOfContentId) ? null : _cursor.getString(_cursorIndexOfContentId);
                String _item4 = _cursor.isNull(_cursorIndexOfMediaType) ? null : _cursor.getString(_cursorIndexOfMediaType);
                String _item5 = _cursor.isNull(_cursorIndexOfMediaFeedType) ? null : _cursor.getString(_cursorIndexOfMediaFeedType);
                String _item6 = _cursor.isNull(_cursorIndexOfMediaFeedSubType) ? null : _cursor.getString(_cursorIndexOfMediaFeedSubType);
                boolean _item7 = _cursor.getInt(_cursorIndexOfIsBlackedOut) != 0;
                boolean _item8 = _cursor.getInt(_cursorIndexOfIsEntitled) != 0;
                EpgServiceFeedCache _item9 = new EpgServiceFeedCache(_item, _item2, _item3, _item4, _item5, _item6, _item7, _item8, _cursor.getLong(_cursorIndexOfTime));
                _result.add(_item9);
            }
            list = _result;
            return list;
        } finally {
            // Closing the cursor and releasing the statement in finally returns the pooled query
            // even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @NotNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column is an int, a long, a string, or a
        // boolean stored as an integer.
        return Collections.emptyList();
    }
}
