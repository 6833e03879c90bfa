package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

/**
 * This is the V5 equivalent of MediaPayloadStream.
 *
 * Here the prioritized stream URLs are separated into 'complete'
 * and 'slide' lists.
 */
@JsonClass(generateAdapter = true)
data class MediaPayloadStreamV5 @JvmOverloads constructor(
    val complete: List<PrioritizedUrl>? = null,
    val slide: List<PrioritizedUrl>? = null,
    val attributes: PlaybackAttributes? = null,
    val variants: List<PlaybackVariant> = listOf(),
    val renditions: PlaybackRenditions = PlaybackRenditions(),
    val qosDecisions: QosDecisionsResponse? = null
) {
  @Transient
  private var v6Stream: MediaPayloadStream? = null

  /**
   * Convert this V5 stream object to a V6 Media Payload Stream representation.
   * The result is cached after the first call.
   */
  fun toMediaPayloadStream(productType: String): MediaPayloadStream {
    // The cache ignores productType on later calls, so the first call's productType fixes
    // streamingType.
    return v6Stream ?: run {
      // The longer list sets the count. For example, 2 complete and 3 slide give 3 sources, and
      // the third has main null.
      val numSources = maxOf(complete?.size ?: 0, slide?.size ?: 0)

      val sources = (0 until numSources).map { i ->
            val completeSource = complete?.getOrNull(i)
            val slideSource = slide?.getOrNull(i)
            // Priority falls back to complete, then slide, then the index.
            SourceInfo(
                priority = completeSource?.priority ?: slideSource?.priority ?: i,
                slide = slideSource?.let { UrlInfo(url = it.url, tracking = it.tracking) },
                complete = completeSource?.let { UrlInfo(url = it.url, tracking = it.tracking) },
                null
            )
      }

      val stream = MediaPayloadStream(
          sources = sources,
          attributes = attributes,
          variants = variants,
          renditions = renditions,
          qosDecisions = qosDecisions,
          streamingType = when (productType.equals("VOD", true)) {
            true -> StreamingType.VOD
            false -> StreamingType.LIVE
          },
          insertion = null)

      stream.also { v6Stream = it }
    }
  }
}
