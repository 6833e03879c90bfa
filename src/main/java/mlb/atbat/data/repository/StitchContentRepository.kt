/*
 * Fetches archive games from the stitch service by slug and maps each one to an SVOD Highlight.
 * Any unsuccessful HTTP response or a missing body becomes a NetworkException. Missing result data
 * gives an empty list. The image for each highlight comes from the shortest poster cut.
 */
package mlb.atbat.data.repository

import mlb.atbat.data.model.ArchiveGameResponse
import mlb.atbat.data.network.StitchServiceApi
import mlb.atbat.domain.enumerable.HighlightType
import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.model.Cuts
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.model.HighlightImage
import mlb.atbat.domain.repository.StitchRepository
import org.joda.time.DateTime

class StitchContentRepository(private val stitchApi: Lazy<StitchServiceApi>) : StitchRepository {

    override suspend fun getArchiveGames(archiveSlug: String): List<Highlight> {
        val response = stitchApi.value.searchByArchive(archiveGamesSlug = archiveSlug)
        // The response message from the failed call becomes the exception text.
        if (!response.isSuccessful) {
            throw NetworkException(response.message())
        }
        val body = response.body()
            ?: throw NetworkException("Archive stitch response is empty, no data available")
        // A null result or null games list returns an empty list rather than throwing, unlike a
        // missing body.
        return body.result?.games?.map(::convertSearchResultToHighlight) ?: emptyList()
    }

    /**
     * contentDate is the game date parsed by Joda DateTime and stored as epoch milliseconds.
     */
    private fun convertSearchResultToHighlight(game: ArchiveGameResponse.ArchiveGame) = Highlight(
        title = game.title,
        description = game.description,
        gamePk = game.gamePk,
        contentDate = DateTime(game.gameDate).millis,
        image = convertPosterToHighlightImage(game.poster),
        type = HighlightType.SVOD
    )

    /**
     * The cut with the smallest height wins, and a null height counts as 0; for heights 720, null
     * and 360 the null-height cut is chosen. An empty poster list gives a null image, and only the
     * low-res source is filled.
     */
    private fun convertPosterToHighlightImage(poster: List<ArchiveGameResponse.ImageCuts>) = poster
        .minByOrNull { it.height ?: 0 }
        ?.let { HighlightImage(cuts = Cuts(srcLowRes = it.src, srcHighRes = null)) }

    private fun parseErrorCode(code: Int): String {
        val message: String = when (code) {
            400 -> "Invalid request"
            401 -> "Unauthorized"
            403 -> "Forbidden"
            404 -> "Not found"
            500 -> "Internal service error"
            else -> "Unknown error encountered"
        }
        return "Stitch Service request failed - $message"
    }
}
