package com.jalnovo.sdk

import com.squareup.moshi.JsonClass

/** Where a media's thumbnails are listed (the payload's thumbnail links). */
data class MediaThumbnailLink(
    val href: String? = null,
    val method: String = "GET",
    val headers: Map<String, String>? = null
)

/** The thumbnail links of a payload, by kind. */
data class MediaThumbnailLinks(
    val bifThumbnails: MediaThumbnailLink? = null
)

/** The thumbnail sets of a media, as the thumbnail service lists them. */
@JsonClass(generateAdapter = true)
data class ThumbnailManifest(val bifs: List<BifThumbnailSet>)

/** The BIF thumbnails of one presentation type at one resolution. */
data class BifThumbnailSet(
    val presentationType: ThumbnailPresentationType? = null,
    val resolution: ThumbnailResolution? = null,
    val presentations: List<Presentation> = emptyList()
)

/** One BIF file of a thumbnail set: its paths (the first is fetched). */
data class Presentation(
    val paths: List<String> = emptyList()
)
