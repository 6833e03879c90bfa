/*
 * Kotlinx serialization models for an archive games response: a nullable result holds a nullable
 * list of games, and each game carries poster image cuts.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
class ArchiveGameResponse (
    val result: ArchiveGameResponse.Result?
) {
    /**
     * Every field defaults to null, so image entries with missing keys still decode.
     */
    @Serializable
    data class ImageCuts(
        val aspectRatio: String? = null,
        val width: Int? = null,
        val height: Int? = null,
        val src: String? = null
    )

    @Serializable
    data class Result(
        val games: List<ArchiveGame>?
    )

    /**
     * poster is neither nullable nor defaulted, so each game entry must supply it for decoding to
     * succeed.
     */
    @Serializable
    data class ArchiveGame(
        val gamePk: Int,
        val title: String?,
        val slug: String?,
        val description: String?,
        val gameDate: String?,
        val poster: List<ImageCuts>
    )
}
