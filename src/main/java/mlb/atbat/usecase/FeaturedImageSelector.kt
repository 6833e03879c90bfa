/*
 * Chooses between the home and away team images of a FeaturedImageGroup, based on two favorite
 * priorities. A priority below 100 marks a favorite team. When both teams are favorites, the lower
 * number wins and a tie goes to home. The same team choice drives both the image URL and the
 * thumbnail.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.model.featured.FeaturedImageGroup
import mlb.atbat.domain.model.media.Thumbnail

class FeaturedImageSelector(
    private val featuredImageGroup: FeaturedImageGroup,
    private val homeTeamPriority: Int,
    private val awayTeamPriority: Int,
) {
    enum class FavoriteTeam { HOME_TEAM, AWAY_TEAM, NO_FAVORITE }

    private fun homeTeamIsInFavoritesList(): Boolean {
        return homeTeamPriority < 100
    }

    private fun awayTeamIsInFavoritesList(): Boolean {
        return awayTeamPriority < 100
    }

    private fun favoriteTeam() =
        when {
            awayTeamIsInFavoritesList() && homeTeamIsInFavoritesList() -> {
                // For example, away 2 and home 5 gives AWAY_TEAM, while away 5 and home 5 gives
                // HOME_TEAM.
                if (awayTeamPriority < homeTeamPriority)
                    FavoriteTeam.AWAY_TEAM
                else
                    FavoriteTeam.HOME_TEAM
            }
            homeTeamIsInFavoritesList() -> FavoriteTeam.HOME_TEAM
            awayTeamIsInFavoritesList() -> FavoriteTeam.AWAY_TEAM
            else -> FavoriteTeam.NO_FAVORITE
        }

    fun selectImage(): String? {
        // Only AWAY_TEAM picks the away image; HOME_TEAM and NO_FAVORITE both use the home one.
        return if (favoriteTeam() == FavoriteTeam.AWAY_TEAM) {
            featuredImageGroup.current.away.imageUrl
        } else {
            featuredImageGroup.current.home.imageUrl
        }
    }

    /**
     * useFallback swaps the current pair for the fallback pair; the team choice stays the same.
     */
    fun selectThumbnail(useFallback: Boolean): Thumbnail {
        return if (favoriteTeam() == FavoriteTeam.AWAY_TEAM) {
            if (useFallback) featuredImageGroup.fallback.away else featuredImageGroup.current.away
        } else {
            if (useFallback) featuredImageGroup.fallback.home else featuredImageGroup.current.home
        }
    }
}
