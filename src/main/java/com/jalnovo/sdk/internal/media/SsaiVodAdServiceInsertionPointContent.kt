package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

/**
 * Content from an Ad Service
 */
@JsonClass(generateAdapter = true)
internal data class SsaiVodAdServiceInsertionPointContent @JvmOverloads constructor(
  val id: Int = 0,
  val adMediaId: String = "",
  val duration: Int = 0,
  val trackingEvents: List<InsertionPointContentTrackingEvent>? = emptyList(),
  val clickUrl: String? = null,
  override val type: InsertionPointContentType = InsertionPointContentType.AD_SERVICE_CONTENT,
  override val subtype: InsertionPointContentSubtype? = null
) : SsaiVodInsertionPointContent
