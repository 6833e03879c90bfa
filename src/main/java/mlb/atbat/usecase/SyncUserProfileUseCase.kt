package mlb.atbat.usecase

import mlb.atbat.domain.enumerable.LoginState
import mlb.atbat.domain.repository.PlayerRepository
import mlb.atbat.domain.repository.UserPreferencesRepository
import mlb.atbat.domain.repository.UserRepository

class SyncUserProfileUseCase(
    val remoteUserPreferences: UserPreferencesRepository,
    val localUserPreferences: UserPreferencesRepository,
    val userRepository: UserRepository,
    val playerRepository: PlayerRepository
) {
    /**
     * invalidateCache reaches only the player and team list reads, not the captions or Do Not Sell
     * reads.
     */
    suspend operator fun invoke(invalidateCache: Boolean = false) {
        val remoteUserCaptionsEnabled = remoteUserPreferences.isCaptionsEnabled()
        val localUserCaptionsEnabled = localUserPreferences.isCaptionsEnabled()

        val remoteFollowedPlayerIds = remoteUserPreferences.getFollowedPlayerIds(invalidateCache)
        val localFollowedPlayerIds = localUserPreferences.getFollowedPlayerIds(invalidateCache)
        val remoteFavoriteTeamIds = remoteUserPreferences.getFavoriteTeamIds(invalidateCache)
        val localFavoriteTeamIds = localUserPreferences.getFavoriteTeamIds(invalidateCache)

        val userState = userRepository.getUserState()
        // Every read above still happens for users who are not logged in. Only the writes are
        // skipped.
        if (userState != LoginState.LOGGED_IN) {
            // only logged-in users are synced
            return
        }

        // Each property should have only one source of truth:
        // If a property is only tracked in one of local or remote settings, sync it;
        // If both keep track of the same property, use the remote setting
        // and update the local settings to match remote.

        // Captions
        if (remoteUserCaptionsEnabled != null) {
            // Remote wins whenever it holds any value, including false. Local is pushed up only
            // when remote is null.
            localUserPreferences.setCaptions(remoteUserCaptionsEnabled)
        } else localUserCaptionsEnabled?.let { remoteUserPreferences.setCaptions(it) }

        // Followed Players
        if (!remoteFollowedPlayerIds.isNullOrEmpty()) {
            // An empty remote list counts as unset, so it never clears local players. Local
            // players are pushed to remote instead.
            playerRepository.setFollowedPlayerIds(remoteFollowedPlayerIds)
        } else if (remoteFollowedPlayerIds.isNullOrEmpty() && !localFollowedPlayerIds.isNullOrEmpty()) {
            remoteUserPreferences.setFollowedPlayerIds(localFollowedPlayerIds)
        }

        // Favorite Teams
        if (!remoteFavoriteTeamIds.isNullOrEmpty()) {
            localUserPreferences.setFavoriteTeamIds(remoteFavoriteTeamIds.filterNotNull())
        } else if (remoteFavoriteTeamIds.isNullOrEmpty() && !localFavoriteTeamIds.isNullOrEmpty()) {
            remoteUserPreferences.setFavoriteTeamIds(localFavoriteTeamIds.filterNotNull())
        }

        // Do Not Sell
        remoteUserPreferences.getDoNotSell()?.let { localUserPreferences.setDoNotSell(it) }
    }
}
