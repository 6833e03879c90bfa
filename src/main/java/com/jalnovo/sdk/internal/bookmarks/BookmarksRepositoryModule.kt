/*
 * Provides the Room bookmarks database and its DAO. The database is kept in a field of this
 * object, so every caller in the process shares one instance, and a null Context makes both
 * providers return null.
 */
package com.jalnovo.sdk.internal.bookmarks

import android.content.Context
import androidx.room.Room
import com.bamtech.shadow.dagger.Module
import com.bamtech.shadow.dagger.Provides
import com.jalnovo.sdk.bookmarks.storage.BookmarksDao
import com.jalnovo.sdk.bookmarks.storage.BookmarksDatabase

@Module
object BookmarksRepositoryModule {

    @Volatile
    private var db: BookmarksDatabase? = null

    @Provides
    @JvmStatic
    fun bookmarksDatabase(context: Context?): BookmarksDatabase? {
        // Double-checked locking: the volatile read skips the lock once db is set, and the second
        // check inside the lock stops two threads from both building a database.
        if (db == null) {
            synchronized(this) {
                if (db == null) {
                    // With a null context db stays null, so a later call that has a context can
                    // still build it.
                    db = context?.let {
                        Room.databaseBuilder(it, BookmarksDatabase::class.java, "db_offline_bookmarks")
                            .addMigrations(*DatabaseMigrations.fetch())
                            .build()
                    }
                }
            }
        }
        return db
    }

    @Provides
    @JvmStatic
    fun bookmarkDao(database: BookmarksDatabase?): BookmarksDao? = database?.bookmarksDao()
}
