package mlb.atbat.data.repository

import mlb.atbat.data.model.forge.ForgePlaylistResponse
import mlb.atbat.data.model.forge.ForgeTags
import mlb.atbat.data.model.forge.ForgeVideoItem
import mlb.atbat.data.model.forge.Thumbnail
import mlb.atbat.domain.enumerable.HighlightType
import mlb.atbat.domain.model.Cuts
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.model.HighlightImage
import mlb.atbat.domain.model.HighlightPlaylist
import mlb.atbat.domain.model.HighlightPlaylistDefinition
import mlb.atbat.domain.model.Playback
import mlb.atbat.domain.model.StreamPermissions
import mlb.atbat.domain.model.media.MediaContentTags

/**
 * Items missing a duration or playback scenarios are dropped from playlists. The "" duration
 * fallback is only reached through direct toHighlight calls.
 */
internal fun ForgeVideoItem.isPlayable(): Boolean =
    fields?.duration != null && fields?.playbackScenarios != null

internal fun ForgePlaylistResponse.toHighlightPlaylist(
    definition: HighlightPlaylistDefinition,
    lowResFormat: String,
    highResFormat: String,
    hasSvodEntitlement: Boolean
) = HighlightPlaylist(
    definition = definition,
    highlights = items.filter { it.isPlayable() }.map {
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

    // The entitlement flag applies only to SVOD and SLIVE. Direct calls default it to true.
    val streamPermissions = when (highlightType) {
        HighlightType.SVOD, HighlightType.SLIVE -> {
            StreamPermissions.Available(hasSvod = hasSvodEntitlement)
        }

        else -> {
            StreamPermissions.Available()
        }
    }

    return Highlight(
        title = titleOverride ?: title,
        description = descriptionOverride ?: fields?.description,
        duration = fields?.duration ?: "",
        playbacks = fields?.playbackScenarios?.mapNotNull {
            // Playbacks for any type not listed are dropped by mapNotNull.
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
            // Images are built only when templateUrl is set.
            HighlightImage(
                title = it.title,
                templateUrl = it.templateUrl,
                cuts = it.toCuts(lowResFormat, highResFormat)
            )
        },
        shortFormImage = shortFormThumbnail?.takeIf { it.templateUrl != null }?.let {
            HighlightImage(
                title = it.title,
                templateUrl = it.templateUrl,
                cuts = it.toCuts(lowResFormat, highResFormat)
            )
        },
        altImage = altThumbnail1?.takeIf { it.templateUrl != null }?.let {
            HighlightImage(
                title = it.title,
                templateUrl = it.templateUrl,
                cuts = it.toCuts(lowResFormat, highResFormat)
            )
        },
        contentDate = contentDate.millis,
        highlightType = highlightType,
        slug = slug,
        isChannelShowOrEpisode = highlightType == HighlightType.ADHOC || highlightType == HighlightType.SLIVE,
        streamPermissions = streamPermissions,
        contentTags = tags.toContentTags()
    )
}

private fun List<ForgeTags>.toContentTags(): MediaContentTags {
    return MediaContentTags(map { it.title })
}

fun getHighlightType(forgeVideoItem: ForgeVideoItem): HighlightType {
    // Priority is SLIVE, then SVOD, then ADHOC. compareBy puts false before true, so the ADHOC tag
    // sorts last and a SLIVE tag sorts first. An item with no matching tag is VOD.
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
                // Only the three filtered slugs reach here, so the else branch is never taken.
                HighlightType.ADHOC.slug -> HighlightType.ADHOC
                HighlightType.SVOD.slug -> HighlightType.SVOD
                HighlightType.SLIVE.slug -> HighlightType.SLIVE
                else -> HighlightType.VOD
            }
        } ?: HighlightType.VOD
}

private fun ForgePlaylistResponse.Scenario.toPlayback(): Playback {
    val finalLocation = if (location.startsWith("//")) "https:$location" else location
    return Playback(
        type = playback,
        url = finalLocation
    )
}

/**
 * SVOD scenarios carry no direct url. The location goes to webUrl instead.
 */
private fun ForgePlaylistResponse.Scenario.toSvodPlayback(): Playback {
    val finalLocation = if (location.startsWith("//")) "https:$location" else location
    return Playback(
        type = playback,
        url = null,
        webUrl = finalLocation
    )
}

private fun Thumbnail.toCuts(
    lowSrcFormat: String,
    highResFormat: String
): Cuts {
    // Both cuts fall back to thumbnailUrl when there is no template or it lacks the placeholder.
    var lowResUrl: String = this.thumbnailUrl
    var highResUrl: String = this.thumbnailUrl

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

    // src takes the high-res cut and srcLowRes the low-res cut.
    return Cuts(
        src = highResUrl,
        srcLowRes = lowResUrl
    )
}
