/*
 * Common builder contract for QoE event payloads: dispatchers fill shared fields through it, and
 * build() produces the QoEEventData.
 */
package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.media.NetworkType

/**
 * Setters return the builder so calls can be chained.
 */
interface QoEEventDataBuilder {
    fun build(): QoEEventData
    fun clientGroupIds(clientGroupIds: String?): QoEEventDataBuilder
    fun data(data: Map<String, Any?>?): QoEEventDataBuilder
    /**
     * These properties share names with the platformId and playbackSessionId setters, and Kotlin
     * picks the setter for a call with arguments and the property for plain access.
     */
    val platformId: String?
    val playbackSessionId: String?
    fun monotonicTimestamp(monotonicTimestamp: Int?): QoEEventDataBuilder
    fun networkType(networkType: NetworkType?): QoEEventDataBuilder
    fun platformId(platformId: String?): QoEEventDataBuilder
    fun playbackSessionId(playbackSessionId: String?): QoEEventDataBuilder
    fun playheadPosition(playheadPosition: Long?): QoEEventDataBuilder
    fun productType(productType: ProductType?): QoEEventDataBuilder
    fun serverGroupIds(serverGroupIds: String?): QoEEventDataBuilder
    fun videoBitrate(videoBitrate: Long?): QoEEventDataBuilder
}
