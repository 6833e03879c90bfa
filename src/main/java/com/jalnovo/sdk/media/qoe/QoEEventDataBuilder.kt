package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.media.NetworkType

/**
 * Setters return the builder so calls can be chained. setPlatformId sets the same value without
 * returning the builder.
 */
interface QoEEventDataBuilder {
    fun build(): QoEEventData
    fun clientGroupIds(clientGroupIds: String): QoEEventDataBuilder
    fun data(data: Map<String, Any>): QoEEventDataBuilder
    fun getPlatformId(): String
    fun getPlaybackSessionId(): String
    fun monotonicTimestamp(monotonicTimestamp: Int?): QoEEventDataBuilder
    fun networkType(networkType: NetworkType): QoEEventDataBuilder
    fun platformId(platformId: String): QoEEventDataBuilder
    fun playbackSessionId(playbackSessionId: String): QoEEventDataBuilder
    fun playheadPosition(playheadPosition: Long?): QoEEventDataBuilder
    fun productType(productType: ProductType): QoEEventDataBuilder
    fun serverGroupIds(serverGroupIds: String): QoEEventDataBuilder
    fun setPlatformId(platformId: String)
    fun videoBitrate(videoBitrate: Long?): QoEEventDataBuilder
}
