/*
 * Supplies Room's migrations for the bookmarks database. The only step, version 1 to 2, adds the
 * columns ccDefault, which is non-null, and ccMedia, which is nullable.
 */
package com.jalnovo.sdk.internal.bookmarks

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    fun fetch(): Array<Migration> = arrayOf(Migration1to2())

    class Migration1to2: Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite accepts an added NOT NULL column only with a default, so existing rows get 0.
            database.execSQL("ALTER TABLE bookmarks ADD COLUMN ccDefault INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE bookmarks ADD COLUMN ccMedia INTEGER DEFAULT NULL")
        }
    }
}
