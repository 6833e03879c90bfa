/*
 * Carries an optional token, grant, session and flag map, each nullable, for Moshi to map to and
 * from JSON.
 */
package com.jalnovo.sdk.content

import com.jalnovo.sdk.orchestration.common.Session
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GraphQlSDKExtension(
    val token: GraphQlToken?,
    val grant: GraphQlGrant?,
    val session: Session?,
    val featureFlags: Map<String, Any>?
)
