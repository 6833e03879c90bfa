package com.dalrira.identity.idk.impl.ext

import com.dalrira.identity.idk.api.model.AccessToken
import com.dalrira.identity.idk.impl.internal.source.okta.util.MLBJwtTokenDecoder

/**
 * Reads the claims from the token's payload. The signature is not checked here.
 */
fun AccessToken.getClaims(): Result<AccessToken.Claims> = MLBJwtTokenDecoder.decodeAccessToken(rawValue)
