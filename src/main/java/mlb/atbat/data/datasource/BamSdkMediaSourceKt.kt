/*
 * Converts a BAM SDK search result into domain media models. toMediaSearchResults maps each airing
 * to an Airing, which in turn maps its milestones to Milestones and its audio tracks to
 * AudioTracks. The functions are public only for tests. Most missing optional fields fall back to
 * empty strings, zero or UNKNOWN rather than failing.
 */
@file:JvmName("BamSdkMediaSourceKt")

package mlb.atbat.data.datasource

import androidx.annotation.VisibleForTesting

import mlb.atbat.data.model.bam.BamSearchResult
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.model.Airing
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.MediaFeedType
import mlb.atbat.domain.model.MediaSearchResults
import mlb.atbat.domain.model.Milestone
import mlb.atbat.domain.model.MilestoneType
import mlb.atbat.util.runtimeException

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import timber.log.Timber

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
fun BamSearchResult.toMediaSearchResults() = MediaSearchResults(
    airings = airings.map { it.toAiring() },
)

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
fun BamSearchResult.Airing.toAiring(): Airing {
    // Only the first title and the first playback URL are used, and callSign comes from the first
    // tag typed sourceCallSign. An airing is live only when its state is ON and its product type
    // is LIVE. The start date must match the fixed pattern with a literal Z and is read as UTC, so
    // any other format makes parseDateTime throw.
    return Airing(
        type = Airing.AiringType.from(mediaConfig.type),
        feedType = MediaFeedType.fromString(feedType),
        mediaId = mediaId,
        eventId = eventId,
        contentId = contentId,
        title = titles.getOrNull(0)?.descriptionShort ?: "",
        uri = playbackUrls.getOrNull(0)?.href ?: "",
        callSign = airingTags.find { it.type == "sourceCallSign" }?.value ?: "",
        feedLanguage = Airing.FeedLanguage.from(feedLanguage),
        isLive = mediaConfig.state == "ON" && mediaConfig.productType == "LIVE",
        startDate = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
            .withZoneUTC()
            .parseDateTime(startDate),
        milestones = milestones.map { it.toMilestone() },
        captionLanguages = captionLanguages,
        audioTracks = audioTracks.toAudioTracks()
    )
}

/**
 * offsetTime comes from the first timing typed offset and defaults to 0. inningNumber comes from
 * the first keyword typed inning and defaults to "0".
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
fun BamSearchResult.Milestone.toMilestone(): Milestone {
    return Milestone(
        title = title,
        type = MilestoneType.from(milestoneType),
        // A missing absolute time is logged, and null is handed to DateTime, which uses the current time
        absoluteTime = DateTime(
            milestoneTime.firstOrNull { it.type == "absolute" }?.startDatetime ?: run {
                Timber.e(
                    runtimeException("Milestone does not contain startDatetime value"),
                )
                null
            },
        ),
        offsetTime = milestoneTime.firstOrNull { it.type == "offset" }?.start?.toLong() ?: 0,
        inningNumber = keywords.firstOrNull { it.type == "inning" }?.value ?: "0",
    )
}

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
fun List<BamSearchResult.AiringAudioTrack>.toAudioTracks(): List<AudioTrack> {
    // Maps tracks one to one and keeps their order, so an empty list gives an empty list.
    return this.map {
        AudioTrack(
            name = it.name,
            language = Language.fromString(it.language),
            type = it.getType(),
            renditionName = it.renditionName,
        )
    }
}

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
fun BamSearchResult.AiringAudioTrack.getType(): AudioTrack.AudioTrackType {
    // Matching ignores case because trackType is uppercased, so "nat sound" gives NATURAL. A null
    // trackType becomes the empty string and, like any unlisted value, maps to UNKNOWN.
    return when (trackType?.uppercase() ?: "") {
        "TV" -> AudioTrack.AudioTrackType.TV
        "RADIO" -> AudioTrack.AudioTrackType.RADIO
        "NAT SOUND" -> AudioTrack.AudioTrackType.NATURAL
        else -> AudioTrack.AudioTrackType.UNKNOWN
    }
}
