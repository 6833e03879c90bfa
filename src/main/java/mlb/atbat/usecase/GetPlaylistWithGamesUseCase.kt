/*
 * Turns a date into a flow of WatchContents, with one featured item and a list of rows. The
 * playlists are loaded once, when invoke is called. They come from the first favorite team's
 * playlist or from all playlists, and a single default GAME playlist is used if loading fails.
 * Each EPG resource the flow emits is then mapped on its own. getFeatured picks the featured item,
 * removeFeaturedGame removes that game from the games list, the featured ids are fetched as
 * highlights, getRows builds the rows, and a featured game finally gets a thumbnail from the image
 * repository. The playlistFailure captured here is shared by every emission, so each emitted
 * WatchContents reports the same playlist error.
 */
package mlb.atbat.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import mlb.atbat.domain.enumerable.MediaState
import mlb.atbat.domain.enumerable.PlaylistDisplayType
import mlb.atbat.domain.enumerable.PlaylistType
import mlb.atbat.domain.exception.WatchContentsError
import mlb.atbat.domain.exception.WatchContentsError.EpgFailure
import mlb.atbat.domain.exception.WatchContentsError.PlaylistFailure
import mlb.atbat.domain.model.Game as GameDto
import mlb.atbat.domain.model.GamesHeroAndFeatured
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.model.HighlightPlaylistDefinition
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.WatchContents
import mlb.atbat.domain.model.WatchContents.Featured
import mlb.atbat.domain.model.WatchContents.Featured.Error as CiError
import mlb.atbat.domain.model.WatchContents.Featured.Game
import mlb.atbat.domain.model.WatchContents.Featured.Highlight as HighlightVideo
import mlb.atbat.domain.model.WatchContents.WatchRow
import mlb.atbat.domain.model.WatchContents.WatchRow.MixedContentGame
import mlb.atbat.domain.model.WatchContents.WatchRow.Playlist
import mlb.atbat.domain.model.WatchPlaylists
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.domain.repository.PlaylistsRepository
import mlb.atbat.domain.repository.featured.FeaturedImageRepository
import mlb.atbat.util.Resource
import mlb.atbat.util.runtimeException

import org.joda.time.LocalDate

import timber.log.Timber

class GetPlaylistWithGamesUseCase(
    private val playlistsRepository: PlaylistsRepository,
    private val editorialVideosRepository: EditorialVideosRepository,
    private val favoriteTeams: FavoriteTeams,
    private val featuredImageRepository: FeaturedImageRepository,
    private val watchGamesByEpg: WatchGamesByEpg
) {
    /**
     * The playlist work runs now, before the flow is collected, so every emission and any later
     * collection reuses the same playlists.
     */
    suspend operator fun invoke(
        date: LocalDate,
        hideSpoilers: Boolean = false,
        includeMixedContent: Boolean = false
    ): Flow<WatchContents> {
        // This is assigned only inside the getOrElse fallback and is read by each mapped emission
        // to choose between the error shapes.
        var playlistFailure: WatchContentsError? = null

        // runCatching turns any throw from the favorite-team lookup or either repository call into
        // the fallback below.
        val playlistResult = kotlin.runCatching {
            // Only the first favorite team is used, and when there is none the elvis falls back to
            // all playlists.
            val team = favoriteTeams.get().firstOrNull()
            team?.let { playlistsRepository.getPlaylistForTeam(it.id) } ?: playlistsRepository.getAllPlaylists()
        }

        // Playlist errors fall back to a single default games playlist
        val playlists =
            playlistResult.getOrElse {
                playlistFailure = PlaylistFailure

                // A single GAME playlist keeps a games row available. Its featured list is empty,
                // so getFeatured's last branch yields CiError when there are no games and no hero.
                WatchPlaylists(
                    items =
                        listOf(
                            HighlightPlaylistDefinition(
                                name = "Games",
                                url = "",
                                type = PlaylistType.GAME,
                                displayType = PlaylistDisplayType.GAME,
                                hideSpoilers = false
                            )
                        ),
                    featured = emptyList()
                )
            }

        // The map lambda can suspend, so the repository calls below run again for every emitted
        // resource.
        return watchGamesByEpg.getGamesHeroAndFeaturedByDateFlow(date).map { resource ->
            if (resource.status == Resource.Status.ERROR && playlistFailure == null) {
                // The EPG failed but the playlists loaded. Non-game playlist rows still appear,
                // and the empty game row is sorted last by getRows.
                return@map WatchContents(
                    featured = CiError,
                    rows = getRows(emptyList(), emptyList(), playlists, includeMixedContent),
                    watchContentsErrors = listOf(EpgFailure)
                )
            } else if (resource.status == Resource.Status.ERROR && playlistFailure != null) {
                // Both sources failed, so no rows are built and both errors are reported, EPG
                // first.
                return@map WatchContents(
                    featured = CiError,
                    rows = emptyList(),
                    watchContentsErrors = listOfNotNull(EpgFailure, playlistFailure)
                )
            }

            // Without any GAME playlist, the games and featured ids are dropped but the hero is
            // kept, so a hero highlight can still be featured.
            val data =
                if (playlists.items.any { it.type == PlaylistType.GAME }) {
                    // resource.data may be null here, for example in a non-error status without
                    // data. The elvis operators below then give empty lists.
                    resource.data
                } else {
                    GamesHeroAndFeatured(emptyList(), resource.data?.hero, emptyList())
                }

            val games = data?.games ?: emptyList()

            // The featured item is resolved before the rows are built, because the featured game
            // must be filtered out of them.
            val heroAndFeaturedThumbnailsInjected = getFeatured(games, data?.hero, playlists)

            // Example: if the games are [A, B] and A is featured, the rows receive only [B], so A
            // is not shown twice.
            val filteredGamesArray = removeFeaturedGame(games, heroAndFeaturedThumbnailsInjected)

            // Each featured id that fails to load is logged and skipped, and the remaining
            // highlights keep their order.
            val nonHeroGamesAsWatchVideos: List<Highlight> =
                data?.featured?.mapNotNull { id ->
                    try {
                        editorialVideosRepository.getVideo(id)
                    } catch (e: Exception) {
                        Timber.e(e, "Unable to retrieve featured content from $id")
                        null
                    }
                } ?: emptyList()

            val rows = getRows(filteredGamesArray, nonHeroGamesAsWatchVideos, playlists, includeMixedContent)

            // Only a Game gets a thumbnail lookup. Highlight and error items pass through
            // unchanged.
            val featured =
                if (heroAndFeaturedThumbnailsInjected is Game) {
                    getThumbnailFromGameRepo(heroAndFeaturedThumbnailsInjected, hideSpoilers)
                } else {
                    heroAndFeaturedThumbnailsInjected
                }

            // On success, the errors list holds only the playlist failure if there was one, and is
            // otherwise empty.
            WatchContents(
                featured = featured,
                rows = rows,
                watchContentsErrors = listOfNotNull(
                    playlistFailure
                )
            )
        }
    }

    /**
     * Looks up the image group by gamePk and passes both teams' favorite priorities to
     * FeaturedImageSelector, using NO_PRIORITY when a team is missing. When there is no group, the
     * same featured instance is returned.
     */
    internal suspend fun getThumbnailFromGameRepo(
        featured: Game,
        hideSpoilers: Boolean
    ): Game {
        val featuredImageGroup = featuredImageRepository.getFeaturedImageGroup(featured.game.gamePk)

        val game = featured.game

        if (featuredImageGroup != null) {
            val thumbnail = FeaturedImageSelector(
                featuredImageGroup,
                game.homeTeam?.favoritePriority ?: Team.NO_PRIORITY,
                game.awayTeam?.favoritePriority ?: Team.NO_PRIORITY
            ).selectThumbnail(hideSpoilers)
            val newFeaturedGame = game.copy(thumbnail = thumbnail)
            // The epg value is copied over explicitly from the original game, so the new game
            // carries the same epg.
            newFeaturedGame.epg.set(game.epg.get())
            return Game(newFeaturedGame, featured.team, featured.stream)
        } else {
            return featured
        }
    }

    /**
     * Tries the hero highlight first, then the first game, then the first featured playlist's url.
     * If all of these fail it returns CiError. A failed hero fetch falls through to the game
     * branch instead of erroring.
     */
    internal suspend fun getFeatured(
        games: List<GameDto>,
        hero: String?,
        playlists: WatchPlaylists
    ): Featured {
        val heroHighlight: Highlight? =
            hero?.let { h ->
                try {
                    editorialVideosRepository.getVideo(h)
                } catch (e: Exception) {
                    Timber.e(e, "Unable to retrieve hero highlight from $h")
                    null
                }
            }

        if (heroHighlight != null) {
            return HighlightVideo(heroHighlight)
        } else if (games.isNotEmpty()) {
            // Only the first game in list order is considered for the featured slot.
            val featuredGame = games[0]
            val awayTeam = featuredGame.awayTeam
            val homeTeam = featuredGame.homeTeam

            // A stream counts only when the show's hasShow is true, a GameStreamElement with a
            // matching vid exists, and its mediaState is PRE_GAME_SHOW. In every other case it
            // becomes null.
            var preAwayGameStreamElement = featuredGame.prePostShows?.away?.preGame?.let { if (it.hasShow) getStreamElementById(featuredGame,it.contentId) else null }

            if (preAwayGameStreamElement != null) {
                if (preAwayGameStreamElement.mediaState != MediaState.PRE_GAME_SHOW) {
                    preAwayGameStreamElement = null
                }
            }

            var postAwayGameStreamElement = featuredGame.prePostShows?.away?.postGame?.let { if (it.hasShow) getStreamElementById(featuredGame,it.contentId) else null }

            if (postAwayGameStreamElement != null) {
                if (postAwayGameStreamElement.mediaState != MediaState.POST_GAME_SHOW) {
                    postAwayGameStreamElement = null
                }
            }

            // For each side, a live pre-game show is preferred over a post-game show.
            val awayGameStreamElement = preAwayGameStreamElement ?: postAwayGameStreamElement

            var preHomeGameStreamElement = featuredGame.prePostShows?.home?.preGame?.let { if (it.hasShow) getStreamElementById(featuredGame,it.contentId) else null }

            if (preHomeGameStreamElement != null) {
                if (preHomeGameStreamElement.mediaState != MediaState.PRE_GAME_SHOW) {
                    preHomeGameStreamElement = null
                }
            }

            var postHomeGameStreamElement = featuredGame.prePostShows?.home?.postGame?.let { if (it.hasShow) getStreamElementById(featuredGame,it.contentId) else null }

            if (postHomeGameStreamElement != null) {
                if (postHomeGameStreamElement.mediaState != MediaState.POST_GAME_SHOW) {
                    postHomeGameStreamElement = null
                }
            }

            val homeGameStreamElement = preHomeGameStreamElement ?: postHomeGameStreamElement

            return if (awayTeam != null && homeTeam != null) {
                // A favoritePriority of exactly 100 counts as not favored, and any other value
                // counts as favored.
                val awayTeamIsFavored = awayTeam.favoritePriority != 100
                val homeTeamIsFavored = homeTeam.favoritePriority != 100

                // Example: the away team is favored with a stream and home has none, so the away
                // stream is chosen. If neither side has a stream, the plain game is featured with
                // no team or stream.
                when {
                    (awayTeamIsFavored && awayGameStreamElement != null && homeGameStreamElement == null) -> {
                        Game(featuredGame, awayTeam, awayGameStreamElement)
                    }
                    (homeTeamIsFavored && homeGameStreamElement != null && awayGameStreamElement == null) -> {
                        Game(featuredGame, homeTeam, homeGameStreamElement)
                    }
                    (!awayTeamIsFavored && awayGameStreamElement != null && !homeTeamIsFavored && homeGameStreamElement == null) -> {
                        // away team isn't marked favorite, but their game is available
                        Game(featuredGame, awayTeam, awayGameStreamElement)
                    }
                    (!awayTeamIsFavored && awayGameStreamElement == null && !homeTeamIsFavored && homeGameStreamElement != null) -> {
                        // away team isn't marked favorite, but their game isn't available
                        Game(featuredGame, homeTeam, homeGameStreamElement)
                    }
                    (awayGameStreamElement != null && homeGameStreamElement != null) -> {
                        // When both sides have streams, the lower favoritePriority wins. Example:
                        // home 3 and away 1 picks away. sortedBy is stable, so a tie picks home
                        // because home is listed first.
                        val (team, streamElement) = listOf(homeTeam to homeGameStreamElement, awayTeam to awayGameStreamElement)
                            .sortedBy { it.first.favoritePriority }
                            .first()
                        Game(
                            featuredGame,
                            team,
                            streamElement
                        )
                    }
                    else -> {
                        Game(featuredGame)
                    }
                }
            } else {
                // A team can only be chosen when both teams are present, so here the plain game is
                // featured.
                Timber.e(runtimeException("Team information is unavailable. Defaulting to featured game."))
                Game(featuredGame)
            }
        } else {
            // This branch is reached only when there is no hero and no games. A null or empty
            // featured list returns CiError at once.
            val nonHeroPlaylist = playlists.featured?.firstOrNull() ?: return CiError
            // A null url skips the fetch and leads to CiError, and so does a failed fetch.
            val nonHeroHighlight: Highlight? = nonHeroPlaylist.url?.let { h ->
                try {
                    editorialVideosRepository.getVideo(h)
                } catch (e: Exception) {
                    Timber.e(e, "Unable to retrieve featured highlight from $h")
                    null
                }
            }
            return if (nonHeroHighlight != null) {
                HighlightVideo(nonHeroHighlight)
            } else {
                CiError
            }
        }
    }

    /**
     * Builds one row per playlist, in playlist order. VOD, SVOD, ARCHIVE and SLIVE definitions are
     * wrapped as they are. GAME becomes a mixed row, with the featured highlights placed before
     * the games, or a plain game row.
     */
    internal fun getRows(
        games: List<GameDto>,
        nonHeroFeatured: List<Highlight>,
        playlists: WatchPlaylists,
        includeMixedContent: Boolean
    ): List<WatchRow> {
        return playlists.items.map { playlist ->
            when (playlist.type) {
                PlaylistType.VOD,
                PlaylistType.SVOD,
                PlaylistType.ARCHIVE,
                PlaylistType.SLIVE -> {
                    Playlist(playlist)
                }
                PlaylistType.GAME -> {
                    if (includeMixedContent) {
                        MixedContentGame(
                            games = nonHeroFeatured + games,
                            title = playlist.name
                        )
                    } else {
                        WatchContents.WatchRow.Game(
                            games = games,
                            title = playlist.name
                        )
                    }
                }
            }
        // Game rows go last when there are no games
        }.sortedBy { if (it is WatchContents.WatchRow.Game && games.isEmpty()) 1 else 0 }
    }

    /**
     * Drops the game whose gamePk matches a featured Game. When the featured item is not a Game,
     * every game is kept.
     */
    internal fun removeFeaturedGame(
        games: List<GameDto>,
        featured: Featured
    ): List<GameDto> {
        return games.filterNot {
            featured is Game && featured.game.gamePk == it.gamePk
        }
    }

    /**
     * Takes the first stream whose vid equals contentId and returns it only if it is a
     * GameStreamElement. Otherwise it returns null, including when streams is null.
     */
    private fun getStreamElementById(featuredGame: GameDto, contentId: String?): GameStreamElement? {
        val preGameVid = featuredGame.streams?.firstOrNull { it.vid == contentId }

        return if (preGameVid is GameStreamElement) preGameVid else null
    }
}
