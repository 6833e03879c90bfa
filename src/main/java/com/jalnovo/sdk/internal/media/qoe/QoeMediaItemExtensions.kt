/*
 * Extension helpers derive ad-related QoE values from a MediaItem by reading its OnlineMediaItem
 * payload stream. Null or non-online items mostly give null. Slot and ad-length totals are
 * computed only when the descriptor's strategy is SSAI.
 */
package com.jalnovo.sdk.internal.media.qoe

import com.jalnovo.sdk.internal.media.AdsQos
import com.jalnovo.sdk.internal.media.OnlineMediaItem
import com.jalnovo.sdk.internal.media.SsaiVodInsertionPoint
import com.jalnovo.sdk.media.AssetInsertionStrategy
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.qoe.AdInsertionType
import com.jalnovo.sdk.media.qoe.toAdInsertionType

internal fun MediaItem?.getAdsQos(): AdsQos? {
        return (this as? OnlineMediaItem)?.payload?.stream?.adsQos
    }

internal val MediaItem?.totalSlotCount: Int?
    get() {
        // Points that are not SsaiVodInsertionPoint add 0. For example, points planning 2 and 3
        // slots give 5. A missing points list gives null, and an empty list gives 0.
        return if (this?.descriptor?.assetInsertionStrategy == AssetInsertionStrategy.SSAI) {
            val insertionPoints = (this as? OnlineMediaItem)?.payload?.stream?.insertion?.points
            insertionPoints?.fold(0) { acc, it ->
                acc + ((it as? SsaiVodInsertionPoint)?.plannedSlotCount ?: 0)
            }
        } else {
            null
        }
    }

internal val MediaItem?.totalAdLength: Int?
    get() {
        // This sums point durations the same way as totalSlotCount. Durations of 15 and 30 give
        // 45.
        return if (this?.descriptor?.assetInsertionStrategy == AssetInsertionStrategy.SSAI) {
            val insertionPoints = (this as? OnlineMediaItem)?.payload?.stream?.insertion?.points
            insertionPoints?.fold(0) { acc, it ->
                acc + ((it as? SsaiVodInsertionPoint)?.duration ?: 0)
            }
        } else {
            null
        }
    }

internal val MediaItem?.totalPodCount: Int?
    get() {
        // This counts every insertion point, whatever its type or insertion strategy.
        return (this as? OnlineMediaItem)?.payload?.stream?.insertion?.points?.size
    }

internal fun MediaItem?.getAdInsertionType(): AdInsertionType {
        return when {
            this == null -> AdInsertionType.none
            // A non-null item that is not an OnlineMediaItem is reported as ssai. Only an
            // OnlineMediaItem derives its type from its ads QoS strategy.
            this !is OnlineMediaItem -> AdInsertionType.ssai
            else -> payload.stream.adsQos.assetInsertionStrategy
                .toAdInsertionType()
        }
    }

// Ad-inserted streams without an ad session id report the nil UUID.
internal fun AdsQos?.getAdSessionId(): String? {
        // An existing ad session id is returned whatever the strategy. Any other strategy, or a
        // null receiver, gives null.
        return this?.adSession?.id ?: if (this?.assetInsertionStrategy in listOf(
                AssetInsertionStrategy.SSAI,
                AssetInsertionStrategy.SGAI
            )
        ) {
            "00000000-0000-0000-0000-000000000000"
        } else {
            null
        }
    }
