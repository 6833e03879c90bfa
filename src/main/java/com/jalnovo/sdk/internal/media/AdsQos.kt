/*
 * Groups a subscription type, an asset insertion strategy and optional AdSessionQos and GetPodsQos
 * results, defaulting to NO_ADS_REQUIRED, NONE and nulls.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.media.AssetInsertionStrategy
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsQos @JvmOverloads constructor(
    val subscriptionType: AdsSubscriptionType = AdsSubscriptionType.NO_ADS_REQUIRED,
    val assetInsertionStrategy: AssetInsertionStrategy = AssetInsertionStrategy.NONE,
    val adSession: AdSessionQos? = null,
    val getPods: GetPodsQos? = null
)
