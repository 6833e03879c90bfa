package mlb.atbat.data.repository.migration.local

import android.content.SharedPreferences
import org.json.JSONArray
import org.koin.core.annotation.Factory
import timber.log.Timber

/**
 * Concrete implementation of [LocalDataMigrationDataSource] which uses a [SharedPreferences]
 * instance to access locally stored data from a previous version of the app.
 */
@Factory
class LocalDataMigrationDataSourceImpl(
    private val sharedPreferences: SharedPreferences
) : LocalDataMigrationDataSource {

    override suspend fun favoriteTeamsMigrationIsComplete(): Boolean {
        // Any exception while reading the flag reads as "not complete", so the migration is
        // attempted again rather than failing.
        return runCatching {
            sharedPreferences.getBoolean(
                FAV_TEAM_MIGRATION_COMPLETE,
                false
            )
        }.getOrElse { false }
    }

    override suspend fun getFavoriteTeamIdList(): List<Int> {
        return runCatching {
            // The default is the string "[]", so a missing key parses to an empty JSONArray and
            // returns an empty list.
            sharedPreferences.getString(
                LEGACY_FAV_TEAMS_KEY,
                emptyList<Int>().toString()
            )
        }.map { favList ->
            JSONArray(favList).toList()
        }.getOrElse {
            // Malformed JSON or one non-integer entry discards the whole list, not just that
            // entry.
            Timber.e(it, "Failed fetching legacy favorite teams list")
            emptyList()
        }
    }

    override suspend fun setFavoriteTeamMigrationIsComplete(isComplete: Boolean) {
        runCatching {
            // apply() persists asynchronously, so a later disk write failure is not caught here.
            sharedPreferences.edit().putBoolean(FAV_TEAM_MIGRATION_COMPLETE, isComplete).apply()
        }.onFailure { Timber.e(it, "Failed saving favorite teams migration complete flag") }
    }

    /**
     * Converts a [JSONArray] to a [List] of [Int] values based on parseInt of the string from the array at index.
     */
    private fun JSONArray.toList(): List<Int> {
        val list = mutableListOf<Int>()
        val size = length()
        // Each entry is read as a string and then parsed, so quoted and bare integers both work.
        // For example, ["108",147] gives [108, 147].
        repeat(size) { index ->
            val entry = getString(index)
            list.add(entry.toInt())
        }
        return list
    }

    companion object {
        /**
         * Flag that will be stored in [sharedPreferences] to determine if we've already attempted to
         * migrate saved favorite teams.
         */
        const val FAV_TEAM_MIGRATION_COMPLETE = "favorite_team_migration_complete"

        /**
         * Key used to lookup a stored [LEGACY_FAV_TEAMS_KEY] from the previous version of the app.
         */
        const val LEGACY_FAV_TEAMS_KEY = "favoriteTeamPref"

        /**
         * Key used to lookup a stored [NOTIFICATION_KEY] from the previous version of the app.
         */
        const val NOTIFICATION_KEY = "NotifcationGlobalSw"
    }

}
