/*
 * Keeps a set of game_pk values in the single-column epg_service_games table and answers whether a
 * given game is present. insert, insertAll, delete and update each run one adapter call inside
 * their own transaction. clear empties the table through a shared statement that is acquired and
 * released around its transaction. hasGame runs an EXISTS query, which yields one row holding 1 or
 * 0, and turns that value into a boolean.
 */
package mlb.atbat.data.database.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import mlb.atbat.data.database.entities.EpgServiceGameCache;

import org.jetbrains.annotations.NotNull;

public final class EpgServiceGamesDao_Impl extends EpgServiceGamesDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<EpgServiceGameCache> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<EpgServiceGameCache> deletionAdapter;

    private final EntityDeletionOrUpdateAdapter<EpgServiceGameCache> updateAdapter;

    /**
     * Pooled DELETE used by clear. Every acquire must be paired with a release, or the statement
     * is not handed back for reuse.
     */
    private final SharedSQLiteStatement clearStatement;

    public EpgServiceGamesDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<EpgServiceGameCache>(database) {
            @NotNull
            public String createQuery() {
                // REPLACE leaves a single row when a known game is inserted again, so insertAll
                // can take lists that overlap the stored set or each other.
                return "INSERT OR REPLACE INTO `epg_service_games` (`game_pk`) VALUES (?)";
            }

            public void bind(@NotNull SupportSQLiteStatement statement,
                             EpgServiceGameCache value) {
                statement.bindLong(1, (long) value.getGamePk());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<EpgServiceGameCache>(database) {
            @NotNull
            public String createQuery() {
                return "DELETE FROM `epg_service_games` WHERE `game_pk` = ?";
            }

            public void bind(@NotNull SupportSQLiteStatement statement,
                             EpgServiceGameCache value) {
                statement.bindLong(1, (long) value.getGamePk());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<EpgServiceGameCache>(database) {
            @NotNull
            public String createQuery() {
                return "UPDATE OR ABORT `epg_service_games` SET `game_pk` = ? WHERE `game_pk` = ?";
            }

            public void bind(@NotNull SupportSQLiteStatement statement,
                             EpgServiceGameCache value) {
                // Both placeholders get the same key, so the row is rewritten with its own value.
                // Because game_pk is the only column, the stored data cannot change.
                statement.bindLong(1, (long) value.getGamePk());
                statement.bindLong(2, (long) value.getGamePk());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @NotNull
            public String createQuery() {
                return "DELETE FROM epg_service_games";
            }
        };
    }

    public void insert(final EpgServiceGameCache game) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(game);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void insertAll(@NotNull final List<? extends EpgServiceGameCache> games) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(games);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void delete(final EpgServiceGameCache game) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.deletionAdapter.handle(game);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void update(final EpgServiceGameCache game) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapter.handle(game);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public void clear() {
        this.db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in finally after it
        // closes, so a failed delete still hands the statement back.
        SupportSQLiteStatement stmt = this.clearStatement.acquire();
        this.db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.clearStatement.release(stmt);
        }
    }

    public boolean hasGame(int gamePk) {
        // found starts true and flips to false only when the EXISTS cell is 0. For example, a
        // stored game gives a cell of 1, so found stays true and the method returns true; an
        // absent game gives 0 and the method returns false.
        boolean found = true;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM epg_service_games WHERE game_pk == ?)", 1);
        _statement.bindLong(1, (long) gamePk);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            boolean exists = false;
            // EXISTS always yields one row, but if the cursor were empty, exists would stay false.
            if (_cursor.moveToFirst()) {
                if (_cursor.getInt(0) == 0) {
                    found = false;
                }
                exists = found;
            }
            return exists;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @NotNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
