/*
 * Opens, checks and exposes a local SQLite store of fifteen tables through Room. createOpenHelper
 * wires an anonymous delegate into RoomOpenHelper, which calls it back as the file is opened.
 * createAllTables runs on a new file, onValidateSchema compares the live schema with the expected
 * one, and onOpen turns on foreign keys and starts change tracking. createInvalidationTracker and
 * clearAllTables use the same fifteen table names. The DAO accessors at the end share one lock
 * (this instance) and volatile cache fields, so every caller of an accessor gets the same DAO
 * object.
 */
package mlb.atbat.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mlb.atbat.data.database.daos.AbilitiesDao;
import mlb.atbat.data.database.daos.AbilitiesDao_Impl;
import mlb.atbat.data.database.daos.AppConfigsDao;
import mlb.atbat.data.database.daos.AppConfigsDao_Impl;
import mlb.atbat.data.database.daos.CalendarScheduleDao;
import mlb.atbat.data.database.daos.CalendarScheduleDao_Impl;
import mlb.atbat.data.database.daos.EpgServiceFeedsDao;
import mlb.atbat.data.database.daos.EpgServiceFeedsDao_Impl;
import mlb.atbat.data.database.daos.EpgServiceGamesDao;
import mlb.atbat.data.database.daos.EpgServiceGamesDao_Impl;
import mlb.atbat.data.database.daos.EpgServicePrePostShowsDao;
import mlb.atbat.data.database.daos.EpgServicePrePostShowsDao_Impl;
import mlb.atbat.data.database.daos.EpgServiceStatusCodesDao;
import mlb.atbat.data.database.daos.EpgServiceStatusCodesDao_Impl;
import mlb.atbat.data.database.daos.FavoriteSettingDao;
import mlb.atbat.data.database.daos.FavoriteSettingDao_Impl;
import mlb.atbat.data.database.daos.FeedResumeBookmarkDao;
import mlb.atbat.data.database.daos.FeedResumeBookmarkDao_Impl;
import mlb.atbat.data.database.daos.FollowedPlayersSettingDao;
import mlb.atbat.data.database.daos.FollowedPlayersSettingDao_Impl;
import mlb.atbat.data.database.daos.FulfilledPurchaseDao;
import mlb.atbat.data.database.daos.FulfilledPurchaseDao_Impl;
import mlb.atbat.data.database.daos.NewsTopicsDao;
import mlb.atbat.data.database.daos.NewsTopicsDao_Impl;
import mlb.atbat.data.database.daos.SvodResumeBookmarkDao;
import mlb.atbat.data.database.daos.SvodResumeBookmarkDao_Impl;
import mlb.atbat.data.database.daos.TeamDao;
import mlb.atbat.data.database.daos.TeamDao_Impl;
import mlb.atbat.data.database.daos.UserProfileDao;
import mlb.atbat.data.database.daos.UserProfileDao_Impl;

/**
 * Concrete database behind AtBatDatabase. The schema hooks sit inside createOpenHelper. The
 * overrides at the bottom implement the abstract DAO accessors, each backed by one of the fields
 * below.
 */
@SuppressWarnings("deprecation")
public final class AtBatDatabase_Impl extends AtBatDatabase {
  /**
   * Cache for the DAO that teamDao returns. It stays null until the first call. Each cache field
   * is written only inside synchronized(this) in its accessor. It is volatile so that a thread
   * reading it outside the lock sees either null or a fully built object.
   */
  private volatile TeamDao _teamDao;

  private volatile FavoriteSettingDao _favoriteSettingDao;

  private volatile FollowedPlayersSettingDao _followedPlayersSettingDao;

  private volatile CalendarScheduleDao _calendarScheduleDao;

  private volatile AbilitiesDao _abilitiesDao;

  private volatile AppConfigsDao _appConfigsDao;

  /**
   * Backs feedResumeDao, whose name differs from this field's; the accessor further down is the
   * only writer.
   */
  private volatile FeedResumeBookmarkDao _feedResumeBookmarkDao;

  /**
   * Backs svodResumeDao; like the other caches it is set once under the lock and then read without
   * it.
   */
  private volatile SvodResumeBookmarkDao _svodResumeBookmarkDao;

  private volatile UserProfileDao _userProfileDao;

  private volatile FulfilledPurchaseDao _fulfilledPurchaseDao;

  private volatile EpgServiceGamesDao _epgServiceGamesDao;

  private volatile EpgServiceFeedsDao _epgServiceFeedsDao;

  private volatile EpgServicePrePostShowsDao _epgServicePrePostShowsDao;

  private volatile EpgServiceStatusCodesDao _epgServiceStatusCodesDao;

  private volatile NewsTopicsDao _newsTopicsDao;

  /**
   * Builds the open helper that owns the database file. No SQL runs here. The delegate's methods
   * run later, when the helper first opens a connection and RoomOpenHelper decides whether the
   * file is new, needs migration, or only needs validating.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries schema version 32. The first string after the delegate is the identity
    // hash, which createAllTables also writes into room_master_table, so the two must stay equal.
    // RoomOpenHelper compares the hash stored in an existing file against these strings to detect
    // a schema that no longer matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(32) {
      // Runs only for a brand-new file. IF NOT EXISTS on every statement means a partial earlier
      // run cannot make it fail on tables that already exist. Any table added here must also go
      // into dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every column is NOT NULL, so each insert must supply all 24 values. id is a plain
        // INTEGER primary key, not AUTOINCREMENT, so the rows keep the ids that callers give them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `teams` (`id` INTEGER NOT NULL, `full_name` TEXT NOT NULL, `common_name` TEXT NOT NULL, `club_id` TEXT NOT NULL, `team_code` TEXT NOT NULL, `primary_color` TEXT NOT NULL, `primary_color_dark` TEXT NOT NULL, `secondary_color` TEXT NOT NULL, `secondary_color_dark` TEXT NOT NULL, `icon_color` TEXT NOT NULL, `icon_color_dark` TEXT NOT NULL, `club_url` TEXT NOT NULL, `stadium_id` INTEGER NOT NULL, `stadium_name` TEXT NOT NULL, `stadium_capacity` TEXT NOT NULL, `stadium_location` TEXT NOT NULL, `first_year_of_play` TEXT NOT NULL, `league_name` TEXT NOT NULL, `league_id` INTEGER NOT NULL, `division_name` TEXT NOT NULL, `division_id` INTEGER NOT NULL, `tickets_url` TEXT NOT NULL, `location` TEXT NOT NULL, `venue_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // teamId is the primary key, so a team can appear at most once. A second insert with the
        // same teamId conflicts instead of adding a row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_teams` (`teamId` INTEGER NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`teamId`))");
        // One row per playerId. player_order is a separate column, so the stored order does not
        // depend on insertion order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `followed_players` (`playerId` INTEGER NOT NULL, `player_order` INTEGER NOT NULL, PRIMARY KEY(`playerId`))");
        // Keyed by the day as a millisecond INTEGER. Two timestamps that differ by even one
        // millisecond make two separate rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `schedule_days` (`dateInMs` INTEGER NOT NULL, `total_games` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, PRIMARY KEY(`dateInMs`))");
        // Only this table uses AUTOINCREMENT. SQLite then never reuses an id, even after the
        // highest row is deleted. The key column is declared last, and onValidateSchema still
        // matches it by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `abilities` (`ability_name` TEXT NOT NULL, `features` TEXT NOT NULL, `data` TEXT NOT NULL, `time` INTEGER NOT NULL, `code` TEXT NOT NULL, `principal_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // etag is the only nullable column here. Keyed by config_name, so each name holds at most
        // one cached row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_configs` (`config_name` TEXT NOT NULL, `refresh_rate` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, `last_validated` INTEGER NOT NULL, `etag` TEXT, `data` TEXT NOT NULL, PRIMARY KEY(`config_name`))");
        // One bookmark per gamePk. absolutePosition may be NULL while lastPositionInVideo must be
        // present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_resume_bookmarks` (`gamePk` INTEGER NOT NULL, `lastPositionInVideo` INTEGER NOT NULL, `absolutePosition` TEXT, PRIMARY KEY(`gamePk`))");
        // Same shape as the feed bookmarks but keyed by a TEXT mediaSlug instead of an integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `svod_resume_bookmarks` (`mediaSlug` TEXT NOT NULL, `lastPositionInVideo` INTEGER NOT NULL, PRIMARY KEY(`mediaSlug`))");
        // Only user_id and time are required. The remaining six columns accept NULL, so a
        // partially known profile can still be stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`user_id` TEXT NOT NULL, `favorite_team` INTEGER, `followed_teams` TEXT, `cd_video_captions` INTEGER, `time` INTEGER NOT NULL, `followed_players` TEXT, `do_not_sell` INTEGER, `news_topics` TEXT, PRIMARY KEY(`user_id`))");
        // Composite primary key: a receipt is unique per (receipt_source, receipt_id) pair. The
        // same receipt_id under two sources gives two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fulfilled_purchases` (`principal_id` TEXT NOT NULL, `principal_type` TEXT NOT NULL, `receipt_source` TEXT NOT NULL, `receipt_id` TEXT NOT NULL, `receipt_sku` TEXT NOT NULL, `receipt_data` TEXT NOT NULL, PRIMARY KEY(`receipt_source`, `receipt_id`))");
        // Holds only game_pk. It is the parent row that the three tables created next point to
        // through foreign keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `epg_service_games` (`game_pk` INTEGER NOT NULL, PRIMARY KEY(`game_pk`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `epg_service_feeds` (`game_pk` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `media_type` TEXT NOT NULL, `media_feed_type` TEXT NOT NULL, `media_feed_sub_type` TEXT NOT NULL, `is_blacked_out` INTEGER NOT NULL, `is_entitled` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`game_pk`, `user_id`, `content_id`), FOREIGN KEY(`game_pk`) REFERENCES `epg_service_games`(`game_pk`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One row per game, with cascade delete from the game table. Content ids, stream states
        // and pre-game start times are nullable. The has_* flags are required integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `epg_service_pre_post_shows` (`game_pk` INTEGER NOT NULL, `away_content_id` TEXT, `away_stream_state` TEXT, `away_has_pre_game_show` INTEGER NOT NULL, `away_pre_game_show_start_time` INTEGER, `away_has_post_game_show` INTEGER NOT NULL, `home_content_id` TEXT, `home_stream_state` TEXT, `home_has_pre_game_show` INTEGER NOT NULL, `home_pre_game_show_start_time` INTEGER, `home_has_post_game_show` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`game_pk`), FOREIGN KEY(`game_pk`) REFERENCES `epg_service_games`(`game_pk`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Status codes are keyed per game and user and cascade-deleted with their game.
        // status_codes and time must both be present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `epg_service_status_codes` (`game_pk` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `status_codes` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`game_pk`, `user_id`), FOREIGN KEY(`game_pk`) REFERENCES `epg_service_games`(`game_pk`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The single column is also the key, so the table is a set of distinct topic names.
        db.execSQL("CREATE TABLE IF NOT EXISTS `news_topics` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // Room's bookkeeping table. RoomOpenHelper reads identity_hash from it on later opens to
        // confirm that the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so re-running this statement
        // overwrites the hash rather than adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae028e447d8aa8cebca2d9a7433cb893')");
      }

      // Used when a destructive migration wipes the schema. It drops the fifteen data tables but
      // leaves room_master_table in place.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `teams`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_teams`");
        db.execSQL("DROP TABLE IF EXISTS `followed_players`");
        db.execSQL("DROP TABLE IF EXISTS `schedule_days`");
        db.execSQL("DROP TABLE IF EXISTS `abilities`");
        db.execSQL("DROP TABLE IF EXISTS `app_configs`");
        db.execSQL("DROP TABLE IF EXISTS `feed_resume_bookmarks`");
        db.execSQL("DROP TABLE IF EXISTS `svod_resume_bookmarks`");
        db.execSQL("DROP TABLE IF EXISTS `user_profile`");
        db.execSQL("DROP TABLE IF EXISTS `fulfilled_purchases`");
        db.execSQL("DROP TABLE IF EXISTS `epg_service_games`");
        db.execSQL("DROP TABLE IF EXISTS `epg_service_feeds`");
        db.execSQL("DROP TABLE IF EXISTS `epg_service_pre_post_shows`");
        db.execSQL("DROP TABLE IF EXISTS `epg_service_status_codes`");
        // After the last drop, registered callbacks hear about the destructive migration, so any
        // state they keep about the old data can be reset.
        db.execSQL("DROP TABLE IF EXISTS `news_topics`");
        // mCallbacks is null when none were registered, hence the guard. An index loop with the
        // size cached up front visits each callback once, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to registered callbacks.
      // Callbacks therefore see every table already created.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // The order matters here. mDatabase is set first so that later steps and callbacks can use
      // it. Foreign keys are turned on before any DAO writes. The invalidation tracker is
      // initialized before user callbacks run, so writes made inside a callback are still
      // observed.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migrations start. It removes any full-text-search sync triggers so that
      // migration statements do not fire them against tables being altered.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected description of each table and compares it with what the open file
      // actually contains. The first table that differs stops the check and returns false with an
      // Expected/Found text. Room then reports that text instead of opening a mismatched schema.
      // Only when all fifteen tables match does it return true.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each TableInfo.Column takes name, declared type, NOT NULL flag, position in the primary
        // key (0 means not part of it), default value, and origin. Here id has position 1 as the
        // sole key column. The map size of 24 is the table's column count.
        final HashMap<String, TableInfo.Column> _columnsTeams = new HashMap<String, TableInfo.Column>(24);
        _columnsTeams.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("full_name", new TableInfo.Column("full_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("common_name", new TableInfo.Column("common_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("club_id", new TableInfo.Column("club_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("team_code", new TableInfo.Column("team_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("primary_color", new TableInfo.Column("primary_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("primary_color_dark", new TableInfo.Column("primary_color_dark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("secondary_color", new TableInfo.Column("secondary_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("secondary_color_dark", new TableInfo.Column("secondary_color_dark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("icon_color", new TableInfo.Column("icon_color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("icon_color_dark", new TableInfo.Column("icon_color_dark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("club_url", new TableInfo.Column("club_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("stadium_id", new TableInfo.Column("stadium_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("stadium_name", new TableInfo.Column("stadium_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("stadium_capacity", new TableInfo.Column("stadium_capacity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("stadium_location", new TableInfo.Column("stadium_location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("first_year_of_play", new TableInfo.Column("first_year_of_play", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("league_name", new TableInfo.Column("league_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("league_id", new TableInfo.Column("league_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("division_name", new TableInfo.Column("division_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("division_id", new TableInfo.Column("division_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("tickets_url", new TableInfo.Column("tickets_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeams.put("venue_id", new TableInfo.Column("venue_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets are part of the expected shape. If an index were added
        // to teams in the file without also adding it here, the comparison would fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeams = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeams = new TableInfo("teams", _columnsTeams, _foreignKeysTeams, _indicesTeams);
        // Reads the table's current columns, foreign keys and indices from the file. A table
        // missing from the file cannot match the expected info.
        final TableInfo _existingTeams = TableInfo.read(db, "teams");
        // TableInfo equality compares by column name rather than declaration order. It checks type
        // affinity, nullability and primary-key position, plus the foreign-key and index sets.
        if (!_infoTeams.equals(_existingTeams)) {
          // The message names the table and its entity class, then prints both descriptions. The
          // difference can be read directly from this text when validation fails.
          return new RoomOpenHelper.ValidationResult(false, "teams(mlb.atbat.data.database.entities.LocalDataTeam).\n"
                  + " Expected:\n" + _infoTeams + "\n"
                  + " Found:\n" + _existingTeams);
        }
        // Two required integer columns, with teamId as the only primary-key column (position 1).
        final HashMap<String, TableInfo.Column> _columnsFavoriteTeams = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoriteTeams.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteTeams.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteTeams = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteTeams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteTeams = new TableInfo("favorite_teams", _columnsFavoriteTeams, _foreignKeysFavoriteTeams, _indicesFavoriteTeams);
        final TableInfo _existingFavoriteTeams = TableInfo.read(db, "favorite_teams");
        if (!_infoFavoriteTeams.equals(_existingFavoriteTeams)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_teams(mlb.atbat.data.database.entities.FavoriteSetting).\n"
                  + " Expected:\n" + _infoFavoriteTeams + "\n"
                  + " Found:\n" + _existingFavoriteTeams);
        }
        // Mirrors the followed_players DDL: playerId is the key and player_order is a required
        // integer.
        final HashMap<String, TableInfo.Column> _columnsFollowedPlayers = new HashMap<String, TableInfo.Column>(2);
        _columnsFollowedPlayers.put("playerId", new TableInfo.Column("playerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowedPlayers.put("player_order", new TableInfo.Column("player_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowedPlayers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollowedPlayers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFollowedPlayers = new TableInfo("followed_players", _columnsFollowedPlayers, _foreignKeysFollowedPlayers, _indicesFollowedPlayers);
        final TableInfo _existingFollowedPlayers = TableInfo.read(db, "followed_players");
        if (!_infoFollowedPlayers.equals(_existingFollowedPlayers)) {
          return new RoomOpenHelper.ValidationResult(false, "followed_players(mlb.atbat.data.database.entities.FollowedPlayersSetting).\n"
                  + " Expected:\n" + _infoFollowedPlayers + "\n"
                  + " Found:\n" + _existingFollowedPlayers);
        }
        // dateInMs is expected as the key. total_games and last_updated are required integers.
        final HashMap<String, TableInfo.Column> _columnsScheduleDays = new HashMap<String, TableInfo.Column>(3);
        _columnsScheduleDays.put("dateInMs", new TableInfo.Column("dateInMs", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDays.put("total_games", new TableInfo.Column("total_games", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleDays.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleDays = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleDays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleDays = new TableInfo("schedule_days", _columnsScheduleDays, _foreignKeysScheduleDays, _indicesScheduleDays);
        final TableInfo _existingScheduleDays = TableInfo.read(db, "schedule_days");
        if (!_infoScheduleDays.equals(_existingScheduleDays)) {
          return new RoomOpenHelper.ValidationResult(false, "schedule_days(mlb.atbat.data.database.entities.ScheduleDay).\n"
                  + " Expected:\n" + _infoScheduleDays + "\n"
                  + " Found:\n" + _existingScheduleDays);
        }
        // id is listed last but carries key position 1. The map is compared by name, so the
        // position in this list does not need to match the DDL order. All eight columns are
        // expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAbilities = new HashMap<String, TableInfo.Column>(8);
        _columnsAbilities.put("ability_name", new TableInfo.Column("ability_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbilities.put("features", new TableInfo.Column("features", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbilities.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbilities.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbilities.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbilities.put("principal_id", new TableInfo.Column("principal_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbilities.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAbilities.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAbilities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAbilities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAbilities = new TableInfo("abilities", _columnsAbilities, _foreignKeysAbilities, _indicesAbilities);
        final TableInfo _existingAbilities = TableInfo.read(db, "abilities");
        if (!_infoAbilities.equals(_existingAbilities)) {
          return new RoomOpenHelper.ValidationResult(false, "abilities(mlb.atbat.data.database.entities.AbilityCache).\n"
                  + " Expected:\n" + _infoAbilities + "\n"
                  + " Found:\n" + _existingAbilities);
        }
        // etag is the one column expected with notNull false, matching its nullable DDL. Flipping
        // that flag on either side would fail validation.
        final HashMap<String, TableInfo.Column> _columnsAppConfigs = new HashMap<String, TableInfo.Column>(6);
        _columnsAppConfigs.put("config_name", new TableInfo.Column("config_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigs.put("refresh_rate", new TableInfo.Column("refresh_rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigs.put("last_updated", new TableInfo.Column("last_updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigs.put("last_validated", new TableInfo.Column("last_validated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigs.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfigs.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppConfigs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppConfigs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppConfigs = new TableInfo("app_configs", _columnsAppConfigs, _foreignKeysAppConfigs, _indicesAppConfigs);
        final TableInfo _existingAppConfigs = TableInfo.read(db, "app_configs");
        if (!_infoAppConfigs.equals(_existingAppConfigs)) {
          return new RoomOpenHelper.ValidationResult(false, "app_configs(mlb.atbat.data.database.entities.AppConfigCache).\n"
                  + " Expected:\n" + _infoAppConfigs + "\n"
                  + " Found:\n" + _existingAppConfigs);
        }
        // absolutePosition is expected nullable. gamePk is the key and lastPositionInVideo is
        // required.
        final HashMap<String, TableInfo.Column> _columnsFeedResumeBookmarks = new HashMap<String, TableInfo.Column>(3);
        _columnsFeedResumeBookmarks.put("gamePk", new TableInfo.Column("gamePk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedResumeBookmarks.put("lastPositionInVideo", new TableInfo.Column("lastPositionInVideo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedResumeBookmarks.put("absolutePosition", new TableInfo.Column("absolutePosition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedResumeBookmarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedResumeBookmarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedResumeBookmarks = new TableInfo("feed_resume_bookmarks", _columnsFeedResumeBookmarks, _foreignKeysFeedResumeBookmarks, _indicesFeedResumeBookmarks);
        final TableInfo _existingFeedResumeBookmarks = TableInfo.read(db, "feed_resume_bookmarks");
        if (!_infoFeedResumeBookmarks.equals(_existingFeedResumeBookmarks)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_resume_bookmarks(mlb.atbat.data.database.entities.FeedResumeBookmark).\n"
                  + " Expected:\n" + _infoFeedResumeBookmarks + "\n"
                  + " Found:\n" + _existingFeedResumeBookmarks);
        }
        // mediaSlug is a TEXT key at position 1, unlike the integer key of the feed bookmarks.
        final HashMap<String, TableInfo.Column> _columnsSvodResumeBookmarks = new HashMap<String, TableInfo.Column>(2);
        _columnsSvodResumeBookmarks.put("mediaSlug", new TableInfo.Column("mediaSlug", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSvodResumeBookmarks.put("lastPositionInVideo", new TableInfo.Column("lastPositionInVideo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSvodResumeBookmarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSvodResumeBookmarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSvodResumeBookmarks = new TableInfo("svod_resume_bookmarks", _columnsSvodResumeBookmarks, _foreignKeysSvodResumeBookmarks, _indicesSvodResumeBookmarks);
        final TableInfo _existingSvodResumeBookmarks = TableInfo.read(db, "svod_resume_bookmarks");
        if (!_infoSvodResumeBookmarks.equals(_existingSvodResumeBookmarks)) {
          return new RoomOpenHelper.ValidationResult(false, "svod_resume_bookmarks(mlb.atbat.data.database.entities.SvodResumeBookmark).\n"
                  + " Expected:\n" + _infoSvodResumeBookmarks + "\n"
                  + " Found:\n" + _existingSvodResumeBookmarks);
        }
        // Six of the eight columns are expected nullable. A mismatch in any single nullability
        // flag is enough to reject the file.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(8);
        _columnsUserProfile.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("favorite_team", new TableInfo.Column("favorite_team", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("followed_teams", new TableInfo.Column("followed_teams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("cd_video_captions", new TableInfo.Column("cd_video_captions", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("followed_players", new TableInfo.Column("followed_players", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("do_not_sell", new TableInfo.Column("do_not_sell", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("news_topics", new TableInfo.Column("news_topics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("user_profile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(db, "user_profile");
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "user_profile(mlb.atbat.data.database.entities.UserProfileCache).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // receipt_source has key position 1 and receipt_id has position 2, matching the order in
        // PRIMARY KEY(receipt_source, receipt_id). Swapping them in either place breaks the match.
        final HashMap<String, TableInfo.Column> _columnsFulfilledPurchases = new HashMap<String, TableInfo.Column>(6);
        _columnsFulfilledPurchases.put("principal_id", new TableInfo.Column("principal_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFulfilledPurchases.put("principal_type", new TableInfo.Column("principal_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFulfilledPurchases.put("receipt_source", new TableInfo.Column("receipt_source", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFulfilledPurchases.put("receipt_id", new TableInfo.Column("receipt_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFulfilledPurchases.put("receipt_sku", new TableInfo.Column("receipt_sku", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFulfilledPurchases.put("receipt_data", new TableInfo.Column("receipt_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFulfilledPurchases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFulfilledPurchases = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFulfilledPurchases = new TableInfo("fulfilled_purchases", _columnsFulfilledPurchases, _foreignKeysFulfilledPurchases, _indicesFulfilledPurchases);
        final TableInfo _existingFulfilledPurchases = TableInfo.read(db, "fulfilled_purchases");
        if (!_infoFulfilledPurchases.equals(_existingFulfilledPurchases)) {
          return new RoomOpenHelper.ValidationResult(false, "fulfilled_purchases(mlb.atbat.data.database.entities.FulfilledPurchase).\n"
                  + " Expected:\n" + _infoFulfilledPurchases + "\n"
                  + " Found:\n" + _existingFulfilledPurchases);
        }
        // The parent game table is expected with one key column and no foreign keys of its own.
        final HashMap<String, TableInfo.Column> _columnsEpgServiceGames = new HashMap<String, TableInfo.Column>(1);
        _columnsEpgServiceGames.put("game_pk", new TableInfo.Column("game_pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpgServiceGames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpgServiceGames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpgServiceGames = new TableInfo("epg_service_games", _columnsEpgServiceGames, _foreignKeysEpgServiceGames, _indicesEpgServiceGames);
        final TableInfo _existingEpgServiceGames = TableInfo.read(db, "epg_service_games");
        if (!_infoEpgServiceGames.equals(_existingEpgServiceGames)) {
          return new RoomOpenHelper.ValidationResult(false, "epg_service_games(mlb.atbat.data.database.entities.EpgServiceGameCache).\n"
                  + " Expected:\n" + _infoEpgServiceGames + "\n"
                  + " Found:\n" + _existingEpgServiceGames);
        }
        // Three key positions, 1 for game_pk, 2 for user_id and 3 for content_id, follow the DDL's
        // composite key order. The other six columns are required.
        final HashMap<String, TableInfo.Column> _columnsEpgServiceFeeds = new HashMap<String, TableInfo.Column>(9);
        _columnsEpgServiceFeeds.put("game_pk", new TableInfo.Column("game_pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServiceFeeds.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServiceFeeds.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServiceFeeds.put("media_type", new TableInfo.Column("media_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServiceFeeds.put("media_feed_type", new TableInfo.Column("media_feed_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServiceFeeds.put("media_feed_sub_type", new TableInfo.Column("media_feed_sub_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServiceFeeds.put("is_blacked_out", new TableInfo.Column("is_blacked_out", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServiceFeeds.put("is_entitled", new TableInfo.Column("is_entitled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServiceFeeds.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This table is expected to carry exactly one foreign key.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpgServiceFeeds = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, then the local and referenced columns. CASCADE and NO ACTION here mirror the DDL
        // clause. Changing the action in only one place fails validation.
        _foreignKeysEpgServiceFeeds.add(new TableInfo.ForeignKey("epg_service_games", "CASCADE", "NO ACTION", Arrays.asList("game_pk"), Arrays.asList("game_pk")));
        final HashSet<TableInfo.Index> _indicesEpgServiceFeeds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpgServiceFeeds = new TableInfo("epg_service_feeds", _columnsEpgServiceFeeds, _foreignKeysEpgServiceFeeds, _indicesEpgServiceFeeds);
        final TableInfo _existingEpgServiceFeeds = TableInfo.read(db, "epg_service_feeds");
        if (!_infoEpgServiceFeeds.equals(_existingEpgServiceFeeds)) {
          return new RoomOpenHelper.ValidationResult(false, "epg_service_feeds(mlb.atbat.data.database.entities.EpgServiceFeedCache).\n"
                  + " Expected:\n" + _infoEpgServiceFeeds + "\n"
                  + " Found:\n" + _existingEpgServiceFeeds);
        }
        // Twelve columns. The content ids, stream states and pre-game start times are expected
        // nullable, and each has_* flag is expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsEpgServicePrePostShows = new HashMap<String, TableInfo.Column>(12);
        _columnsEpgServicePrePostShows.put("game_pk", new TableInfo.Column("game_pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServicePrePostShows.put("away_content_id", new TableInfo.Column("away_content_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServicePrePostShows.put("away_stream_state", new TableInfo.Column("away_stream_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServicePrePostShows.put("away_has_pre_game_show", new TableInfo.Column("away_has_pre_game_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServicePrePostShows.put("away_pre_game_show_start_time", new TableInfo.Column("away_pre_game_show_start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServicePrePostShows.put("away_has_post_game_show", new TableInfo.Column("away_has_post_game_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServicePrePostShows.put("home_content_id", new TableInfo.Column("home_content_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServicePrePostShows.put("home_stream_state", new TableInfo.Column("home_stream_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServicePrePostShows.put("home_has_pre_game_show", new TableInfo.Column("home_has_pre_game_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServicePrePostShows.put("home_pre_game_show_start_time", new TableInfo.Column("home_pre_game_show_start_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServicePrePostShows.put("home_has_post_game_show", new TableInfo.Column("home_has_post_game_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServicePrePostShows.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The same cascading reference to epg_service_games as the feeds table. The sets are
        // compared as a whole, so an extra or missing key fails the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpgServicePrePostShows = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEpgServicePrePostShows.add(new TableInfo.ForeignKey("epg_service_games", "CASCADE", "NO ACTION", Arrays.asList("game_pk"), Arrays.asList("game_pk")));
        final HashSet<TableInfo.Index> _indicesEpgServicePrePostShows = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpgServicePrePostShows = new TableInfo("epg_service_pre_post_shows", _columnsEpgServicePrePostShows, _foreignKeysEpgServicePrePostShows, _indicesEpgServicePrePostShows);
        final TableInfo _existingEpgServicePrePostShows = TableInfo.read(db, "epg_service_pre_post_shows");
        if (!_infoEpgServicePrePostShows.equals(_existingEpgServicePrePostShows)) {
          return new RoomOpenHelper.ValidationResult(false, "epg_service_pre_post_shows(mlb.atbat.data.database.entities.EpgServicePrePostShowsCache).\n"
                  + " Expected:\n" + _infoEpgServicePrePostShows + "\n"
                  + " Found:\n" + _existingEpgServicePrePostShows);
        }
        // A two-part key on game_pk and user_id, with both payload columns required.
        final HashMap<String, TableInfo.Column> _columnsEpgServiceStatusCodes = new HashMap<String, TableInfo.Column>(4);
        _columnsEpgServiceStatusCodes.put("game_pk", new TableInfo.Column("game_pk", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServiceStatusCodes.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServiceStatusCodes.put("status_codes", new TableInfo.Column("status_codes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpgServiceStatusCodes.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The third child of epg_service_games. Like the others it expects a cascade on delete and
        // no action on update.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpgServiceStatusCodes = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEpgServiceStatusCodes.add(new TableInfo.ForeignKey("epg_service_games", "CASCADE", "NO ACTION", Arrays.asList("game_pk"), Arrays.asList("game_pk")));
        final HashSet<TableInfo.Index> _indicesEpgServiceStatusCodes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpgServiceStatusCodes = new TableInfo("epg_service_status_codes", _columnsEpgServiceStatusCodes, _foreignKeysEpgServiceStatusCodes, _indicesEpgServiceStatusCodes);
        final TableInfo _existingEpgServiceStatusCodes = TableInfo.read(db, "epg_service_status_codes");
        if (!_infoEpgServiceStatusCodes.equals(_existingEpgServiceStatusCodes)) {
          return new RoomOpenHelper.ValidationResult(false, "epg_service_status_codes(mlb.atbat.data.database.entities.EpgServiceStatusCodesCache).\n"
                  + " Expected:\n" + _infoEpgServiceStatusCodes + "\n"
                  + " Found:\n" + _existingEpgServiceStatusCodes);
        }
        // A single TEXT column serving as the key, expected with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsNewsTopics = new HashMap<String, TableInfo.Column>(1);
        _columnsNewsTopics.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsTopics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsTopics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsTopics = new TableInfo("news_topics", _columnsNewsTopics, _foreignKeysNewsTopics, _indicesNewsTopics);
        final TableInfo _existingNewsTopics = TableInfo.read(db, "news_topics");
        if (!_infoNewsTopics.equals(_existingNewsTopics)) {
          return new RoomOpenHelper.ValidationResult(false, "news_topics(mlb.atbat.data.database.entities.NewsTopic).\n"
                  + " Expected:\n" + _infoNewsTopics + "\n"
                  + " Found:\n" + _existingNewsTopics);
        }
        // Reached only when all fifteen comparisons matched. The null message signals that there
        // is nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Intentionally empty: nothing needs restoring after migrations, since onPreMigrate only
      // removed triggers.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }
    }, "ae028e447d8aa8cebca2d9a7433cb893", "7966dcc3a69960ffd373b9eb4fca561c");
    // Uses the file name and context from the Room configuration and attaches the RoomOpenHelper
    // built above as the callback. That is how the delegate methods get invoked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the SQLite implementation behind this helper
    // can be swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The maps are empty because the schema has no full-text shadow tables and no views. The listed
   * names are the tables whose writes notify observers. Leaving a table out here would silence
   * change notifications for it.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "teams","favorite_teams","followed_players","schedule_days","abilities","app_configs","feed_resume_bookmarks","svod_resume_bookmarks","user_profile","fulfilled_purchases","epg_service_games","epg_service_feeds","epg_service_pre_post_shows","epg_service_status_codes","news_topics");
  }

  /**
   * Deletes every row from every data table in one transaction but keeps the tables themselves. It
   * then tries to shrink the file.
   */
  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the deletes, checkpoint and VACUUM below can
    // block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign-key checks until commit. epg_service_games can then be emptied before
      // its child tables without a mid-transaction violation. By commit time every table is empty,
      // so no reference remains to fail.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `teams`");
      _db.execSQL("DELETE FROM `favorite_teams`");
      _db.execSQL("DELETE FROM `followed_players`");
      _db.execSQL("DELETE FROM `schedule_days`");
      _db.execSQL("DELETE FROM `abilities`");
      _db.execSQL("DELETE FROM `app_configs`");
      _db.execSQL("DELETE FROM `feed_resume_bookmarks`");
      _db.execSQL("DELETE FROM `svod_resume_bookmarks`");
      _db.execSQL("DELETE FROM `user_profile`");
      _db.execSQL("DELETE FROM `fulfilled_purchases`");
      _db.execSQL("DELETE FROM `epg_service_games`");
      _db.execSQL("DELETE FROM `epg_service_feeds`");
      _db.execSQL("DELETE FROM `epg_service_pre_post_shows`");
      _db.execSQL("DELETE FROM `epg_service_status_codes`");
      _db.execSQL("DELETE FROM `news_topics`");
      // Marked successful only after all fifteen deletes complete. If any statement throws, this
      // line is skipped and endTransaction rolls the whole clear back.
      super.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is always closed, committed or rolled back, even when a
      // delete fails.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file. The result cursor is
      // closed immediately because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still holds an outer one, the file
      // is left unshrunk and the rows are still gone.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the type-converter classes its implementation declares. The base
   * class uses this to pair DAOs with the converters they need.
   */
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TeamDao.class, TeamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteSettingDao.class, FavoriteSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FollowedPlayersSettingDao.class, FollowedPlayersSettingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarScheduleDao.class, CalendarScheduleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AbilitiesDao.class, AbilitiesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppConfigsDao.class, AppConfigsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedResumeBookmarkDao.class, FeedResumeBookmarkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SvodResumeBookmarkDao.class, SvodResumeBookmarkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserProfileDao.class, UserProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FulfilledPurchaseDao.class, FulfilledPurchaseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpgServiceGamesDao.class, EpgServiceGamesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpgServiceFeedsDao.class, EpgServiceFeedsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpgServicePrePostShowsDao.class, EpgServicePrePostShowsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpgServiceStatusCodesDao.class, EpgServiceStatusCodesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsTopicsDao.class, NewsTopicsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set: this database declares no auto-migration spec classes.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns a fixed-size empty list from a zero-length array. This class contributes no automatic
   * migrations, and adding to the returned list would throw.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation. The first call builds TeamDao_Impl with this database. Later
   * calls return the cached object without locking.
   */
  @Override
  public TeamDao teamDao() {
    // Fast path: once the volatile field is set, it is returned with no synchronization.
    if (_teamDao != null) {
      return _teamDao;
    } else {
      // All accessors lock on this same instance, so creating two different DAOs at once
      // serializes briefly.
      synchronized(this) {
        // A second thread may have built the DAO while this one waited for the lock. Rechecking
        // prevents a second instance from replacing the first.
        if(_teamDao == null) {
          _teamDao = new TeamDao_Impl(this);
        }
        // Returned inside the lock, so a thread that took the slow path still hands back the
        // single shared instance.
        return _teamDao;
      }
    }
  }

  /**
   * Same pattern as teamDao. After the first call, the same FavoriteSettingDao_Impl object is
   * returned every time.
   */
  @Override
  public FavoriteSettingDao favoriteSettingDao() {
    if (_favoriteSettingDao != null) {
      return _favoriteSettingDao;
    } else {
      synchronized(this) {
        if(_favoriteSettingDao == null) {
          _favoriteSettingDao = new FavoriteSettingDao_Impl(this);
        }
        return _favoriteSettingDao;
      }
    }
  }

  /**
   * Lazily builds the followed-players DAO once. Concurrent first calls are resolved by the
   * recheck inside the lock.
   */
  @Override
  public FollowedPlayersSettingDao followedPlayersSettingDao() {
    if (_followedPlayersSettingDao != null) {
      return _followedPlayersSettingDao;
    } else {
      synchronized(this) {
        if(_followedPlayersSettingDao == null) {
          _followedPlayersSettingDao = new FollowedPlayersSettingDao_Impl(this);
        }
        return _followedPlayersSettingDao;
      }
    }
  }

  /**
   * Lazy, single-instance accessor for the calendar schedule DAO, guarded by the shared lock on
   * this.
   */
  @Override
  public CalendarScheduleDao calendarScheduleDao() {
    if (_calendarScheduleDao != null) {
      return _calendarScheduleDao;
    } else {
      synchronized(this) {
        if(_calendarScheduleDao == null) {
          _calendarScheduleDao = new CalendarScheduleDao_Impl(this);
        }
        return _calendarScheduleDao;
      }
    }
  }

  /**
   * Returns the cached abilities DAO, creating it under the lock only while the field is still
   * null.
   */
  @Override
  public AbilitiesDao abilitiesDao() {
    if (_abilitiesDao != null) {
      return _abilitiesDao;
    } else {
      synchronized(this) {
        if(_abilitiesDao == null) {
          _abilitiesDao = new AbilitiesDao_Impl(this);
        }
        return _abilitiesDao;
      }
    }
  }

  /**
   * One AppConfigsDao_Impl per database instance, built on first use.
   */
  @Override
  public AppConfigsDao appConfigsDao() {
    if (_appConfigsDao != null) {
      return _appConfigsDao;
    } else {
      synchronized(this) {
        if(_appConfigsDao == null) {
          _appConfigsDao = new AppConfigsDao_Impl(this);
        }
        return _appConfigsDao;
      }
    }
  }

  /**
   * Implements feedResumeDao, filling the _feedResumeBookmarkDao cache on its first call.
   */
  @Override
  public FeedResumeBookmarkDao feedResumeDao() {
    if (_feedResumeBookmarkDao != null) {
      return _feedResumeBookmarkDao;
    } else {
      synchronized(this) {
        if(_feedResumeBookmarkDao == null) {
          _feedResumeBookmarkDao = new FeedResumeBookmarkDao_Impl(this);
        }
        return _feedResumeBookmarkDao;
      }
    }
  }

  /**
   * Implements svodResumeDao with the same check, lock and recheck sequence.
   */
  @Override
  public SvodResumeBookmarkDao svodResumeDao() {
    if (_svodResumeBookmarkDao != null) {
      return _svodResumeBookmarkDao;
    } else {
      synchronized(this) {
        if(_svodResumeBookmarkDao == null) {
          _svodResumeBookmarkDao = new SvodResumeBookmarkDao_Impl(this);
        }
        return _svodResumeBookmarkDao;
      }
    }
  }

  /**
   * Lazily builds the user-profile DAO. A null field triggers creation and a non-null field
   * short-circuits.
   */
  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  /**
   * Single shared purchase DAO, created with this database on first request.
   */
  @Override
  public FulfilledPurchaseDao fulfilledPurchaseDao() {
    if (_fulfilledPurchaseDao != null) {
      return _fulfilledPurchaseDao;
    } else {
      synchronized(this) {
        if(_fulfilledPurchaseDao == null) {
          _fulfilledPurchaseDao = new FulfilledPurchaseDao_Impl(this);
        }
        return _fulfilledPurchaseDao;
      }
    }
  }

  /**
   * Lazy accessor for the DAO over the parent game table of the three cascading children.
   */
  @Override
  public EpgServiceGamesDao epgServiceGamesDao() {
    if (_epgServiceGamesDao != null) {
      return _epgServiceGamesDao;
    } else {
      synchronized(this) {
        if(_epgServiceGamesDao == null) {
          _epgServiceGamesDao = new EpgServiceGamesDao_Impl(this);
        }
        return _epgServiceGamesDao;
      }
    }
  }

  /**
   * Built once and cached. The same instance serves every caller on every thread.
   */
  @Override
  public EpgServiceFeedsDao epgServiceFeedsDao() {
    if (_epgServiceFeedsDao != null) {
      return _epgServiceFeedsDao;
    } else {
      synchronized(this) {
        if(_epgServiceFeedsDao == null) {
          _epgServiceFeedsDao = new EpgServiceFeedsDao_Impl(this);
        }
        return _epgServiceFeedsDao;
      }
    }
  }

  /**
   * Same lazy pattern for the pre/post show DAO, with the recheck under the lock to prevent
   * duplicates.
   */
  @Override
  public EpgServicePrePostShowsDao epgServicePrePostShowsDao() {
    if (_epgServicePrePostShowsDao != null) {
      return _epgServicePrePostShowsDao;
    } else {
      synchronized(this) {
        if(_epgServicePrePostShowsDao == null) {
          _epgServicePrePostShowsDao = new EpgServicePrePostShowsDao_Impl(this);
        }
        return _epgServicePrePostShowsDao;
      }
    }
  }

  /**
   * Creates the status-code DAO on first use and returns the cached one afterwards.
   */
  @Override
  public EpgServiceStatusCodesDao epgServiceStatusCodesDao() {
    if (_epgServiceStatusCodesDao != null) {
      return _epgServiceStatusCodesDao;
    } else {
      synchronized(this) {
        if(_epgServiceStatusCodesDao == null) {
          _epgServiceStatusCodesDao = new EpgServiceStatusCodesDao_Impl(this);
        }
        return _epgServiceStatusCodesDao;
      }
    }
  }

  /**
   * The last accessor, for news topics: built under the lock once, then read from the volatile
   * field without locking.
   */
  @Override
  public NewsTopicsDao newsTopicsDao() {
    if (_newsTopicsDao != null) {
      return _newsTopicsDao;
    } else {
      synchronized(this) {
        if(_newsTopicsDao == null) {
          _newsTopicsDao = new NewsTopicsDao_Impl(this);
        }
        return _newsTopicsDao;
      }
    }
  }
}
