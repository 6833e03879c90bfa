/*
 * Picks one game video feed from a list. It filters by media state, type and permissions, and
 * drops blacked-out feeds when at least one feed that is not blacked out remains. It then prefers
 * the favorite team's feed, with the favorite ranked from the two constructor priorities. Failing
 * that, it takes home, then away, then the first remaining feed. A team counts as a favorite only
 * when its priority is below 100, and the lower number wins.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.model.ParcelableGameEpg
import mlb.atbat.domain.model.MediaFeedType
import mlb.atbat.domain.model.filterMediaState
import mlb.atbat.domain.model.filterMediaType
import mlb.atbat.domain.model.filterPermissions
import mlb.atbat.util.runtimeException
import timber.log.Timber

@Deprecated("use GetGameMediaUseCase")
class VideoFeedSelector(
        val awayTeamPriority: Int,
        val homeTeamPriority: Int
) {

    @Throws(EmptyVideoFeedsListException::class)
    fun selectVideo(allFeeds: List<ParcelableGameEpg>): ParcelableGameEpg {
        val playableFeeds = allFeeds.filterMediaState().filterMediaType().filterPermissions()
        // Blacked out feeds are dropped only if at least one feed is not blacked out
        val actualPlayableFeeds =
                if (playableFeeds.isNotEmpty() && playableFeeds.any { it.permissions.isBlackedOut != true }) {
                    playableFeeds.filter { it.permissions.isBlackedOut != true }
                } else {
                    playableFeeds
                }
        // Reached when the input is empty or every feed fails the filters.
        if (actualPlayableFeeds.isEmpty()) {
            throw EmptyVideoFeedsListException("Empty video feed list detected!")
        } else {
            when {
                // Each branch also checks that a feed of that side exists, so a favorite without a
                // feed falls through to the generic order below.
                homeTeamIsHigherFavorite(actualPlayableFeeds) -> getHomeFeed(actualPlayableFeeds)?.let {
                    return it
                }
                awayTeamIsHigherFavorite(actualPlayableFeeds) -> getAwayFeed(actualPlayableFeeds)?.let {
                    return it
                }
            }
            // With no usable favorite, home beats away: feeds [AWAY, HOME] return the HOME one.
            getHomeFeed(actualPlayableFeeds)?.let {
                return it
            } ?: getAwayFeed(actualPlayableFeeds)?.let {
                return it
            } ?: run {
                Timber.e(runtimeException("Could not find a matching feed"))
                // Reached only when no remaining feed is typed HOME or AWAY; the error is logged,
                // but the first feed is still returned rather than thrown.
                return actualPlayableFeeds[0]
            }
        }
    }

    /*
     * Determines if the favorite team is playing.
     */
    private fun homeTeamIsHigherFavorite(videoFeeds: List<ParcelableGameEpg>): Boolean {
        return favoriteTeam() == FavoriteTeam.HOME_TEAM && homeTeamIsPlaying(videoFeeds)
    }

    /*
     * Determines if the favorite team is playing.
     */
    private fun awayTeamIsHigherFavorite(videoFeeds: List<ParcelableGameEpg>): Boolean {
        return favoriteTeam() == FavoriteTeam.AWAY_TEAM && awayTeamIsPlaying(videoFeeds)
    }


    enum class FavoriteTeam {
        HOME_TEAM, AWAY_TEAM, NO_FAVORITE
    }


    fun favoriteTeam(): FavoriteTeam {
        return if (awayTeamIsInFavoritesList() && homeTeamIsInFavoritesList()) {
            // Ties go to home: priorities away 3 and home 3 give HOME_TEAM, while away 2 and home
            // 5 give AWAY_TEAM.
            if (awayTeamPriority < homeTeamPriority) FavoriteTeam.AWAY_TEAM else FavoriteTeam.HOME_TEAM
        } else if (homeTeamIsInFavoritesList()) {
            FavoriteTeam.HOME_TEAM
        } else if (awayTeamIsInFavoritesList()) {
            FavoriteTeam.AWAY_TEAM
        } else FavoriteTeam.NO_FAVORITE
    }

    private fun getHomeFeed(homeFeeds: List<ParcelableGameEpg>): ParcelableGameEpg? {
        return firstFeedWithFeedType(homeFeeds, MediaFeedType.HOME)
    }

    private fun getAwayFeed(awayFeeds: List<ParcelableGameEpg>): ParcelableGameEpg? {
        return firstFeedWithFeedType(awayFeeds, MediaFeedType.AWAY)
    }

    private fun firstFeedWithFeedType(feeds: List<ParcelableGameEpg>, feedType: MediaFeedType): ParcelableGameEpg? {
        // Filtering keeps list order, so the earliest feed of that type is the one chosen.
        val filteredGames = feeds.filter { it.feedType == feedType }
        return if (filteredGames.isEmpty())
            null
        else
            filteredGames.first()
    }

    // Because this is using priority and the priority value is 100 when a team is not in your favorite list
    private fun homeTeamIsInFavoritesList(): Boolean {
        return homeTeamPriority < 100
    }

    // Because this is using priority and the priority value is 100 when a team is not in your favorite list
    private fun awayTeamIsInFavoritesList(): Boolean {
        return awayTeamPriority < 100
    }

    private fun homeTeamIsPlaying(videoFeeds: List<ParcelableGameEpg>) = videoFeeds.any { it.feedType == MediaFeedType.HOME }

    private fun awayTeamIsPlaying(videoFeeds: List<ParcelableGameEpg>) = videoFeeds.any { it.feedType == MediaFeedType.AWAY }
}
