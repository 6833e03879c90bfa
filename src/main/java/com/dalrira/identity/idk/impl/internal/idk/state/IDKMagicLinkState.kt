/*
 * Magic-link state: either not started, or holding the started flow until its one-time code is
 * supplied.
 */
package com.dalrira.identity.idk.impl.internal.idk.state

import com.dalrira.identity.idk.impl.internal.idk.auth.magiclink.IDKMagicLinkFlow

internal sealed class IDKMagicLinkState {
    data object Uninitialized : IDKMagicLinkState()

    data class PendingOTP(
        val flow: IDKMagicLinkFlow
    ) : IDKMagicLinkState()
}
