package mlb.atbat.usecase.mvpd

import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GameType
import mlb.atbat.domain.model.StreamPermissions
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.usecase.AbilitiesAvailable
import mlb.atbat.util.hasAnyVideoAbility
import timber.log.Timber

class MvpdUrlForGameUseCase(
    val abilitiesAvailable: AbilitiesAvailable,
    val resources: ResourceRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
) {
    // MVPD: Multi Video Programming Distributor.
    // Returns the MVPD url from remote config for the game's type when the game has to be watched through an MVPD.
    suspend operator fun invoke(game: Game): String? {
        Timber.tag("GSTREAM").d("GameType: ${game.gameType}")
        val mvpdUrlForGameConfig = getMvpdUrlConfig(game.gameType)
        if (mvpdUrlForGameConfig == null) {
            return null
        } else {
            Timber.tag("GSTREAM").d("Found config: $mvpdUrlForGameConfig")
        }
        return if (isMvpd(game)) {
            val url = remoteConfigRepository.getString(mvpdUrlForGameConfig)
            Timber.tag("GSTREAM").d("MVPD url found for ${game.gameType}, $mvpdUrlForGameConfig : $url")
            url
        } else {
            null
        }
    }

    /**
     * A null game type gives no config, so invoke returns null without inspecting streams. The
     * All-Star Game has its own key, and every other type uses the postseason URL key.
     */
    private fun getMvpdUrlConfig(gameType: GameType?): FirebaseFeature? {
        return when (gameType) {
            null -> null
            GameType.ALL_STAR_GAME -> FirebaseFeature.MVPD_ASG_URL
            else -> FirebaseFeature.MVPD_POSTSEASON_URL
        }
    }

    private suspend fun isMvpd(game: Game): Boolean {
        // The game is affiliated with an MVPD, if the user has a video ability, the mvpdProvider is specified
        // and none of the playable video streams are entitled.
        val hasAbility = abilitiesAvailable.buildList().hasAnyVideoAbility()
        val mvpdProvider = game.streams?.find { it.streamPermissions is StreamPermissions.MvpdRequired }
            ?.streamPermissions?.mvpdProvider
        // Audio-only and blacked-out streams are dropped first, so an entitled but blacked-out
        // stream still counts as not entitled. Null streams leave this null, which counts as no
        // entitled stream.
        val hasEntitledStream = game.streams?.filter {
            !it.isAudioOnly && it.streamPermissions?.isBlackedOut != true
        }?.any {
            it.streamPermissions?.isEntitled == true
        }
        // All three must hold: a video ability, no entitled video stream, and a stream naming an
        // MVPD provider.
        return if (hasAbility && hasEntitledStream != true && mvpdProvider != null) {
            true
        } else {
            false
        }
    }
}
