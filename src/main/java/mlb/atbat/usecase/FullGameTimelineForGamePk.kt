/*
 * Assembles a game timeline by fetching completed plays and inning milestones for one game, then
 * wrapping both in a GameTimeline. Each fetch logs its failure and returns an empty list, so a
 * failing source leaves that part of the timeline empty rather than failing the call.
 */
package mlb.atbat.usecase

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.domain.model.AbilityRequest
import mlb.atbat.domain.model.GameTimeline
import mlb.atbat.domain.model.Milestone
import mlb.atbat.domain.model.Play
import mlb.atbat.domain.repository.ContentRepository
import mlb.atbat.domain.repository.MediaContentRepository
import mlb.atbat.domain.repository.SingleGameRepository
import mlb.atbat.usecase.config.ShouldUseMlbExperienceUseCase
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Builds the game timeline from the game's completed plays and its inning milestones.
 */
@OpenForTesting
class FullGameTimelineForGamePk(
    private val liveGameRepository: SingleGameRepository,
    private val bamMediaContentRepository: MediaContentRepository,
    private val mlbContentRepository: ContentRepository,
    private val userAbility: UserAbility,
    private val shouldUseMlbExperienceUseCase: ShouldUseMlbExperienceUseCase,
) {
    /**
     * Start and current times are only set for live games when both are given.
     */
    suspend operator fun get(
        gamePk: String,
        mediaId: String,
        isLive: Boolean,
        gameStartTimeOverride: Long?,
        currentTime: Long?,
    ): GameTimeline {
        // coroutineScope returns only after its async child finishes, so the plays fetch completes
        // before the milestones fetch starts.
        val playsRequest = coroutineScope { async { getPlays(gamePk) } }
        val milestonesRequest = coroutineScope { async { getInningMilestones(gamePk, mediaId) } }

        val plays = playsRequest.await()
        val milestones = milestonesRequest.await()

        // If any of the three conditions fails, for example a live game with a null currentTime,
        // the two-argument timeline is built instead.
        return if (isLive && gameStartTimeOverride != null && currentTime != null) {
            GameTimeline(
                plays,
                milestones,
                DateTime(gameStartTimeOverride),
                DateTime(currentTime),
            )
        } else {
            GameTimeline(plays, milestones)
        }
    }

    suspend fun getPlays(gamePk: String): List<Play> {
        return try {
            // Only plays whose isComplete is exactly true are kept, so null and false are both
            // dropped.
            liveGameRepository.getPlays(gamePk)
                .filter { it.isComplete == true }
        } catch (exception: Exception) {
            Timber.e(exception, "Error fetching plays")
            return emptyList()
        }
    }

    suspend fun getInningMilestones(gamePk: String, mediaId: String): List<Milestone> {
        return try {
            // A null token is only used in the other source's branch, where the !! throws and the
            // catch below turns that into an empty list.
            val auth = userAbility.getOrFallback(AbilityRequest.Premium()).firstOrNull()
            if (shouldUseMlbExperienceUseCase()) {
                mlbContentRepository.milestones(mediaId = mediaId)
            } else {
                val media = bamMediaContentRepository.getContentForGame(
                    gamePk = gamePk.toInt(),
                    authTokenProvider = auth!!,
                )
                // If no airing has a matching mediaId, the milestones are empty.
                val currentAiring = media.airings.firstOrNull { it.mediaId == mediaId }
                currentAiring?.milestones ?: emptyList()
            }
        } catch (error: Throwable) {
            Timber.e(error, "Error fetching inning milestones")
            return emptyList()
        }
    }
}
