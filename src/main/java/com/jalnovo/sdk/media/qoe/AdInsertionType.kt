package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.media.AssetInsertionStrategy

/** How ads are in a playback, as QoE events report it. */
enum class AdInsertionType { none, ssai, sgai }

/** The QoE form of an insertion strategy: an ad partner inserts no ads into the stream. */
fun AssetInsertionStrategy.toAdInsertionType(): AdInsertionType = when (this) {
    AssetInsertionStrategy.SSAI -> AdInsertionType.ssai
    AssetInsertionStrategy.SGAI -> AdInsertionType.sgai
    AssetInsertionStrategy.NONE, AssetInsertionStrategy.ADPARTNER -> AdInsertionType.none
}
