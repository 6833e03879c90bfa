/*
 * Models one entitlement record as plain nullable data decoded from JSON.
 */
package com.dalrira.milb.data.remote.entitlements

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object missing any key still decodes; dates stay
 * unparsed strings.
 */
@Serializable
data class EntitlementContents(
    val id: String? = null,
    val principalId: String? = null,
    val principalType: String? = null,
    val entitlementCode: String? = null,
    val source: String? = null,
    val startsOn: String? = null,
    val expiresOn: String? = null,
    val hasClones: Boolean? = null,
    val isActive: Boolean? = null,
    val isClone: Boolean? = null,
)
