/*
 * Three session states; only Authenticated carries a session, which GetAccessTokenUseCase reads
 * and replaces with Unauthenticated when the session is invalid.
 */
package com.dalrira.identity.idk.impl.internal.idk.state

import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSession

internal sealed class IDKSessionState {
    data object Uninitialized : IDKSessionState()
    data object Unauthenticated : IDKSessionState()
    data class Authenticated(val session: IDKSession) : IDKSessionState()
}
