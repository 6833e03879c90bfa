/*
 * Reads the captions setting from the local store only, and writes changes to the local store and
 * then the remote store, logging any failure instead of rethrowing it.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.repository.UserPreferencesRepository
import timber.log.Timber

class VideoCaptions(
    private val localUserPreferences: UserPreferencesRepository,
    private val remoteUserPreferences: UserPreferencesRepository,
) {

    suspend fun get(): Boolean? {
        return localUserPreferences.isCaptionsEnabled()
    }

    suspend fun setCaptions(captions: Boolean) {
        try {
            localUserPreferences.setCaptions(captions)
            // Runs only if the local write succeeded, so a remote failure leaves the local value
            // already updated.
            remoteUserPreferences.setCaptions(captions)
        } catch (e: Exception) {
            Timber.e(e, "Unable to store local video captions selection")
        }
    }
}
