/*
 * Decodes a game's highlight content. The response nests three optional lists, each holding items
 * with an image and its playbacks. Every field defaults to null, so an absent JSON key decodes as
 * null.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

/**
 * Stats API game content (/api/v1/game/{gamePk}/content): the highlight lists of one game.
 */
@Serializable
data class GameHighlightResponse(
    val link: String? = null,
    val highlights: Highlights? = null
) {
    /**
     * Three separate lists sit under one object; any of them may be missing, and each is read on
     * its own.
     */
    @Serializable
    data class Highlights(
        val highlights: HighlightList? = null,
        val live: HighlightList? = null,
        val scoreboard: HighlightList? = null
    )

    @Serializable
    data class HighlightList(
        val items: List<HighlightItem>? = null
    )

    @Serializable
    data class HighlightItem(
        val id: String? = null,
        val state: String? = null,
        val title: String? = null,
        val description: String? = null,
        val duration: String? = null,
        val slug: String? = null,
        val image: Image? = null,
        val playbacks: List<Playback>? = null
    )

    /**
     * An image arrives as several cuts, each with its own width, height, aspect ratio and source.
     */
    @Serializable
    data class Image(
        val title: String? = null,
        val altText: String? = null,
        val cuts: List<Cut>? = null
    )

    @Serializable
    data class Cut(
        val aspectRatio: String? = null,
        val width: Int? = null,
        val height: Int? = null,
        val src: String? = null
    )

    /**
     * Each playback pairs a name with its url.
     */
    @Serializable
    data class Playback(
        val name: String? = null,
        val url: String? = null
    )
}
