package mlb.atbat.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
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

/**
 * Raise the version whenever an entity or table changes, and register a matching migration in
 * buildDatabase.
 */
@Database(
    entities = [EpgServiceStatusCode::class,
        EpgServiceFeed::class,
        EpgServicePrePostShow::class,
        EpgServiceGame::class,
        CalendarEntryEntity::class,
        CalendarScheduleEntity::class,
        TeamEntity::class,
        FavoriteSettingEntity::class,
        FollowedPlayersSettingEntity::class,
        PreferredSubtitlesEntity::class,
        AppConfigEntity::class,
        SvodResumeBookmarkEntity::class,
        FeedResumeBookmarkEntity::class,
        NotificationsSettingEntity::class,
        NewsTopicEntity::class,
        UserProfileEntity::class,
        FulfilledPurchaseEntity::class,
    ],
    version = 33
)
abstract class AtBatDatabase : RoomDatabase() {
    companion object {
        fun getInstance(context: Context): AtBatDatabase =
            instance ?: synchronized(this) {
                // Checked again under the lock because another thread may have built the instance
                // while this one waited; without it two databases would open.
                instance ?: buildDatabase(context)
                    .also {
                        instance = it
                    }
            }

        /**
         * Each call opens a new database; use getInstance for the shared one. Any version change
         * without a registered migration chain, such as one from below 16, drops and recreates
         * every table, losing stored data.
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
         * Renaming this opens a new empty file, leaving existing data under the old name.
         */
        const val DATABASE_NAME = "atbat-bd"

        /**
         * Volatile so the unlocked read in getInstance sees an instance fully published by another
         * thread.
         */
        @Volatile
        private var instance: AtBatDatabase? = null
    }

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
