/*
 * Turns Forge video feeds from ForgeVideoListDataSource into domain Highlight and
 * HighlightPlaylist objects for the EditorialVideosRepository contract. Each public method fetches
 * a single item, a list or a playlist. It keeps only entries that pass isPlayable and sends them
 * through ForgeVideoItem.toHighlight. Image format strings come from ResourceRepository, with
 * defaults in the companion, and SVOD entitlement comes from UserAbility; both are passed in as
 * arguments, so the top-level mapping functions keep no state. toHighlight picks a HighlightType
 * from the item's tags, and that type decides the playback URLs, the stream permissions and the
 * live flag.
 */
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
import mlb.atbat.data.model.forge.ForgeTags
import mlb.atbat.domain.enumerable.HighlightType
import mlb.atbat.domain.model.Cuts
import mlb.atbat.domain.model.HighlightImage
import mlb.atbat.domain.model.Playback
import mlb.atbat.domain.model.StreamPermissions
import mlb.atbat.domain.model.media.MediaContentTags

/**
 * Holds no mutable state, so each call reads format resources and entitlement again.
 */
class ForgeVideosRepository(
    private val forgeVideoListDataSource: ForgeVideoListDataSource,
    private val resourceRepository: ResourceRepository,
    private val userAbility: UserAbility
) : EditorialVideosRepository {

    override suspend fun getHighlightForSlug(slug: String): Highlight {
        val url = resourceRepository.getString(
            NamedResource.DAPI_HIGHLIGHT_FROM_SLUG_URL,
            slug
        ).orEmpty()

        val videoItem = forgeVideoListDataSource.getVideo(url)

        // An item without a duration or playback scenarios fails here with a RuntimeException. The
        // list-based methods below drop such items instead.
        if (!videoItem.isPlayable()) {
            throw RuntimeException("Video Highlight ${videoItem.slug} did not contain playback scenarios.")
        }

        // A missing string resource falls back to the companion default, so toCuts always receives
        // a non-null format.
        val defaultLowResFormat = resourceRepository.getString(R.string.highlightsLowResFormat)
            ?: DEFAULT_HIGHLIGHT_LOW_RES_FORMAT

        val defaultHighResFormat = resourceRepository.getString(R.string.highlightsHighResFormat)
            ?: DEFAULT_HIGHLIGHT_HIGH_RES_FORMAT

        // No entitlement is passed here, so toHighlight's default of true marks SVOD and SLIVE
        // items as entitled.
        return videoItem.toHighlight(
            lowResFormat = defaultLowResFormat,
            highResFormat = defaultHighResFormat
        )
    }

    override suspend fun getHighlightsFromUrl(url: String): List<Highlight> {
        // Unplayable items are dropped before mapping, so the result can be shorter than the feed
        // and is empty when none qualify. Entitlement again uses toHighlight's default of true.
        return forgeVideoListDataSource.getList(url).items.filter { it.isPlayable() }.map {

            val lowResFormat = resourceRepository.getString(R.string.highlightsLowResFormat)
                ?: DEFAULT_HIGHLIGHT_LOW_RES_FORMAT

            val highResFormat = resourceRepository.getString(R.string.highlightsHighResFormat)
                ?: DEFAULT_HIGHLIGHT_HIGH_RES_FORMAT

            it.toHighlight(
                lowResFormat = lowResFormat,
                highResFormat = highResFormat
            )
        }
    }

    override suspend fun getVideo(url: String): Highlight? {
        val videoFromItem = forgeVideoListDataSource.getItem(url)

        var parsedHeading: String? = null
        var parsedText: String? = null
        var parsedItemThumbnail: Thumbnail? = null

        // The first entry of alternateThumbnail2 later becomes shortFormThumbnailImage, and the
        // first of alternateThumbnail becomes altThumbnail. Each is null when its list is null or
        // empty.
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
            // When fields is null, heading and text stay null, so toHighlight falls back to the
            // referenced video's own title and description.
            videoFromItem.fields?.let {
                parsedHeading = it.heading
                parsedText = it.text
            }
            parsedItemThumbnail = videoFromItem.thumbnail
        }
        // Unlike getHighlightForSlug, this path passes a real entitlement, with false given as the
        // fallback value.
        val isPaidUser = userAbility.checkOrFallback(
            AbilityRequest.Svod(),
            fallback = false
        )

        // Every referenced video gets the same overrides from the parent item, and only the first
        // playable one is returned. The result is null when references.video is null or holds no
        // playable video.
        return videoFromItem.references.video?.filter { it.isPlayable() }?.map {

            val lowResFormat = resourceRepository.getString(R.string.highlightsLowResFormat)
                ?: DEFAULT_HIGHLIGHT_LOW_RES_FORMAT

            val highResFormat = resourceRepository.getString(R.string.highlightsHighResFormat)
                ?: DEFAULT_HIGHLIGHT_HIGH_RES_FORMAT

            it.toHighlight(
                lowResFormat = lowResFormat,
                highResFormat = highResFormat,
                titleOverride = parsedHeading,
                descriptionOverride = parsedText,
                thumbnailOverride = parsedItemThumbnail,
                shortFormThumbnail = holidayAltThumbnail,
                altThumbnail1 = noHolidayAltThumbnail,
                hasSvodEntitlement = isPaidUser,
            )
        }?.firstOrNull()
    }

    override suspend fun getHighlightsForPlaylist(playlistDefinition: HighlightPlaylistDefinition): HighlightPlaylist {
        // A definition without a url fails with IllegalArgumentException before any entitlement
        // check or list request.
        val playlistUrl = playlistDefinition.url ?: throw IllegalArgumentException(
            "Playlist url not found in playlist definition",
        )

        val isPaidUser = userAbility.checkOrFallback(AbilityRequest.Svod(), false)
        val forgePlaylistResponse = forgeVideoListDataSource.getList(playlistUrl)

        // The format strings are read once and shared by every item in the playlist.
        val lowResFormat = resourceRepository.getString(R.string.highlightsLowResFormat)
            ?: DEFAULT_HIGHLIGHT_LOW_RES_FORMAT

        val highResFormat = resourceRepository.getString(R.string.highlightsHighResFormat)
            ?: DEFAULT_HIGHLIGHT_HIGH_RES_FORMAT

        return forgePlaylistResponse.toHighlightPlaylist(
            definition = playlistDefinition,
            lowResFormat = lowResFormat,
            highResFormat = highResFormat,
            hasSvodEntitlement = isPaidUser,
        )
    }

    companion object {
        /**
         * Same token that toCuts replaces inside a thumbnail's templateUrl.
         */
        const val formatPlaceholder = "{formatInstructions}"

        const val NO_PROTOCOL_START = "//"
        const val PROTOCOL = "https:"

        /**
         * Used whenever the matching string resource is missing. toCuts substitutes them for the
         * placeholder in template URLs.
         */
        private const val DEFAULT_HIGHLIGHT_LOW_RES_FORMAT = "w_220,h_180,c_fill,g_auto,q_auto,f_jpg"
        private const val DEFAULT_HIGHLIGHT_HIGH_RES_FORMAT =
            "w_640,h_360,c_fill,g_auto,q_auto,f_jpg"

        /**
         * Compared with entityCode in getVideo to decide whether the parent item's fields and
         * thumbnail override those of the referenced video.
         */
        const val VSM_CONTENTS = "vsmcontent"
    }
}

/**
 * Needs both duration and playbackScenarios; a null fields object makes the item unplayable.
 */
internal fun ForgeVideoItem.isPlayable(): Boolean =
    fields?.duration != null && fields?.playbackScenarios != null

/**
 * Keeps the definition as meta and maps only playable items, passing the caller's entitlement
 * through. An empty items list gives a playlist with no highlights.
 */
internal fun ForgePlaylistResponse.toHighlightPlaylist(
    definition: HighlightPlaylistDefinition,
    lowResFormat: String,
    highResFormat: String,
    hasSvodEntitlement: Boolean
) = HighlightPlaylist(
    meta = definition,
    items = items.filter { it.isPlayable() }.map {
        it.toHighlight(
            lowResFormat,
            highResFormat,
            hasSvodEntitlement = hasSvodEntitlement
        )
    }
)

internal fun ForgeVideoItem.toHighlight(
    lowResFormat: String,
    highResFormat: String,
    titleOverride: String? = null,
    descriptionOverride: String? = null,
    thumbnailOverride: Thumbnail? = null,
    shortFormThumbnail: Thumbnail? = null,
    altThumbnail1: Thumbnail? = null,
    hasSvodEntitlement: Boolean = true
): Highlight {

    val highlightType = getHighlightType(this)

    val finalThumbnail = thumbnailOverride ?: thumbnail

    // Only SVOD and SLIVE items carry the caller's entitlement. Every other type gets Available()
    // with that class's own defaults.
    val streamPermissions = when (highlightType) {
        HighlightType.SVOD, HighlightType.SLIVE -> {
            StreamPermissions.Available(isEntitled = hasSvodEntitlement)
        }

        else -> {
            StreamPermissions.Available()
        }
    }

    // Overrides win over the item's own title and description, and a missing duration becomes an
    // empty string. isLive is true only for ADHOC and SLIVE.
    return Highlight(
        title = titleOverride ?: title,
        description = descriptionOverride ?: fields?.description,
        duration = fields?.duration ?: "",
        playbacks = fields?.playbackScenarios?.mapNotNull {
            // VOD and ADHOC scenarios get a baseUrl, while SVOD and SLIVE scenarios expose only an
            // authUrl. Any other type maps to null and is dropped by mapNotNull.
            when (highlightType) {
                HighlightType.VOD -> {
                    it.toPlayback()
                }

                HighlightType.SVOD -> {
                    it.toSvodPlayback()
                }

                HighlightType.SLIVE -> {
                    it.toSvodPlayback()
                }

                HighlightType.ADHOC -> {
                    it.toPlayback()
                }

                else -> null
            }
        },
        image = finalThumbnail?.takeIf { it.templateUrl != null }?.let {
            // Each image is built only when its thumbnail has a templateUrl. A thumbnail with only
            // a thumbnailUrl produces no image at all.
            HighlightImage(
                title = it.title,
                templateUrl = it.templateUrl,
                cuts = it.toCuts(lowResFormat, highResFormat)
            )
        },
        shortFormThumbnailImage = shortFormThumbnail?.takeIf { it.templateUrl != null }?.let {
            HighlightImage(
                title = it.title,
                templateUrl = it.templateUrl,
                cuts = it.toCuts(lowResFormat, highResFormat)
            )
        },
        altThumbnail = altThumbnail1?.takeIf { it.templateUrl != null }?.let {
            HighlightImage(
                title = it.title,
                templateUrl = it.templateUrl,
                cuts = it.toCuts(lowResFormat, highResFormat)
            )
        },
        contentDate = contentDate.millis,
        type = highlightType,
        slug = slug,
        isLive = highlightType == HighlightType.ADHOC || highlightType == HighlightType.SLIVE,
        streamPermissions = streamPermissions,
        contentTags = tags.toContentTags()
    )
}

/**
 * Keeps every tag title in its original order, including the tags that set the highlight type.
 */
private fun List<ForgeTags>.toContentTags(): MediaContentTags {
    return MediaContentTags(map { it.title })
}

/**
 * Booleans sort false before true, so the comparator moves ADHOC tags last and SVOD after SLIVE.
 * The first tag therefore follows the priority SLIVE, then SVOD, then ADHOC. For example, tags
 * [adhoc, svod] sort to [svod, adhoc] and give SVOD. With no matching tag, the result is VOD.
 */
fun getHighlightType(forgeVideoItem: ForgeVideoItem): HighlightType {
    return forgeVideoItem.tags.filter { it.slug == HighlightType.ADHOC.slug || it.slug == HighlightType.SVOD.slug || it.slug == HighlightType.SLIVE.slug }
        .sortedWith(
            compareBy(
                { it.slug == HighlightType.ADHOC.slug },
                { it.slug == HighlightType.SVOD.slug },
                { it.slug == HighlightType.SLIVE.slug }
            )
        )
        .firstOrNull()?.slug?.let { slug ->
            when (slug) {
                HighlightType.ADHOC.slug -> HighlightType.ADHOC
                HighlightType.SVOD.slug -> HighlightType.SVOD
                HighlightType.SLIVE.slug -> HighlightType.SLIVE
                else -> HighlightType.VOD
            }
        } ?: HighlightType.VOD
}

private fun ForgePlaylistResponse.Scenario.toPlayback(): Playback {
    // A protocol-relative location starting with // gets the https: scheme prepended. A location
    // that already has a scheme is kept as it is.
    val finalLocation = if (location.startsWith("//")) "https:$location" else location
    return Playback(
        name = playback,
        baseUrl = finalLocation
    )
}

private fun ForgePlaylistResponse.Scenario.toSvodPlayback(): Playback {
    // Uses the same scheme handling as toPlayback, but puts the location in authUrl and leaves
    // baseUrl null.
    val finalLocation = if (location.startsWith("//")) "https:$location" else location
    return Playback(
        name = playback,
        baseUrl = null,
        authUrl = finalLocation
    )
}

private fun Thumbnail.toCuts(
    lowSrcFormat: String,
    highResFormat: String
): Cuts {
    var lowResUrl: String? = this.thumbnailUrl
    var highResUrl: String? = this.thumbnailUrl

    // Without a templateUrl, or when the placeholder is absent, both cuts fall back to
    // thumbnailUrl. For example, a template a/{formatInstructions}/b gives a/ followed by the low
    // format and /b for the low cut, and the same shape with the high format for the high cut.
    if (this.templateUrl != null) {
        if (this.templateUrl.contains("{formatInstructions}")) {
            lowResUrl = this.templateUrl.replace(
                "{formatInstructions}",
                lowSrcFormat
            )
            highResUrl = this.templateUrl.replace(
                "{formatInstructions}",
                highResFormat
            )
        }
    }

    return Cuts(
        srcHighRes = highResUrl,
        srcLowRes = lowResUrl
    )
}
