/*
 * Carries one playback snapshot event for QoE reporting. Only the eight non-transient properties
 * go through the JSON adapter. The @Transient ones keep their defaults after reading, and
 * monotonicTimestamp is the only serialized property that may be null.
 */
package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.media.NetworkType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackSnapshotEventData(
  val pqmVersion: String,
  val pqmGroupId: String,
  val snapshotEvents: List<SnapshotEvent>,
  val playbackSessionId: String,
  val productType: ProductType,
  val networkType: NetworkType,
  val contentKeys: Map <String, String>,
  val monotonicTimestamp: Int?,
  @Transient override val data: Map<String, Any> = mapOf(),
  @Transient override val qos: Map<String, Any>? = null,
  @Transient val platformId: String? = null,
  @Transient override val eventSchemaVersion: String = "1.0.0",
) : QoEEventData {
  companion object {
    const val PQM_VERSION_DEFAULT = "0.0.0"
    const val PQM_GROUP_ID_DEFAULT = "-1"
  }
}
