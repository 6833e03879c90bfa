package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonClass

/**
 * The active session as the orchestration service reports it (see [SessionRequest]). Read with
 * [SessionJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class Session(
    val device: Device,
    val entitlements: List<String>,
    val inSupportedLocation: Boolean,
    val isSubscriber: Boolean,
    val location: Location,
    val sessionId: String,
    val experiments: List<Experiment> = emptyList(),
    val account: SessionAccount?,
    val profile: SessionProfile?,
    val partnerName: String = "",
    val preferredMaturityRating: PreferredMaturityRating?,
    val homeLocation: HomeLocation?,
    val portabilityLocation: Portability?,
    val sessionIdentity: SessionIdentity?,
    val features: SessionFeatures?
)

/** The device of the session. */
@JsonClass(generateAdapter = true)
data class Device(
    val id: String?,
    val platform: String?
)

@JsonClass(generateAdapter = true)
data class SessionAccount(val id: String)

@JsonClass(generateAdapter = true)
data class SessionIdentity(val id: String)

/** A feature experiment the session takes part in. */
@JsonClass(generateAdapter = true)
data class Experiment(
    val featureId: String,
    val variantId: String,
    val version: Int?
)

@JsonClass(generateAdapter = true)
data class PreferredMaturityRating(
    val impliedMaturityRating: Int?,
    val ratingSystem: String?
)
