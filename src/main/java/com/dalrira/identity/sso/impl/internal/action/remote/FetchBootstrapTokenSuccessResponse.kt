package com.dalrira.identity.sso.impl.internal.action.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The token endpoint's answer; its access token is the bootstrap token.
 */
@Serializable
internal data class FetchBootstrapTokenSuccessResponse(
    @SerialName("access_token")
    val accessToken: String,
)
