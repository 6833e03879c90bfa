/*
 * Completes a pending magic-link sign-in with a one-time code, or cancels it.
 */
package com.dalrira.identity.idk.impl.internal.idk.auth.magiclink

import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSession

internal interface IDKMagicLinkFlow {
    suspend fun proceed(otp: String): Result<IDKSession>
    suspend fun cancel(): Result<Unit>
}
