/*
 * Defines the app's Room database: its entity set, schema version 32, a process-wide single
 * instance, DAO accessors and the SQL migrations that carry an older on-disk schema forward one
 * version at a time. Callers get the database through getInstance, which builds it once under a
 * lock and caches it in a volatile field. buildDatabase registers each step from 16 to 32, so Room
 * chains them in order when it opens an older file. A starting version below 16 has no path, so it
 * falls back to dropping and recreating all tables.
 */
package mlb.atbat.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import mlb.atbat.data.database.daos.AbilitiesDao
import mlb.atbat.data.database.daos.AppConfigsDao
import mlb.atbat.data.database.daos.CalendarScheduleDao
import mlb.atbat.data.database.daos.EpgServiceFeedsDao
import mlb.atbat.data.database.daos.EpgServiceGamesDao
import mlb.atbat.data.database.daos.EpgServicePrePostShowsDao
import mlb.atbat.data.database.daos.EpgServiceStatusCodesDao
import mlb.atbat.data.database.daos.FavoriteSettingDao
import mlb.atbat.data.database.daos.FeedResumeBookmarkDao
import mlb.atbat.data.database.daos.FollowedPlayersSettingDao
import mlb.atbat.data.database.daos.FulfilledPurchaseDao
import mlb.atbat.data.database.daos.NewsTopicsDao
import mlb.atbat.data.database.daos.SvodResumeBookmarkDao
import mlb.atbat.data.database.daos.TeamDao
import mlb.atbat.data.database.daos.UserProfileDao
import mlb.atbat.data.database.entities.AbilityCache
import mlb.atbat.data.database.entities.AppConfigCache
import mlb.atbat.data.database.entities.EpgServiceFeedCache
import mlb.atbat.data.database.entities.EpgServiceGameCache
import mlb.atbat.data.database.entities.EpgServicePrePostShowsCache
import mlb.atbat.data.database.entities.EpgServiceStatusCodesCache
import mlb.atbat.data.database.entities.FavoriteSetting
import mlb.atbat.data.database.entities.FeedResumeBookmark
import mlb.atbat.data.database.entities.FollowedPlayersSetting
import mlb.atbat.data.database.entities.FulfilledPurchase
import mlb.atbat.data.database.entities.LocalDataTeam
import mlb.atbat.data.database.entities.NewsTopic
import mlb.atbat.data.database.entities.ScheduleDay
import mlb.atbat.data.database.entities.SvodResumeBookmark
import mlb.atbat.data.database.entities.UserProfileCache

/**
 * Room compares the schema it finds after migrating with these entities and this version. Raising
 * the version without a matching migration triggers the destructive fallback, while a migration
 * that leaves tables different from the entities makes opening fail.
 */
@Database(
    entities = [LocalDataTeam::class,
        FavoriteSetting::class,
        FollowedPlayersSetting::class,
        ScheduleDay::class,
        AbilityCache::class,
        AppConfigCache::class,
        FeedResumeBookmark::class,
        SvodResumeBookmark::class,
        UserProfileCache::class,
        FulfilledPurchase::class,
        EpgServiceGameCache::class,
        EpgServiceFeedCache::class,
        EpgServicePrePostShowsCache::class,
        EpgServiceStatusCodesCache::class,
        NewsTopic::class,
    ],
    version = 32
)
abstract class AtBatDatabase : RoomDatabase() {
    companion object {
        /**
         * Double-checked locking: the unlocked read returns the cached database quickly, and the
         * second read inside synchronized stops two threads that both saw null from building two
         * instances.
         */
        fun getInstance(context: Context): AtBatDatabase =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context)
                    .also {
                        instance = it
                    }
            }

        /**
         * A direct call builds a separate object that is not cached in instance. TRUNCATE keeps a
         * rollback journal, truncated after each commit, instead of write-ahead logging.
         * fallbackToDestructiveMigration drops and recreates every table, losing their rows, when
         * no registered path covers the stored version.
         */
        fun buildDatabase(context: Context): AtBatDatabase =
            Room.databaseBuilder(
                context,
                AtBatDatabase::class.java,
                DATABASE_NAME
            ).setJournalMode(JournalMode.TRUNCATE)
                .addMigrations(MIGRATION_16_17)
                .addMigrations(MIGRATION_17_18)
                .addMigrations(MIGRATION_18_19)
                .addMigrations(MIGRATION_19_20)
                .addMigrations(MIGRATION_20_21)
                .addMigrations(MIGRATION_21_22)
                .addMigrations(MIGRATION_22_23)
                .addMigrations(MIGRATION_23_24)
                .addMigrations(MIGRATION_24_25)
                .addMigrations(MIGRATION_25_26)
                .addMigrations(MIGRATION_26_27)
                .addMigrations(MIGRATION_27_28)
                .addMigrations(MIGRATION_28_29)
                .addMigrations(MIGRATION_29_30)
                .addMigrations(MIGRATION_30_31)
                .addMigrations(MIGRATION_31_32)
                .fallbackToDestructiveMigration()
                .build()

        /**
         * This is the database file name on disk; changing it makes Room open a fresh empty file
         * rather than migrate the existing one.
         */
        const val DATABASE_NAME = "atbat-bd"

        /**
         * Volatile makes the assignment done inside the lock visible to the unlocked first read in
         * getInstance on other threads.
         */
        @Volatile
        private var instance: AtBatDatabase? = null
    }

    /**
     * Room generates the bodies of these abstract DAO accessors from the annotations on each DAO
     * type.
     */
    abstract fun abilitiesDao(): AbilitiesDao

    abstract fun appConfigsDao(): AppConfigsDao

    abstract fun epgServiceFeedsDao(): EpgServiceFeedsDao
    abstract fun epgServiceGamesDao(): EpgServiceGamesDao
    abstract fun epgServicePrePostShowsDao(): EpgServicePrePostShowsDao
    abstract fun epgServiceStatusCodesDao(): EpgServiceStatusCodesDao
    abstract fun favoriteSettingDao(): FavoriteSettingDao
    abstract fun followedPlayersSettingDao(): FollowedPlayersSettingDao
    abstract fun calendarScheduleDao(): CalendarScheduleDao
    abstract fun teamDao(): TeamDao
    abstract fun svodResumeDao(): SvodResumeBookmarkDao
    abstract fun feedResumeDao(): FeedResumeBookmarkDao
    abstract fun userProfileDao(): UserProfileDao
    abstract fun newsTopicsDao(): NewsTopicsDao
    abstract fun fulfilledPurchaseDao(): FulfilledPurchaseDao
}

/**
 * The old cache tables go first, then epg_service_games is created before the three tables whose
 * foreign keys reference it.
 */
val MIGRATION_16_17 = object : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            execSQL("DROP TABLE IF EXISTS `epg_service_feed_cache`")
            // The table is dropped before being recreated because CREATE TABLE IF NOT EXISTS would
            // otherwise keep an existing table with its old columns.
            execSQL("DROP TABLE IF EXISTS `epg_service_status_codes`")
            execSQL("CREATE TABLE IF NOT EXISTS `epg_service_games` (`game_pk` INTEGER NOT NULL, PRIMARY KEY(`game_pk`))")
            // The composite key allows one row per game, user and content id. ON DELETE CASCADE
            // removes a game's feed, pre/post show and status code rows along with its
            // epg_service_games row, provided SQLite foreign key enforcement is on.
            execSQL("CREATE TABLE IF NOT EXISTS `epg_service_feeds` (`game_pk` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `content_id` TEXT NOT NULL, `media_type` TEXT NOT NULL, `media_feed_type` TEXT NOT NULL, `media_feed_sub_type` TEXT NOT NULL, `is_blacked_out` INTEGER NOT NULL, `is_entitled` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`game_pk`, `user_id`, `content_id`), FOREIGN KEY(`game_pk`) REFERENCES `epg_service_games`(`game_pk`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            execSQL("CREATE TABLE IF NOT EXISTS `epg_service_pre_post_shows` (`game_pk` INTEGER NOT NULL, `away_content_id` TEXT, `away_stream_state` TEXT, `away_has_pre_game_show` INTEGER NOT NULL, `away_pre_game_show_start_time` INTEGER, `away_has_post_game_show` INTEGER NOT NULL, `home_content_id` TEXT, `home_stream_state` TEXT, `home_has_pre_game_show` INTEGER NOT NULL, `home_pre_game_show_start_time` INTEGER, `home_has_post_game_show` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`game_pk`), FOREIGN KEY(`game_pk`) REFERENCES `epg_service_games`(`game_pk`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            execSQL("CREATE TABLE IF NOT EXISTS `epg_service_status_codes` (`game_pk` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `status_codes` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`game_pk`, `user_id`), FOREIGN KEY(`game_pk`) REFERENCES `epg_service_games`(`game_pk`) ON UPDATE NO ACTION ON DELETE CASCADE )")

        }
    }
}

val MIGRATION_17_18 = object : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // Rename favorite_teams to _favorite_teams_old, create the new favorite_teams table,
            // copy the old rows into it, then drop the old table

            execSQL("ALTER TABLE `favorite_teams` RENAME TO `_favorite_teams_old`")
            // SQLite's ALTER TABLE cannot change a primary key, so the table is rebuilt and the
            // new definition keys rows on teamId.
            execSQL("CREATE TABLE IF NOT EXISTS `favorite_teams` (`teamId` INTEGER NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`teamId`))")
            // The old rows are copied by position into teamId and then priority, so the old table
            // must have exactly two columns. A different column count makes the statement fail,
            // and duplicate teamId values violate the new key.
            execSQL("INSERT INTO `favorite_teams` SELECT * FROM `_favorite_teams_old`")
            execSQL("DROP TABLE IF EXISTS `_favorite_teams_old`")
        }
    }
}

/**
 * Clears only the cached rows in teams and leaves the schema as it was. MIGRATION_20_21,
 * MIGRATION_23_24 and MIGRATION_27_28 repeat the same delete.
 */
val MIGRATION_18_19 = object : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // Empty teams
            execSQL("DELETE FROM `teams`")
        }
    }
}

val MIGRATION_19_20 = object : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // Empty schedule table
            execSQL("DELETE FROM `schedule_days`")
        }
    }
}

val MIGRATION_20_21 = object : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // Empty teams
            execSQL("DELETE FROM `teams`")
        }
    }
}

val MIGRATION_21_22 = object : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // The column is nullable and has no default, so existing user_profile rows read NULL
            // here.
            execSQL("ALTER TABLE `user_profile` ADD COLUMN `cd_video_captions` INTEGER")
        }
    }
}

/**
 * Runs no SQL, so opening a version 22 file only moves the stored version to 23. Registering it
 * still gives Room a path across that step instead of the destructive fallback.
 */
val MIGRATION_22_23 = object : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}

val MIGRATION_23_24 = object : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // Empty teams
            execSQL("DELETE FROM `teams`")
        }
    }
}

val MIGRATION_24_25 = object : Migration(24, 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // MIGRATION_26_27 alters this table, so it depends on this step having run first.
            execSQL("CREATE TABLE IF NOT EXISTS `followed_players` (`playerId` INTEGER NOT NULL, PRIMARY KEY(`playerId`))")
        }
    }
}

val MIGRATION_25_26 = object : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // This followed_players is a nullable user_profile column, separate from the table
            // created in MIGRATION_24_25.
            execSQL("ALTER TABLE `user_profile` ADD COLUMN `followed_players` TEXT")
        }
    }
}

val MIGRATION_26_27 = object : Migration(26, 27) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // SQLite requires a default when adding a NOT NULL column, so every existing followed
            // player gets player_order 0.
            execSQL("ALTER TABLE `followed_players` ADD COLUMN `player_order` INTEGER NOT NULL DEFAULT 0")
        }
    }
}

val MIGRATION_27_28 = object : Migration(27, 28) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            execSQL("DELETE FROM `teams`")
        }
    }
}

val MIGRATION_28_29 = object : Migration(28, 29) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // Bookmarks saved before version 29 hold NULL in absolutePosition.
            execSQL("ALTER TABLE `feed_resume_bookmarks` ADD COLUMN 'absolutePosition' TEXT")
        }
    }
}

val MIGRATION_29_30 = object : Migration(29, 30) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // Updates only the row with that id; if none exists, nothing changes and the migration
            // still succeeds.
            execSQL("UPDATE teams SET team_code = 'az' WHERE id = 109")
        }
    }
}

val MIGRATION_30_31 = object : Migration(30, 31) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // Rows from before version 31 hold NULL in do_not_sell.
            execSQL("ALTER TABLE `user_profile` ADD COLUMN 'do_not_sell' INTEGER")
        }
    }
}

val MIGRATION_31_32 = object : Migration(31, 32) {
    override fun migrate(database: SupportSQLiteDatabase) {
        with(database) {
            // news_topics is keyed on name, so each topic name can appear once. Both this table
            // and the user_profile column added next are part of the version 32 schema Room
            // expects.
            execSQL("CREATE TABLE IF NOT EXISTS `news_topics` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))")
            execSQL("ALTER TABLE `user_profile` ADD COLUMN 'news_topics' TEXT")
        }
    }
}
