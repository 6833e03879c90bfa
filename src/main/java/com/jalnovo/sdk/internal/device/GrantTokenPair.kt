/*
 * Pairs a device Grant with an AccessContext that may be absent.
 */
package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.token.AccessContext
import com.jalnovo.sdk.token.Grant

public data class GrantTokenPair(
    val grant: Grant,
    val token: AccessContext?
)
