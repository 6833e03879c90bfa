package mlb.atbat.data.repository

import mlb.atbat.data.R
import mlb.atbat.data.datasource.ForgeVideoListDataSource
import mlb.atbat.data.model.forge.ForgeItem
import mlb.atbat.data.model.forge.ForgePlaylistResponse
import mlb.atbat.data.model.forge.ForgeVideoItem
import mlb.atbat.data.model.forge.Thumbnail
import mlb.atbat.domain.enumerable.NamedResource
import mlb.atbat.domain.model.AbilityRequest
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.model.HighlightPlaylist
import mlb.atbat.domain.model.HighlightPlaylistDefinition
import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.usecase.UserAbility

class ForgeVideosRepository(
    private val forgeVideoListDataSource: ForgeVideoListDataSource,
    private val resourceRepository: ResourceRepository,
    private val userAbility: UserAbility
) : EditorialVideosRepository {

    override suspend fun getHighlightForSlug(slug: String): Highlight {
        // A missing URL resource becomes an empty string, which is still passed to getVideo.
        val url = resourceRepository.getString(
            NamedResource.DAPI_HIGHLIGHT_FROM_SLUG_URL,
            slug
        ).orEmpty()

        val videoItem = forgeVideoListDataSource.getVideo(url)

        // Unplayable items fail loudly here rather than returning a Highlight without playback.
        if (!videoItem.isPlayable) {
            throw RuntimeException("Video Highlight ${videoItem.slug} did not contain playback scenarios.")
        }

        // The resource value wins; the companion default applies only when the string is absent.
        val defaultLowResFormat = resourceRepository.getString(R.string.highlightsLowResFormat)
            ?: DEFAULT_HIGHLIGHT_LOW_RES_FORMAT

        val defaultHighResFormat = resourceRepository.getString(R.string.highlightsHighResFormat)
            ?: DEFAULT_HIGHLIGHT_HIGH_RES_FORMAT

        return videoItem.toHighlight(
            defaultLowResFormat = defaultLowResFormat,
            defaultHighResFormat = defaultHighResFormat
        )
    }

    override suspend fun getHighlightsFromUrl(url: String): List<Highlight> {
        // Unplayable items are skipped, so the list can be shorter than the response or empty.
        return forgeVideoListDataSource.getList(url).items.filter { it.isPlayable }.map {

            val lowResFormat = resourceRepository.getString(R.string.highlightsLowResFormat)
                ?: DEFAULT_HIGHLIGHT_LOW_RES_FORMAT

            val highResFormat = resourceRepository.getString(R.string.highlightsHighResFormat)
                ?: DEFAULT_HIGHLIGHT_HIGH_RES_FORMAT

            it.toHighlight(
                defaultLowResFormat = lowResFormat,
                defaultHighResFormat = highResFormat
            )
        }
    }

    override suspend fun getVideo(url: String): Highlight? {
        val videoFromItem = forgeVideoListDataSource.getItem(url)

        var parsedHeading: String? = null
        var parsedText: String? = null
        var parsedItemThumbnail: Thumbnail? = null

        // Only the first entry of each alternate-thumbnail list is used; a null or empty list
        // yields null.
        val holidayAltThumbnail = videoFromItem
            .references
            .alternateThumbnail2
            ?.firstOrNull()
            ?.altThumbnail
        val noHolidayAltThumbnail = videoFromItem
            .references
            .alternateThumbnail
            ?.firstOrNull()
            ?.altThumbnail
        // Only VSM content items carry their own heading, text and thumbnail
        if (videoFromItem.entityCode == VSM_CONTENTS) {
            videoFromItem.fields?.let {
                parsedHeading = it.heading
                parsedText = it.text
            }
            parsedItemThumbnail = videoFromItem.thumbnail
        }
        // If the ability check cannot decide, the user is treated as not paid.
        val isPaidUser = userAbility.checkOrFallback(
            AbilityRequest.Svod(),
            fallbackState = false
        )

        // Non-playable references are dropped and only the first remaining one is returned, so the
        // result is null when the item has no video references or none are playable.
        return videoFromItem.references.video?.filter { it.isPlayable }?.map {

            val lowResFormat = resourceRepository.getString(R.string.highlightsLowResFormat)
                ?: DEFAULT_HIGHLIGHT_LOW_RES_FORMAT

            val highResFormat = resourceRepository.getString(R.string.highlightsHighResFormat)
                ?: DEFAULT_HIGHLIGHT_HIGH_RES_FORMAT

            it.toHighlight(
                defaultLowResFormat = lowResFormat,
                defaultHighResFormat = highResFormat,
                itemHeading = parsedHeading,
                itemText = parsedText,
                itemThumbnail = parsedItemThumbnail,
                holidayAltThumbnail = holidayAltThumbnail,
                noHolidayAltThumbnail = noHolidayAltThumbnail,
                isPaidUser = isPaidUser,
            )
        }?.firstOrNull()
    }

    override suspend fun getHighlightsForPlaylist(playlistDefinition: HighlightPlaylistDefinition): HighlightPlaylist {
        // A definition without a URL cannot be fetched, so this fails before any ability check or
        // network call.
        val playlistUrl = playlistDefinition.url ?: throw IllegalArgumentException(
            "Playlist url not found in playlist definition",
        )

        val isPaidUser = userAbility.checkOrFallback(AbilityRequest.Svod(), false)
        val forgePlaylistResponse = forgeVideoListDataSource.getList(playlistUrl)

        val lowResFormat = resourceRepository.getString(R.string.highlightsLowResFormat)
            ?: DEFAULT_HIGHLIGHT_LOW_RES_FORMAT

        val highResFormat = resourceRepository.getString(R.string.highlightsHighResFormat)
            ?: DEFAULT_HIGHLIGHT_HIGH_RES_FORMAT

        return forgePlaylistResponse.toHighlightPlaylist(
            playlistDefinition = playlistDefinition,
            defaultLowResFormat = lowResFormat,
            defaultHighResFormat = highResFormat,
            isPaidUser = isPaidUser,
        )
    }

    companion object {
        const val formatPlaceholder = "{formatInstructions}"

        const val NO_PROTOCOL_START = "//"
        const val PROTOCOL = "https:"

        /**
         * Fallback image format strings used whenever the matching resource string is missing.
         */
        private const val DEFAULT_HIGHLIGHT_LOW_RES_FORMAT = "w_220,h_180,c_fill,g_auto,q_auto,f_jpg"
        private const val DEFAULT_HIGHLIGHT_HIGH_RES_FORMAT =
            "w_640,h_360,c_fill,g_auto,q_auto,f_jpg"

        const val VSM_CONTENTS = "vsmcontent"
    }
}
