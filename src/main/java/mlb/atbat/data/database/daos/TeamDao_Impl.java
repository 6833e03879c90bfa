/*
 * Reads and writes rows of the teams table through Room, and attaches each team's favorite_teams
 * rows when it builds BasicTeam objects. Writes go through three statement adapters built once in
 * the constructor, and each public write method wraps its adapter call in a transaction of its
 * own. Reads that return BasicTeam walk one cursor twice. The first pass collects the distinct
 * team ids into a LongSparseArray, a private helper fills each id's list from favorite_teams, and
 * the second pass builds the objects. Both queries run inside one transaction, so the teams and
 * their favorites come from the same state of the database; getTeamForId skips the favorites and
 * returns a plain LocalDataTeam.
 */
package mlb.atbat.data.database.daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import mlb.atbat.data.database.entities.FavoriteSetting;
import mlb.atbat.data.database.entities.LocalDataTeam;
import mlb.atbat.data.database.pojos.BasicTeam;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TeamDao_Impl extends TeamDao {
  // Database handle shared by every method. Each transaction begun here and each statement the
  // adapters compile runs against it, so all reads and writes in this class use the same
  // connection rules.
  private final RoomDatabase __db;

  // Writes a whole team row with INSERT OR REPLACE, using the SQL from createQuery and the values
  // set by bind for each entity passed in.
  private final EntityInsertionAdapter<LocalDataTeam> __insertionAdapterOfLocalDataTeam;

  // Deletes by id only; every other field of the passed team is ignored when choosing the row.
  private final EntityDeletionOrUpdateAdapter<LocalDataTeam> __deletionAdapterOfLocalDataTeam;

  // Rewrites every column of the row whose id matches the passed team, under OR ABORT conflict
  // handling.
  private final EntityDeletionOrUpdateAdapter<LocalDataTeam> __updateAdapterOfLocalDataTeam;

  // Builds the three write adapters once. Each pairs fixed SQL text with a bind method, so the
  // column order in the SQL and the parameter indexes in bind must stay in step whenever a column
  // is added, removed or reordered.
  public TeamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalDataTeam = new EntityInsertionAdapter<LocalDataTeam>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a unique or primary key
        // constraint is removed and this one written in its place. Inserting a team whose id
        // already exists therefore overwrites that row instead of failing. The 24 placeholders map
        // one to one, in order, to bind indexes 1 to 24 below.
        return "INSERT OR REPLACE INTO `teams` (`id`,`full_name`,`common_name`,`club_id`,`team_code`,`primary_color`,`primary_color_dark`,`secondary_color`,`secondary_color_dark`,`icon_color`,`icon_color_dark`,`club_url`,`stadium_id`,`stadium_name`,`stadium_capacity`,`stadium_location`,`first_year_of_play`,`league_name`,`league_id`,`division_name`,`division_id`,`tickets_url`,`location`,`venue_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalDataTeam value) {
        // Index 1 is id. Each nullable String below is bound as SQL NULL when absent, because
        // bindString does not accept a null value.
        stmt.bindLong(1, value.getId());
        if (value.getFullName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullName());
        }
        if (value.getCommonName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCommonName());
        }
        if (value.getClubId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClubId());
        }
        // Column team_code is filled from getAbbreviation; the property and column names differ,
        // and every reader below maps team_code back to the abbreviation.
        if (value.getAbbreviation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAbbreviation());
        }
        if (value.getPrimaryColorCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrimaryColorCode());
        }
        if (value.getPrimaryDarkColorCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrimaryDarkColorCode());
        }
        if (value.getSecondaryColorCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSecondaryColorCode());
        }
        if (value.getSecondaryDarkColorCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSecondaryDarkColorCode());
        }
        if (value.getIconColorCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIconColorCode());
        }
        if (value.getIconDarkColorCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIconDarkColorCode());
        }
        if (value.getClubUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClubUrl());
        }
        // stadium_id at 13, league_id at 19, division_id at 21 and venue_id at 24 are bound with
        // bindLong and no null branch, so these columns always receive a number.
        stmt.bindLong(13, value.getStadiumId());
        if (value.getStadiumName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStadiumName());
        }
        if (value.getStadiumCapacity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStadiumCapacity());
        }
        if (value.getStadiumLocation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStadiumLocation());
        }
        if (value.getFirstYearOfPlay() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFirstYearOfPlay());
        }
        // Column league_name is filled from getLeague, another place where the column name and the
        // getter name differ.
        if (value.getLeague() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLeague());
        }
        stmt.bindLong(19, value.getLeagueId());
        if (value.getDivision() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDivision());
        }
        stmt.bindLong(21, value.getDivisionId());
        // Column tickets_url is filled from getTicketsUrlParam.
        if (value.getTicketsUrlParam() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTicketsUrlParam());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLocation());
        }
        // Last placeholder; adding a column means extending both the SQL column list and this bind
        // sequence, and the update adapter's copy of it.
        stmt.bindLong(24, value.getVenueId());
      }
    };
    this.__deletionAdapterOfLocalDataTeam = new EntityDeletionOrUpdateAdapter<LocalDataTeam>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so deleting a team whose id is not stored changes nothing and
        // raises no error.
        return "DELETE FROM `teams` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalDataTeam value) {
        // Only the id is bound, so the passed object just has to carry the right id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLocalDataTeam = new EntityDeletionOrUpdateAdapter<LocalDataTeam>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception, and the
        // caller's transaction then ends without being marked successful. The row to change is
        // chosen by the 25th placeholder. The first placeholder also rewrites id, which leaves it
        // unchanged because both come from the same getter. When no row has the id, nothing is
        // updated and no error is raised.
        return "UPDATE OR ABORT `teams` SET `id` = ?,`full_name` = ?,`common_name` = ?,`club_id` = ?,`team_code` = ?,`primary_color` = ?,`primary_color_dark` = ?,`secondary_color` = ?,`secondary_color_dark` = ?,`icon_color` = ?,`icon_color_dark` = ?,`club_url` = ?,`stadium_id` = ?,`stadium_name` = ?,`stadium_capacity` = ?,`stadium_location` = ?,`first_year_of_play` = ?,`league_name` = ?,`league_id` = ?,`division_name` = ?,`division_id` = ?,`tickets_url` = ?,`location` = ?,`venue_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalDataTeam value) {
        // Indexes 1 to 24 repeat the insert adapter's binding in the same order, so a schema
        // change has to be applied to both methods.
        stmt.bindLong(1, value.getId());
        if (value.getFullName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullName());
        }
        if (value.getCommonName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCommonName());
        }
        if (value.getClubId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClubId());
        }
        if (value.getAbbreviation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAbbreviation());
        }
        if (value.getPrimaryColorCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrimaryColorCode());
        }
        if (value.getPrimaryDarkColorCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPrimaryDarkColorCode());
        }
        if (value.getSecondaryColorCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSecondaryColorCode());
        }
        if (value.getSecondaryDarkColorCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSecondaryDarkColorCode());
        }
        if (value.getIconColorCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIconColorCode());
        }
        if (value.getIconDarkColorCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIconDarkColorCode());
        }
        if (value.getClubUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClubUrl());
        }
        stmt.bindLong(13, value.getStadiumId());
        if (value.getStadiumName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStadiumName());
        }
        if (value.getStadiumCapacity() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStadiumCapacity());
        }
        if (value.getStadiumLocation() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStadiumLocation());
        }
        if (value.getFirstYearOfPlay() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFirstYearOfPlay());
        }
        if (value.getLeague() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLeague());
        }
        stmt.bindLong(19, value.getLeagueId());
        if (value.getDivision() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDivision());
        }
        stmt.bindLong(21, value.getDivisionId());
        if (value.getTicketsUrlParam() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTicketsUrlParam());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLocation());
        }
        stmt.bindLong(24, value.getVenueId());
        // Index 25 feeds the WHERE clause, so the update targets the row that already holds this
        // team's id.
        stmt.bindLong(25, value.getId());
      }
    };
  }

  // Writes one team in a transaction of its own. If the adapter throws, setTransactionSuccessful
  // is skipped and endTransaction in finally rolls the write back.
  @Override
  public void insert(final LocalDataTeam team) {
    // Room's guard against running this blocking call while a coroutine-based transaction is
    // active that this thread does not hold.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalDataTeam.insert(team);
      // Marks the work for commit. It must come after the write, so that a thrown exception leaves
      // the transaction unmarked.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every team in one transaction, so a failure on any row discards the whole batch. An
  // empty list runs no statement and ends an empty transaction. Each row follows the REPLACE rule,
  // so when two teams in the list share an id, the later one is what remains stored.
  @Override
  public void insertAll(final List<? extends LocalDataTeam> teams) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalDataTeam.insert(teams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with the team's id inside a transaction; handle runs the DELETE once for this
  // entity.
  @Override
  public void delete(final LocalDataTeam team) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLocalDataTeam.handle(team);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the update adapter to one team. A constraint failure under OR ABORT throws out of
  // handle, and the finally block then ends the transaction without committing it.
  @Override
  public void update(final LocalDataTeam team) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLocalDataTeam.handle(team);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Loads every team as a BasicTeam with its favorite_teams rows attached. The whole read runs in
  // a transaction, so the teams query and the favorites query see the same data. An empty table
  // yields an empty list.
  @Override
  public List<BasicTeam> getTeams() {
    final String _sql = "SELECT * FROM teams";
    // Takes zero bind arguments. The statement comes from Room's pool and is handed back by
    // release in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction is held for both reads, so the favorites query, run later on the same
    // connection, cannot see writes made after the teams query.
    __db.beginTransaction();
    try {
      // The true flag lets DBUtil copy the result into memory when needed. The cursor is walked
      // twice below, so it must stay fully navigable.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column positions are looked up by name once, before both loops; getColumnIndexOrThrow
        // fails at once if the table lacks any expected column.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
        final int _cursorIndexOfCommonName = CursorUtil.getColumnIndexOrThrow(_cursor, "common_name");
        final int _cursorIndexOfClubId = CursorUtil.getColumnIndexOrThrow(_cursor, "club_id");
        final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "team_code");
        final int _cursorIndexOfPrimaryColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color");
        final int _cursorIndexOfPrimaryDarkColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color_dark");
        final int _cursorIndexOfSecondaryColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_color");
        final int _cursorIndexOfSecondaryDarkColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_color_dark");
        final int _cursorIndexOfIconColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
        final int _cursorIndexOfIconDarkColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color_dark");
        final int _cursorIndexOfClubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "club_url");
        final int _cursorIndexOfStadiumId = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_id");
        final int _cursorIndexOfStadiumName = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_name");
        final int _cursorIndexOfStadiumCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_capacity");
        final int _cursorIndexOfStadiumLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_location");
        final int _cursorIndexOfFirstYearOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "first_year_of_play");
        final int _cursorIndexOfLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "league_name");
        final int _cursorIndexOfLeagueId = CursorUtil.getColumnIndexOrThrow(_cursor, "league_id");
        final int _cursorIndexOfDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "division_name");
        final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "division_id");
        final int _cursorIndexOfTicketsUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_url");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_id");
        // Maps each team id to the list that will hold its favorites. The BasicTeam objects built
        // later receive these same list instances.
        final LongSparseArray<ArrayList<FavoriteSetting>> _collectionFavoriteTeams = new LongSparseArray<ArrayList<FavoriteSetting>>();
        // First pass: registers every id once. A repeated id finds its existing list and adds no
        // second entry.
        while (_cursor.moveToNext()) {
          final long _key = _cursor.getLong(_cursorIndexOfId);
          ArrayList<FavoriteSetting> _tmpFavoriteTeamsCollection = _collectionFavoriteTeams.get(_key);
          if (_tmpFavoriteTeamsCollection == null) {
            _tmpFavoriteTeamsCollection = new ArrayList<FavoriteSetting>();
            _collectionFavoriteTeams.put(_key, _tmpFavoriteTeamsCollection);
          }
        }
        // Rewinds to before the first row, so the second loop's moveToNext starts at row one
        // again.
        _cursor.moveToPosition(-1);
        // Fills the lists in place. It must run after the first pass has registered every key and
        // before any BasicTeam is built.
        __fetchRelationshipfavoriteTeamsAsmlbAtbatDataDatabaseEntitiesFavoriteSetting(_collectionFavoriteTeams);
        // Sized from the row count, since each row yields one BasicTeam.
        final List<BasicTeam> _result = new ArrayList<BasicTeam>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final int _tmpId;
          // id is read as an int here, although the map above keys it as a long; the lookup
          // further down reads the column again as a long.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpFullName;
          if (_cursor.isNull(_cursorIndexOfFullName)) {
            _tmpFullName = null;
          } else {
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
          }
          final String _tmpCommonName;
          if (_cursor.isNull(_cursorIndexOfCommonName)) {
            _tmpCommonName = null;
          } else {
            _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
          }
          final String _tmpClubId;
          if (_cursor.isNull(_cursorIndexOfClubId)) {
            _tmpClubId = null;
          } else {
            _tmpClubId = _cursor.getString(_cursorIndexOfClubId);
          }
          final String _tmpAbbreviation;
          if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
            _tmpAbbreviation = null;
          } else {
            _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
          }
          final String _tmpPrimaryColorCode;
          if (_cursor.isNull(_cursorIndexOfPrimaryColorCode)) {
            _tmpPrimaryColorCode = null;
          } else {
            _tmpPrimaryColorCode = _cursor.getString(_cursorIndexOfPrimaryColorCode);
          }
          final String _tmpPrimaryDarkColorCode;
          if (_cursor.isNull(_cursorIndexOfPrimaryDarkColorCode)) {
            _tmpPrimaryDarkColorCode = null;
          } else {
            _tmpPrimaryDarkColorCode = _cursor.getString(_cursorIndexOfPrimaryDarkColorCode);
          }
          final String _tmpSecondaryColorCode;
          if (_cursor.isNull(_cursorIndexOfSecondaryColorCode)) {
            _tmpSecondaryColorCode = null;
          } else {
            _tmpSecondaryColorCode = _cursor.getString(_cursorIndexOfSecondaryColorCode);
          }
          final String _tmpSecondaryDarkColorCode;
          if (_cursor.isNull(_cursorIndexOfSecondaryDarkColorCode)) {
            _tmpSecondaryDarkColorCode = null;
          } else {
            _tmpSecondaryDarkColorCode = _cursor.getString(_cursorIndexOfSecondaryDarkColorCode);
          }
          final String _tmpIconColorCode;
          if (_cursor.isNull(_cursorIndexOfIconColorCode)) {
            _tmpIconColorCode = null;
          } else {
            _tmpIconColorCode = _cursor.getString(_cursorIndexOfIconColorCode);
          }
          final String _tmpIconDarkColorCode;
          if (_cursor.isNull(_cursorIndexOfIconDarkColorCode)) {
            _tmpIconDarkColorCode = null;
          } else {
            _tmpIconDarkColorCode = _cursor.getString(_cursorIndexOfIconDarkColorCode);
          }
          final String _tmpClubUrl;
          if (_cursor.isNull(_cursorIndexOfClubUrl)) {
            _tmpClubUrl = null;
          } else {
            _tmpClubUrl = _cursor.getString(_cursorIndexOfClubUrl);
          }
          // Integer columns are read with getInt and no null check, unlike the String columns
          // around them.
          final int _tmpStadiumId;
          _tmpStadiumId = _cursor.getInt(_cursorIndexOfStadiumId);
          final String _tmpStadiumName;
          if (_cursor.isNull(_cursorIndexOfStadiumName)) {
            _tmpStadiumName = null;
          } else {
            _tmpStadiumName = _cursor.getString(_cursorIndexOfStadiumName);
          }
          final String _tmpStadiumCapacity;
          if (_cursor.isNull(_cursorIndexOfStadiumCapacity)) {
            _tmpStadiumCapacity = null;
          } else {
            _tmpStadiumCapacity = _cursor.getString(_cursorIndexOfStadiumCapacity);
          }
          final String _tmpStadiumLocation;
          if (_cursor.isNull(_cursorIndexOfStadiumLocation)) {
            _tmpStadiumLocation = null;
          } else {
            _tmpStadiumLocation = _cursor.getString(_cursorIndexOfStadiumLocation);
          }
          final String _tmpFirstYearOfPlay;
          if (_cursor.isNull(_cursorIndexOfFirstYearOfPlay)) {
            _tmpFirstYearOfPlay = null;
          } else {
            _tmpFirstYearOfPlay = _cursor.getString(_cursorIndexOfFirstYearOfPlay);
          }
          final String _tmpLeague;
          if (_cursor.isNull(_cursorIndexOfLeague)) {
            _tmpLeague = null;
          } else {
            _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
          }
          final int _tmpLeagueId;
          _tmpLeagueId = _cursor.getInt(_cursorIndexOfLeagueId);
          final String _tmpDivision;
          if (_cursor.isNull(_cursorIndexOfDivision)) {
            _tmpDivision = null;
          } else {
            _tmpDivision = _cursor.getString(_cursorIndexOfDivision);
          }
          final int _tmpDivisionId;
          _tmpDivisionId = _cursor.getInt(_cursorIndexOfDivisionId);
          final String _tmpTicketsUrlParam;
          if (_cursor.isNull(_cursorIndexOfTicketsUrlParam)) {
            _tmpTicketsUrlParam = null;
          } else {
            _tmpTicketsUrlParam = _cursor.getString(_cursorIndexOfTicketsUrlParam);
          }
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          final int _tmpVenueId;
          _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
          // Fetches the list the helper filled for this id. The fallback to a new empty list gives
          // the team an empty favorites list instead of null if the key is absent.
          ArrayList<FavoriteSetting> _tmpFavoriteTeamsCollection_1 = _collectionFavoriteTeams.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpFavoriteTeamsCollection_1 == null) {
            _tmpFavoriteTeamsCollection_1 = new ArrayList<FavoriteSetting>();
          }
          // BasicTeam's constructor takes the league and division fields before stadium capacity,
          // stadium location and first year of play, which differs from the column order. Keep
          // this argument list matched to the constructor, not to the SELECT.
          _result.add(new BasicTeam(_tmpId,_tmpFullName,_tmpCommonName,_tmpClubId,_tmpAbbreviation,_tmpPrimaryColorCode,_tmpPrimaryDarkColorCode,_tmpSecondaryColorCode,_tmpSecondaryDarkColorCode,_tmpIconColorCode,_tmpIconDarkColorCode,_tmpClubUrl,_tmpStadiumId,_tmpStadiumName,_tmpLeague,_tmpLeagueId,_tmpDivision,_tmpDivisionId,_tmpTicketsUrlParam,_tmpLocation,_tmpVenueId,_tmpStadiumCapacity,_tmpStadiumLocation,_tmpFirstYearOfPlay,_tmpFavoriteTeamsCollection_1));
        }
        // Marked successful so endTransaction commits; for a pure read, this just closes the
        // transaction with nothing changed.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the statement goes back to Room's pool.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Flow that runs the same two-pass query as getTeams and emits a fresh list whenever
  // the favorite_teams or teams table is invalidated. A change to favorites alone therefore also
  // triggers a new emission.
  @Override
  public Flow<List<BasicTeam>> getTeamsFlow() {
    final String _sql = "SELECT * FROM teams";
    // Acquired once and shared by every run of the callable below. It is not released after each
    // run, because later emissions execute it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true argument asks Room to run the callable inside a transaction. The two table names
    // are the ones whose changes re-run the query.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"favorite_teams","teams"}, new Callable<List<BasicTeam>>() {
      @Override
      public List<BasicTeam> call() throws Exception {
        // Each run opens its own transaction around the same two-pass read used by getTeams.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
            final int _cursorIndexOfCommonName = CursorUtil.getColumnIndexOrThrow(_cursor, "common_name");
            final int _cursorIndexOfClubId = CursorUtil.getColumnIndexOrThrow(_cursor, "club_id");
            final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "team_code");
            final int _cursorIndexOfPrimaryColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color");
            final int _cursorIndexOfPrimaryDarkColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color_dark");
            final int _cursorIndexOfSecondaryColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_color");
            final int _cursorIndexOfSecondaryDarkColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_color_dark");
            final int _cursorIndexOfIconColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
            final int _cursorIndexOfIconDarkColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color_dark");
            final int _cursorIndexOfClubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "club_url");
            final int _cursorIndexOfStadiumId = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_id");
            final int _cursorIndexOfStadiumName = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_name");
            final int _cursorIndexOfStadiumCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_capacity");
            final int _cursorIndexOfStadiumLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_location");
            final int _cursorIndexOfFirstYearOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "first_year_of_play");
            final int _cursorIndexOfLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "league_name");
            final int _cursorIndexOfLeagueId = CursorUtil.getColumnIndexOrThrow(_cursor, "league_id");
            final int _cursorIndexOfDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "division_name");
            final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "division_id");
            final int _cursorIndexOfTicketsUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_url");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_id");
            // Built anew on each run, so the favorite lists of one emission are never shared with
            // those of another.
            final LongSparseArray<ArrayList<FavoriteSetting>> _collectionFavoriteTeams = new LongSparseArray<ArrayList<FavoriteSetting>>();
            while (_cursor.moveToNext()) {
              final long _key = _cursor.getLong(_cursorIndexOfId);
              ArrayList<FavoriteSetting> _tmpFavoriteTeamsCollection = _collectionFavoriteTeams.get(_key);
              if (_tmpFavoriteTeamsCollection == null) {
                _tmpFavoriteTeamsCollection = new ArrayList<FavoriteSetting>();
                _collectionFavoriteTeams.put(_key, _tmpFavoriteTeamsCollection);
              }
            }
            // Rewinds so the building loop below revisits every row from the start.
            _cursor.moveToPosition(-1);
            __fetchRelationshipfavoriteTeamsAsmlbAtbatDataDatabaseEntitiesFavoriteSetting(_collectionFavoriteTeams);
            final List<BasicTeam> _result = new ArrayList<BasicTeam>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpFullName;
              if (_cursor.isNull(_cursorIndexOfFullName)) {
                _tmpFullName = null;
              } else {
                _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
              }
              final String _tmpCommonName;
              if (_cursor.isNull(_cursorIndexOfCommonName)) {
                _tmpCommonName = null;
              } else {
                _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
              }
              final String _tmpClubId;
              if (_cursor.isNull(_cursorIndexOfClubId)) {
                _tmpClubId = null;
              } else {
                _tmpClubId = _cursor.getString(_cursorIndexOfClubId);
              }
              final String _tmpAbbreviation;
              if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
                _tmpAbbreviation = null;
              } else {
                _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
              }
              final String _tmpPrimaryColorCode;
              if (_cursor.isNull(_cursorIndexOfPrimaryColorCode)) {
                _tmpPrimaryColorCode = null;
              } else {
                _tmpPrimaryColorCode = _cursor.getString(_cursorIndexOfPrimaryColorCode);
              }
              final String _tmpPrimaryDarkColorCode;
              if (_cursor.isNull(_cursorIndexOfPrimaryDarkColorCode)) {
                _tmpPrimaryDarkColorCode = null;
              } else {
                _tmpPrimaryDarkColorCode = _cursor.getString(_cursorIndexOfPrimaryDarkColorCode);
              }
              final String _tmpSecondaryColorCode;
              if (_cursor.isNull(_cursorIndexOfSecondaryColorCode)) {
                _tmpSecondaryColorCode = null;
              } else {
                _tmpSecondaryColorCode = _cursor.getString(_cursorIndexOfSecondaryColorCode);
              }
              final String _tmpSecondaryDarkColorCode;
              if (_cursor.isNull(_cursorIndexOfSecondaryDarkColorCode)) {
                _tmpSecondaryDarkColorCode = null;
              } else {
                _tmpSecondaryDarkColorCode = _cursor.getString(_cursorIndexOfSecondaryDarkColorCode);
              }
              final String _tmpIconColorCode;
              if (_cursor.isNull(_cursorIndexOfIconColorCode)) {
                _tmpIconColorCode = null;
              } else {
                _tmpIconColorCode = _cursor.getString(_cursorIndexOfIconColorCode);
              }
              final String _tmpIconDarkColorCode;
              if (_cursor.isNull(_cursorIndexOfIconDarkColorCode)) {
                _tmpIconDarkColorCode = null;
              } else {
                _tmpIconDarkColorCode = _cursor.getString(_cursorIndexOfIconDarkColorCode);
              }
              final String _tmpClubUrl;
              if (_cursor.isNull(_cursorIndexOfClubUrl)) {
                _tmpClubUrl = null;
              } else {
                _tmpClubUrl = _cursor.getString(_cursorIndexOfClubUrl);
              }
              final int _tmpStadiumId;
              _tmpStadiumId = _cursor.getInt(_cursorIndexOfStadiumId);
              final String _tmpStadiumName;
              if (_cursor.isNull(_cursorIndexOfStadiumName)) {
                _tmpStadiumName = null;
              } else {
                _tmpStadiumName = _cursor.getString(_cursorIndexOfStadiumName);
              }
              final String _tmpStadiumCapacity;
              if (_cursor.isNull(_cursorIndexOfStadiumCapacity)) {
                _tmpStadiumCapacity = null;
              } else {
                _tmpStadiumCapacity = _cursor.getString(_cursorIndexOfStadiumCapacity);
              }
              final String _tmpStadiumLocation;
              if (_cursor.isNull(_cursorIndexOfStadiumLocation)) {
                _tmpStadiumLocation = null;
              } else {
                _tmpStadiumLocation = _cursor.getString(_cursorIndexOfStadiumLocation);
              }
              final String _tmpFirstYearOfPlay;
              if (_cursor.isNull(_cursorIndexOfFirstYearOfPlay)) {
                _tmpFirstYearOfPlay = null;
              } else {
                _tmpFirstYearOfPlay = _cursor.getString(_cursorIndexOfFirstYearOfPlay);
              }
              final String _tmpLeague;
              if (_cursor.isNull(_cursorIndexOfLeague)) {
                _tmpLeague = null;
              } else {
                _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
              }
              final int _tmpLeagueId;
              _tmpLeagueId = _cursor.getInt(_cursorIndexOfLeagueId);
              final String _tmpDivision;
              if (_cursor.isNull(_cursorIndexOfDivision)) {
                _tmpDivision = null;
              } else {
                _tmpDivision = _cursor.getString(_cursorIndexOfDivision);
              }
              final int _tmpDivisionId;
              _tmpDivisionId = _cursor.getInt(_cursorIndexOfDivisionId);
              final String _tmpTicketsUrlParam;
              if (_cursor.isNull(_cursorIndexOfTicketsUrlParam)) {
                _tmpTicketsUrlParam = null;
              } else {
                _tmpTicketsUrlParam = _cursor.getString(_cursorIndexOfTicketsUrlParam);
              }
              final String _tmpLocation;
              if (_cursor.isNull(_cursorIndexOfLocation)) {
                _tmpLocation = null;
              } else {
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
              }
              final int _tmpVenueId;
              _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
              // An id missing from the map yields an empty favorites list instead of null.
              ArrayList<FavoriteSetting> _tmpFavoriteTeamsCollection_1 = _collectionFavoriteTeams.get(_cursor.getLong(_cursorIndexOfId));
              if (_tmpFavoriteTeamsCollection_1 == null) {
                _tmpFavoriteTeamsCollection_1 = new ArrayList<FavoriteSetting>();
              }
              _result.add(new BasicTeam(_tmpId,_tmpFullName,_tmpCommonName,_tmpClubId,_tmpAbbreviation,_tmpPrimaryColorCode,_tmpPrimaryDarkColorCode,_tmpSecondaryColorCode,_tmpSecondaryDarkColorCode,_tmpIconColorCode,_tmpIconDarkColorCode,_tmpClubUrl,_tmpStadiumId,_tmpStadiumName,_tmpLeague,_tmpLeagueId,_tmpDivision,_tmpDivisionId,_tmpTicketsUrlParam,_tmpLocation,_tmpVenueId,_tmpStadiumCapacity,_tmpStadiumLocation,_tmpFirstYearOfPlay,_tmpFavoriteTeamsCollection_1));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed per run; the shared statement stays available for the next
            // emission.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled statement when the callable is garbage collected, which can happen once
      // the flow no longer references it; the JVM decides when finalize runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one team as a LocalDataTeam, without favorites. Returns null when no row has the id;
  // if several rows matched, only the first would be used.
  @Override
  public LocalDataTeam getTeamForId(final int teamId) {
    // One placeholder, filled from teamId widened to a long.
    final String _sql = "SELECT * FROM teams WHERE id == ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // false: the cursor is read in a single pass for at most one row, so DBUtil is not asked to
      // copy it.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
        final int _cursorIndexOfCommonName = CursorUtil.getColumnIndexOrThrow(_cursor, "common_name");
        final int _cursorIndexOfClubId = CursorUtil.getColumnIndexOrThrow(_cursor, "club_id");
        final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "team_code");
        final int _cursorIndexOfPrimaryColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color");
        final int _cursorIndexOfPrimaryDarkColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color_dark");
        final int _cursorIndexOfSecondaryColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_color");
        final int _cursorIndexOfSecondaryDarkColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_color_dark");
        final int _cursorIndexOfIconColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
        final int _cursorIndexOfIconDarkColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color_dark");
        final int _cursorIndexOfClubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "club_url");
        final int _cursorIndexOfStadiumId = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_id");
        final int _cursorIndexOfStadiumName = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_name");
        final int _cursorIndexOfStadiumCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_capacity");
        final int _cursorIndexOfStadiumLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_location");
        final int _cursorIndexOfFirstYearOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "first_year_of_play");
        final int _cursorIndexOfLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "league_name");
        final int _cursorIndexOfLeagueId = CursorUtil.getColumnIndexOrThrow(_cursor, "league_id");
        final int _cursorIndexOfDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "division_name");
        final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "division_id");
        final int _cursorIndexOfTicketsUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_url");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_id");
        final LocalDataTeam _result;
        // moveToFirst is false for an empty result, which sends control to the null branch.
        if(_cursor.moveToFirst()) {
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpFullName;
          if (_cursor.isNull(_cursorIndexOfFullName)) {
            _tmpFullName = null;
          } else {
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
          }
          final String _tmpCommonName;
          if (_cursor.isNull(_cursorIndexOfCommonName)) {
            _tmpCommonName = null;
          } else {
            _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
          }
          final String _tmpClubId;
          if (_cursor.isNull(_cursorIndexOfClubId)) {
            _tmpClubId = null;
          } else {
            _tmpClubId = _cursor.getString(_cursorIndexOfClubId);
          }
          final String _tmpAbbreviation;
          if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
            _tmpAbbreviation = null;
          } else {
            _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
          }
          final String _tmpPrimaryColorCode;
          if (_cursor.isNull(_cursorIndexOfPrimaryColorCode)) {
            _tmpPrimaryColorCode = null;
          } else {
            _tmpPrimaryColorCode = _cursor.getString(_cursorIndexOfPrimaryColorCode);
          }
          final String _tmpPrimaryDarkColorCode;
          if (_cursor.isNull(_cursorIndexOfPrimaryDarkColorCode)) {
            _tmpPrimaryDarkColorCode = null;
          } else {
            _tmpPrimaryDarkColorCode = _cursor.getString(_cursorIndexOfPrimaryDarkColorCode);
          }
          final String _tmpSecondaryColorCode;
          if (_cursor.isNull(_cursorIndexOfSecondaryColorCode)) {
            _tmpSecondaryColorCode = null;
          } else {
            _tmpSecondaryColorCode = _cursor.getString(_cursorIndexOfSecondaryColorCode);
          }
          final String _tmpSecondaryDarkColorCode;
          if (_cursor.isNull(_cursorIndexOfSecondaryDarkColorCode)) {
            _tmpSecondaryDarkColorCode = null;
          } else {
            _tmpSecondaryDarkColorCode = _cursor.getString(_cursorIndexOfSecondaryDarkColorCode);
          }
          final String _tmpIconColorCode;
          if (_cursor.isNull(_cursorIndexOfIconColorCode)) {
            _tmpIconColorCode = null;
          } else {
            _tmpIconColorCode = _cursor.getString(_cursorIndexOfIconColorCode);
          }
          final String _tmpIconDarkColorCode;
          if (_cursor.isNull(_cursorIndexOfIconDarkColorCode)) {
            _tmpIconDarkColorCode = null;
          } else {
            _tmpIconDarkColorCode = _cursor.getString(_cursorIndexOfIconDarkColorCode);
          }
          final String _tmpClubUrl;
          if (_cursor.isNull(_cursorIndexOfClubUrl)) {
            _tmpClubUrl = null;
          } else {
            _tmpClubUrl = _cursor.getString(_cursorIndexOfClubUrl);
          }
          final int _tmpStadiumId;
          _tmpStadiumId = _cursor.getInt(_cursorIndexOfStadiumId);
          final String _tmpStadiumName;
          if (_cursor.isNull(_cursorIndexOfStadiumName)) {
            _tmpStadiumName = null;
          } else {
            _tmpStadiumName = _cursor.getString(_cursorIndexOfStadiumName);
          }
          final String _tmpStadiumCapacity;
          if (_cursor.isNull(_cursorIndexOfStadiumCapacity)) {
            _tmpStadiumCapacity = null;
          } else {
            _tmpStadiumCapacity = _cursor.getString(_cursorIndexOfStadiumCapacity);
          }
          final String _tmpStadiumLocation;
          if (_cursor.isNull(_cursorIndexOfStadiumLocation)) {
            _tmpStadiumLocation = null;
          } else {
            _tmpStadiumLocation = _cursor.getString(_cursorIndexOfStadiumLocation);
          }
          final String _tmpFirstYearOfPlay;
          if (_cursor.isNull(_cursorIndexOfFirstYearOfPlay)) {
            _tmpFirstYearOfPlay = null;
          } else {
            _tmpFirstYearOfPlay = _cursor.getString(_cursorIndexOfFirstYearOfPlay);
          }
          final String _tmpLeague;
          if (_cursor.isNull(_cursorIndexOfLeague)) {
            _tmpLeague = null;
          } else {
            _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
          }
          final int _tmpLeagueId;
          _tmpLeagueId = _cursor.getInt(_cursorIndexOfLeagueId);
          final String _tmpDivision;
          if (_cursor.isNull(_cursorIndexOfDivision)) {
            _tmpDivision = null;
          } else {
            _tmpDivision = _cursor.getString(_cursorIndexOfDivision);
          }
          final int _tmpDivisionId;
          _tmpDivisionId = _cursor.getInt(_cursorIndexOfDivisionId);
          final String _tmpTicketsUrlParam;
          if (_cursor.isNull(_cursorIndexOfTicketsUrlParam)) {
            _tmpTicketsUrlParam = null;
          } else {
            _tmpTicketsUrlParam = _cursor.getString(_cursorIndexOfTicketsUrlParam);
          }
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          final int _tmpVenueId;
          _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
          // LocalDataTeam's arguments follow the column order, with stadium capacity, stadium
          // location and first year right after the stadium name, unlike BasicTeam's.
          _result = new LocalDataTeam(_tmpId,_tmpFullName,_tmpCommonName,_tmpClubId,_tmpAbbreviation,_tmpPrimaryColorCode,_tmpPrimaryDarkColorCode,_tmpSecondaryColorCode,_tmpSecondaryDarkColorCode,_tmpIconColorCode,_tmpIconDarkColorCode,_tmpClubUrl,_tmpStadiumId,_tmpStadiumName,_tmpStadiumCapacity,_tmpStadiumLocation,_tmpFirstYearOfPlay,_tmpLeague,_tmpLeagueId,_tmpDivision,_tmpDivisionId,_tmpTicketsUrlParam,_tmpLocation,_tmpVenueId);
        } else {
          _result = null;
        }
        // Marked successful even when the result is null, because an empty lookup is not a
        // failure.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Like getTeamForId, but returns a BasicTeam with its favorites attached, using the same
  // two-pass pattern as getTeams. Returns null when no row matches.
  @Override
  public BasicTeam getBasicTeamForId(final int teamId) {
    final String _sql = "SELECT * FROM teams WHERE id == ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, teamId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // true because the cursor is walked twice: once for keys and once to build the result.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
        final int _cursorIndexOfCommonName = CursorUtil.getColumnIndexOrThrow(_cursor, "common_name");
        final int _cursorIndexOfClubId = CursorUtil.getColumnIndexOrThrow(_cursor, "club_id");
        final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "team_code");
        final int _cursorIndexOfPrimaryColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color");
        final int _cursorIndexOfPrimaryDarkColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_color_dark");
        final int _cursorIndexOfSecondaryColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_color");
        final int _cursorIndexOfSecondaryDarkColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_color_dark");
        final int _cursorIndexOfIconColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
        final int _cursorIndexOfIconDarkColorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color_dark");
        final int _cursorIndexOfClubUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "club_url");
        final int _cursorIndexOfStadiumId = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_id");
        final int _cursorIndexOfStadiumName = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_name");
        final int _cursorIndexOfStadiumCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_capacity");
        final int _cursorIndexOfStadiumLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "stadium_location");
        final int _cursorIndexOfFirstYearOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "first_year_of_play");
        final int _cursorIndexOfLeague = CursorUtil.getColumnIndexOrThrow(_cursor, "league_name");
        final int _cursorIndexOfLeagueId = CursorUtil.getColumnIndexOrThrow(_cursor, "league_id");
        final int _cursorIndexOfDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "division_name");
        final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "division_id");
        final int _cursorIndexOfTicketsUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "tickets_url");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfVenueId = CursorUtil.getColumnIndexOrThrow(_cursor, "venue_id");
        // Holds only the distinct ids in the result. For one matching row that is a single key, so
        // the favorites query binds one argument.
        final LongSparseArray<ArrayList<FavoriteSetting>> _collectionFavoriteTeams = new LongSparseArray<ArrayList<FavoriteSetting>>();
        while (_cursor.moveToNext()) {
          final long _key = _cursor.getLong(_cursorIndexOfId);
          ArrayList<FavoriteSetting> _tmpFavoriteTeamsCollection = _collectionFavoriteTeams.get(_key);
          if (_tmpFavoriteTeamsCollection == null) {
            _tmpFavoriteTeamsCollection = new ArrayList<FavoriteSetting>();
            _collectionFavoriteTeams.put(_key, _tmpFavoriteTeamsCollection);
          }
        }
        // Rewinds the cursor after the key pass; moveToFirst below repositions it in any case.
        _cursor.moveToPosition(-1);
        // Runs even for an empty result; the helper returns at once when the map has no keys.
        __fetchRelationshipfavoriteTeamsAsmlbAtbatDataDatabaseEntitiesFavoriteSetting(_collectionFavoriteTeams);
        final BasicTeam _result;
        if(_cursor.moveToFirst()) {
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpFullName;
          if (_cursor.isNull(_cursorIndexOfFullName)) {
            _tmpFullName = null;
          } else {
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
          }
          final String _tmpCommonName;
          if (_cursor.isNull(_cursorIndexOfCommonName)) {
            _tmpCommonName = null;
          } else {
            _tmpCommonName = _cursor.getString(_cursorIndexOfCommonName);
          }
          final String _tmpClubId;
          if (_cursor.isNull(_cursorIndexOfClubId)) {
            _tmpClubId = null;
          } else {
            _tmpClubId = _cursor.getString(_cursorIndexOfClubId);
          }
          final String _tmpAbbreviation;
          if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
            _tmpAbbreviation = null;
          } else {
            _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
          }
          final String _tmpPrimaryColorCode;
          if (_cursor.isNull(_cursorIndexOfPrimaryColorCode)) {
            _tmpPrimaryColorCode = null;
          } else {
            _tmpPrimaryColorCode = _cursor.getString(_cursorIndexOfPrimaryColorCode);
          }
          final String _tmpPrimaryDarkColorCode;
          if (_cursor.isNull(_cursorIndexOfPrimaryDarkColorCode)) {
            _tmpPrimaryDarkColorCode = null;
          } else {
            _tmpPrimaryDarkColorCode = _cursor.getString(_cursorIndexOfPrimaryDarkColorCode);
          }
          final String _tmpSecondaryColorCode;
          if (_cursor.isNull(_cursorIndexOfSecondaryColorCode)) {
            _tmpSecondaryColorCode = null;
          } else {
            _tmpSecondaryColorCode = _cursor.getString(_cursorIndexOfSecondaryColorCode);
          }
          final String _tmpSecondaryDarkColorCode;
          if (_cursor.isNull(_cursorIndexOfSecondaryDarkColorCode)) {
            _tmpSecondaryDarkColorCode = null;
          } else {
            _tmpSecondaryDarkColorCode = _cursor.getString(_cursorIndexOfSecondaryDarkColorCode);
          }
          final String _tmpIconColorCode;
          if (_cursor.isNull(_cursorIndexOfIconColorCode)) {
            _tmpIconColorCode = null;
          } else {
            _tmpIconColorCode = _cursor.getString(_cursorIndexOfIconColorCode);
          }
          final String _tmpIconDarkColorCode;
          if (_cursor.isNull(_cursorIndexOfIconDarkColorCode)) {
            _tmpIconDarkColorCode = null;
          } else {
            _tmpIconDarkColorCode = _cursor.getString(_cursorIndexOfIconDarkColorCode);
          }
          final String _tmpClubUrl;
          if (_cursor.isNull(_cursorIndexOfClubUrl)) {
            _tmpClubUrl = null;
          } else {
            _tmpClubUrl = _cursor.getString(_cursorIndexOfClubUrl);
          }
          final int _tmpStadiumId;
          _tmpStadiumId = _cursor.getInt(_cursorIndexOfStadiumId);
          final String _tmpStadiumName;
          if (_cursor.isNull(_cursorIndexOfStadiumName)) {
            _tmpStadiumName = null;
          } else {
            _tmpStadiumName = _cursor.getString(_cursorIndexOfStadiumName);
          }
          final String _tmpStadiumCapacity;
          if (_cursor.isNull(_cursorIndexOfStadiumCapacity)) {
            _tmpStadiumCapacity = null;
          } else {
            _tmpStadiumCapacity = _cursor.getString(_cursorIndexOfStadiumCapacity);
          }
          final String _tmpStadiumLocation;
          if (_cursor.isNull(_cursorIndexOfStadiumLocation)) {
            _tmpStadiumLocation = null;
          } else {
            _tmpStadiumLocation = _cursor.getString(_cursorIndexOfStadiumLocation);
          }
          final String _tmpFirstYearOfPlay;
          if (_cursor.isNull(_cursorIndexOfFirstYearOfPlay)) {
            _tmpFirstYearOfPlay = null;
          } else {
            _tmpFirstYearOfPlay = _cursor.getString(_cursorIndexOfFirstYearOfPlay);
          }
          final String _tmpLeague;
          if (_cursor.isNull(_cursorIndexOfLeague)) {
            _tmpLeague = null;
          } else {
            _tmpLeague = _cursor.getString(_cursorIndexOfLeague);
          }
          final int _tmpLeagueId;
          _tmpLeagueId = _cursor.getInt(_cursorIndexOfLeagueId);
          final String _tmpDivision;
          if (_cursor.isNull(_cursorIndexOfDivision)) {
            _tmpDivision = null;
          } else {
            _tmpDivision = _cursor.getString(_cursorIndexOfDivision);
          }
          final int _tmpDivisionId;
          _tmpDivisionId = _cursor.getInt(_cursorIndexOfDivisionId);
          final String _tmpTicketsUrlParam;
          if (_cursor.isNull(_cursorIndexOfTicketsUrlParam)) {
            _tmpTicketsUrlParam = null;
          } else {
            _tmpTicketsUrlParam = _cursor.getString(_cursorIndexOfTicketsUrlParam);
          }
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          final int _tmpVenueId;
          _tmpVenueId = _cursor.getInt(_cursorIndexOfVenueId);
          // Uses the filled list for this id, or an empty list if the key is missing, so favorites
          // are never null.
          ArrayList<FavoriteSetting> _tmpFavoriteTeamsCollection_1 = _collectionFavoriteTeams.get(_cursor.getLong(_cursorIndexOfId));
          if (_tmpFavoriteTeamsCollection_1 == null) {
            _tmpFavoriteTeamsCollection_1 = new ArrayList<FavoriteSetting>();
          }
          // Arguments follow BasicTeam's constructor order, not the column order, as in getTeams.
          _result = new BasicTeam(_tmpId,_tmpFullName,_tmpCommonName,_tmpClubId,_tmpAbbreviation,_tmpPrimaryColorCode,_tmpPrimaryDarkColorCode,_tmpSecondaryColorCode,_tmpSecondaryDarkColorCode,_tmpIconColorCode,_tmpIconDarkColorCode,_tmpClubUrl,_tmpStadiumId,_tmpStadiumName,_tmpLeague,_tmpLeagueId,_tmpDivision,_tmpDivisionId,_tmpTicketsUrlParam,_tmpLocation,_tmpVenueId,_tmpStadiumCapacity,_tmpStadiumLocation,_tmpFirstYearOfPlay,_tmpFavoriteTeamsCollection_1);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Reports that this DAO needs no type converters; every column is bound and read directly as a
  // String or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills each list in _map with FavoriteSetting rows whose teamId equals the list's key, by
  // querying favorite_teams with an IN clause over the keys. It adds to the caller's lists and
  // returns nothing. It runs on __db without opening its own transaction, so callers hold one to
  // keep both reads consistent.
  private void __fetchRelationshipfavoriteTeamsAsmlbAtbatDataDatabaseEntitiesFavoriteSetting(
      final LongSparseArray<ArrayList<FavoriteSetting>> _map) {
    // Nothing to look up; returning here also avoids building an IN clause with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Query in chunks so each statement stays within the bind parameter limit.
      LongSparseArray<ArrayList<FavoriteSetting>> tmpInnerMap = new LongSparseArray<ArrayList<FavoriteSetting>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // Worked example with the limit at 999: 2100 keys give chunks of 999, 999 and 102. Each full
      // chunk is flushed inside the loop, and the last 102 are flushed by the check after it.
      int tmpIndex = 0;
      int mapIndex = 0;
      final int limit = _map.size();
      while (mapIndex < limit) {
        // The chunk map holds the same list objects as _map, so rows found for a chunk land in the
        // caller's lists.
        tmpInnerMap.put(_map.keyAt(mapIndex), _map.valueAt(mapIndex));
        mapIndex++;
        tmpIndex++;
        if (tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // The recursive call sees a map no larger than the limit, so it takes the direct query
          // path below instead of chunking again.
          __fetchRelationshipfavoriteTeamsAsmlbAtbatDataDatabaseEntitiesFavoriteSetting(tmpInnerMap);
          tmpInnerMap = new LongSparseArray<ArrayList<FavoriteSetting>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          tmpIndex = 0;
        }
      }
      // Flushes the partial last chunk. When the key count is an exact multiple of the limit,
      // tmpIndex is 0 here and nothing remains.
      if (tmpIndex > 0) {
        __fetchRelationshipfavoriteTeamsAsmlbAtbatDataDatabaseEntitiesFavoriteSetting(tmpInnerMap);
      }
      // Returns so that the direct query below does not also run over all keys at once.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects only teamId and priority, in that order; the fixed column positions below depend on
    // it.
    _stringBuilder.append("SELECT `teamId`,`priority` FROM `favorite_teams` WHERE `teamId` IN (");
    final int _inputSize = _map.size();
    // Adds one comma-separated placeholder per key; three keys give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key and no others.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, which for LongSparseArray is ascending key order.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // false: the cursor is read forward once, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looks up the key column without throwing. If it is absent, the method returns and every
      // list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "teamId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions rather than name lookups, which is valid because the SELECT names the two
      // columns explicitly.
      final int _cursorIndexOfTeamId = 0;
      final int _cursorIndexOfPriority = 1;
      while(_cursor.moveToNext()) {
        // The key is read as a long to match the map's keys; the same column is read again as an
        // int to build the FavoriteSetting.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<FavoriteSetting> _tmpRelation = _map.get(_tmpKey);
        // A row whose teamId is not a key is skipped, although the IN clause already limits the
        // rows to those keys.
        if (_tmpRelation != null) {
          final int _item_1;
          _item_1 = _cursor.getInt(_cursorIndexOfTeamId);
          final int _tmpPriority;
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
          // Each favorite_teams row with this teamId appends an entry. Without ORDER BY, the
          // entries come in whatever order SQLite returns them.
          _tmpRelation.add(new FavoriteSetting(_item_1,_tmpPriority));
        }
      }
    } finally {
      // Closed in finally, so an exception while reading still releases the cursor.
      _cursor.close();
    }
  }
}
