package mlb.atbat.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.model.media.MediaElement
import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.util.Resource
import org.joda.time.LocalDate

class GetMixedContentScoreboardUseCase(
    private val watchGamesByEpg: WatchGamesByEpg,
    private val editorialVideosRepository: EditorialVideosRepository,
) {

    fun invoke(date: LocalDate): Flow<List<MediaElement>> {
        val gamesAndHighlights = watchGamesByEpg.getGamesHeroAndFeaturedByDateFlow(date)
        return gamesAndHighlights.map { result ->
            val content: List<MediaElement> = when (result.status) {
                // While loading, an empty list is emitted rather than nothing, so collectors still
                // receive a value for each upstream emission.
                Resource.Status.LOADING -> emptyList()
                // Throwing inside map ends the flow for collectors; the upstream throwable is kept
                // as the cause.
                Resource.Status.ERROR ->
                    throw Exception("[GetMixedContentScoreboardUseCase] There was an error fetching content!", result.throwable)

                else -> {
                    // Missing data or a missing featured list gives empty lists, so this branch
                    // never emits null.
                    val featured = getFeaturedHighlights(result.data?.featured) ?: emptyList()
                    val games: List<Game> = result.data?.games ?: emptyList()

                    // Featured highlights always come before games in the emitted list.
                    val elements: List<MediaElement> = featured.plus(games)
                    elements
                }
            }

            content
        }
    }

    /**
     * @return A list of [Highlight] that match the given [highlights] or null if [highlights] is null.
     * If a call to fetch a highlight fails, we ignore it so we can still try to show the other items.
     */
    suspend fun getFeaturedHighlights(highlights: List<String>?): List<Highlight>? {
        return highlights?.mapNotNull { highlightId ->
            runCatching { editorialVideosRepository.getVideo(highlightId) }.getOrNull()
        }
    }
}
