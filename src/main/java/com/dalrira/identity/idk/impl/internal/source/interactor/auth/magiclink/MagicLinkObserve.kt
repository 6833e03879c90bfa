/*
 * Turns the injected internal magic-link state into a read-only public MagicLinkState flow. It
 * reports only whether a one-time code is awaited.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.auth.magiclink

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.api.model.MagicLinkState
import com.dalrira.identity.idk.impl.internal.idk.state.IDKMagicLinkState
import com.dalrira.identity.idk.impl.internal.source.util.mapState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class MagicLinkObserve(
    private val magicLinkState: MutableStateFlow<IDKMagicLinkState>,
) : IDKUseCase.Auth.MagicLink.Observe {

    override fun invoke(): StateFlow<MagicLinkState> {
        return magicLinkState.mapState {
            // This when has no else branch, so any new IDKMagicLinkState subtype must be mapped
            // here before this compiles. The flow held in PendingOTP is dropped from the public
            // view.
            when (it) {
                IDKMagicLinkState.Uninitialized -> MagicLinkState.NotStarted
                is IDKMagicLinkState.PendingOTP -> MagicLinkState.PendingOTP
            }
        }
    }
}
