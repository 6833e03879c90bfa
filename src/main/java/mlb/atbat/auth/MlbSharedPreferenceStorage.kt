package mlb.atbat.auth

import android.content.SharedPreferences
import com.google.gson.Gson
import com.okta.oidc.storage.OktaStorage
import mlb.atbat.auth.config.OktaMigrationConfig
import timber.log.Timber

/**
 * OktaStorage backed by SharedPreferences. A legacy Okta session is moved into the token response
 * key on the first read that finds that key missing.
 */
class MlbSharedPreferenceStorage(
        private val sharedPreferences: SharedPreferences,
        private val config: OktaMigrationConfig
) : OktaStorage {

    companion object {
        // key for data stored by the Okta Auth Foundation SDK
        const val TOKEN_RESPONSE_KEY = "TokenResponse"
        const val PROVIDER_CONFIG_KEY = "ProviderConfiguration"

        // key for old Okta Auth SDK
        // if not null, indicates we need to migrate the session
        const val LEGACY_OKTA_KEY = "OKTA_SESSION"

        // key for flag indicating that we have attempted to migrate a legacy okta token
        // this flag is checked every time we attempt to read the TOKEN_RESPONSE_KEY
        const val MIGRATION_IS_COMPLETE_KEY = "oktaMigrationIsComplete"
    }

    override fun save(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * Reading a missing token response is where a legacy session gets migrated, at most once.
     */
    override fun get(key: String): String? {
        val storedValue = sharedPreferences.getString(key, null)
        // Only a missing token response triggers migration; other keys and stored tokens are
        // returned as read.
        if (key == TOKEN_RESPONSE_KEY && storedValue == null) {
            // Once the flag is set, a missing token stays null and migration is not retried.
            if (sharedPreferences.getBoolean(MIGRATION_IS_COMPLETE_KEY, false)) {
                return storedValue
            }
            val migratedValue = migrateLegacyOktaSession()
            // Set even when nothing was found or migration failed, so migration runs at most once.
            sharedPreferences.edit().putBoolean(MIGRATION_IS_COMPLETE_KEY, true).apply()

            // Null when there was no legacy session or conversion failed.
            return migratedValue
        }
        return storedValue
    }

    override fun delete(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    private fun migrateLegacyOktaSession(): String? {
        // Parse or conversion errors are caught and logged, so get returns null instead of
        // throwing.
        val result = kotlin.runCatching {
            Timber.d("Migrating legacy okta session information")
            val legacyOktaToken: String? = sharedPreferences.getString(LEGACY_OKTA_KEY, null)
            legacyOktaToken?.let {
                convertLegacyOktaStringToTokenResponseJson(it).apply {
                    // Stored here so that later reads find the token directly.
                    sharedPreferences.edit().putString(TOKEN_RESPONSE_KEY, this).apply()
                    sharedPreferences.edit().putString(PROVIDER_CONFIG_KEY, config.getProviderConfig()).apply()
                }
            }
        }
        // Also logged when no legacy token exists, because that case succeeds with null.
        if (result.isSuccess) {
            Timber.d("Legacy token migration succeeded")
        }
        result.exceptionOrNull()?.let {
            Timber.e(it, "Legacy token migration failed")
        }
        return result.getOrNull()
    }

    private fun convertLegacyOktaStringToTokenResponseJson(legacyOktaSessionJson: String): String {
        val legacyOktaSessionSharedPreference = Gson().fromJson(legacyOktaSessionJson, OktaSessionSharedPreference::class.java)
        return Gson().toJson(legacyOktaSessionSharedPreference.toStorageToken())
    }

}
