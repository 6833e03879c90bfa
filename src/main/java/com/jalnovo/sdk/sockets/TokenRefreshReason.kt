/*
 * Reasons for a token refresh, each bound to the same hyphenated wire name for both Gson and
 * Moshi. The last constant, unknown, carries EnumFallback instead of a wire name.
 */
package com.jalnovo.sdk.sockets

import com.bamtech.shadow.gson.annotations.SerializedName
import com.jalnovo.sdk.internal.networking.converters.annotations.EnumFallback
import com.squareup.moshi.Json

enum class TokenRefreshReason {
    @SerializedName("entitlements-changed")
    @Json(name = "entitlements-changed")
    entitlementsChanged,

    @SerializedName("temporary-default-access")
    @Json(name = "temporary-default-access")
    temporaryDefaultAccess,

    @SerializedName("maturity-rating-changed")
    @Json(name = "maturity-rating-changed")
    maturityRatingChanged,

    @SerializedName("live-unrated-changed")
    @Json(name = "live-unrated-changed")
    liveUnratedChanged,

    @SerializedName("age-verification")
    @Json(name = "age-verification")
    ageVerification,

    /**
     * Without a name annotation, this constant's wire form is its own name, "unknown".
     */
    @EnumFallback
    unknown;
}
