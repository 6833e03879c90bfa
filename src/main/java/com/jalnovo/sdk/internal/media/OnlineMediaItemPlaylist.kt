/*
 * Holds an online playlist's media sources and moves between them in rising priority order,
 * keeping CDN fallback counters for analytics. activeSource picks the source whose priority equals
 * cdnPriority, and advanceNextSource raises that priority and extends the fallback trail.
 * getTrackingDataForActiveSource returns tracking maps for the active source, and the conviva key
 * is built from those counters. The counters are mutable instance state, so their values depend on
 * how many times advanceNextSource has run.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.internal.configuration.PlaylistType
import com.jalnovo.sdk.media.AudioRendition
import com.jalnovo.sdk.media.MediaAnalyticsKey
import com.jalnovo.sdk.media.MediaPlayhead
import com.jalnovo.sdk.media.MediaSource
import com.jalnovo.sdk.media.SubtitleRendition

public data class OnlineMediaItemPlaylist(
        override val mediaSources: List<MediaSource>,
        override val playlistType: PlaylistType,
        override val playhead: MediaPlayhead = MediaPlayhead(),
        override val tracking: Map<String, Map<String, Any>> = emptyMap(),
        override val variants: List<PlaybackVariant>?,
        override val audioRenditions: List<AudioRendition>?,
        override val subtitleRenditions: List<SubtitleRendition>?,
        override val attributes: PlaybackAttributes?,
        override val qosDecisions: QosDecisions?
): com.jalnovo.sdk.media.MediaItemPlaylist {

    private var cdnFallback: Boolean = false
    private var cdnFallbackFailedAttempts: Int = 0
    /**
     * Starts at the lowest priority listed, or 0 when the list is empty.
     */
    private var cdnPriority: Int = mediaSources.minByOrNull { source: MediaSource -> source.priority }?.priority ?: 0
    private var cdnFallbackListedCount: Int = mediaSources.size
    /**
     * Must come after cdnPriority, because activeSource reads it during construction.
     */
    private var cdnFallbackRequested: String = getFallbackName(this.activeSource)
    private var cdnFallbackFailedCdns: String = "NONE"

    override val activeSource: MediaSource get() {
        val activeCdn = mediaSources.firstOrNull { it.priority == cdnPriority }
        // If no source has exactly cdnPriority, the first listed source is used.
        return activeCdn ?: mediaSources[0]
    }

    override fun advanceNextSource(): Boolean {
        val currentSource = activeSource
        // Picks the smallest priority above the current one, so priorities 1, 3, 5 with current 1
        // give 3.
        val nextSource = mediaSources.filter { it.priority > cdnPriority}.minByOrNull { it.priority }
        val fallbackName = getFallbackName(currentSource)
        if (nextSource != null) {
            cdnPriority = nextSource.priority
            cdnFallbackRequested += ":${getFallbackName(nextSource)}"
            // The first failure replaces "NONE", so failures on A then B give "A:B".
            cdnFallbackFailedCdns = if (cdnFallbackFailedCdns != "NONE") "$cdnFallbackFailedCdns:$fallbackName" else fallbackName
            cdnFallbackFailedAttempts += 1
            cdnFallback = true
        } else {
            // With no source left, the last source is recorded as failed once, and later calls see
            // its name at the trail's end and add nothing.
            if (!cdnFallbackFailedCdns.endsWith(fallbackName)) {
                cdnFallbackFailedAttempts += 1
                cdnFallbackFailedCdns = if (cdnFallbackFailedCdns != "NONE") "$cdnFallbackFailedCdns:$fallbackName" else fallbackName
            }
        }
        return nextSource != null
    }

    override fun getTrackingDataForActiveSource(key: MediaAnalyticsKey, primary: Boolean): Map<String, Any>{
        val trackingData: Map<String, Map<String, Any>> = if (primary) activeSource.primaryContent.tracking ?: emptyMap()
        else activeSource.insertion?.tracking ?: emptyMap()

        return when (key) {
            // Conviva ignores the primary flag and reads primary content only.
            MediaAnalyticsKey.conviva -> composeDynamicConvivaFields()
            else -> {
                trackingData[key.name] ?: emptyMap()
            }
        }
    }
    private fun composeDynamicConvivaFields(): Map<String,Any>{
        val trackingData = activeSource.primaryContent.tracking
        val convivaData = trackingData?.get("conviva") ?: emptyMap()
        // plus lets the fallback fields override same-named keys from the source's own conviva
        // data.
        val newCovivaData = convivaData.plus(mapOf(
                "cdnFallbackListedCount" to cdnFallbackListedCount,
                "cdnFallbackRequested" to cdnFallbackRequested,
                "cdnFallbackFailedCdns" to cdnFallbackFailedCdns,
                "cdnFallbackFailedAttempts" to cdnFallbackFailedAttempts,
                "cdnFallback" to cdnFallback
        ))
        return newCovivaData
    }

    // Name is taken from the given source's conviva tracking data.
    fun getFallbackName(source: MediaSource): String{
        val sourceTrackingData = source.primaryContent.tracking ?: emptyMap()
        val convivaData = sourceTrackingData["conviva"]
        // Prefers cdnVendor, then cdnName, and non-String values are skipped; "unknown" results if
        // neither key holds a String.
        return (convivaData?.get("cdnVendor") as? String) ?: (convivaData?.get("cdnName") as? String) ?: "unknown"
    }
}
