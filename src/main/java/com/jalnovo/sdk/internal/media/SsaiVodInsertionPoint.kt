/*
 * Describes one SSAI VOD insertion point: its id, offset and placement (which defaults to
 * MIDROLL), its content entries and duration, plus an optional planned slot count and optional
 * tracking events.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SsaiVodInsertionPoint @JvmOverloads constructor(
        override val id: String = "",
        override val offset: Int = 0,
        override val placement: InsertionPointPlacement = InsertionPointPlacement.MIDROLL,
        val content: List<SsaiVodInsertionPointContent> = listOf(),
        val duration: Int = 0,
        val plannedSlotCount: Int? = null,
        val trackingEvents: List<InsertionPointContentTrackingEvent>? = null
) : InsertionPoint
