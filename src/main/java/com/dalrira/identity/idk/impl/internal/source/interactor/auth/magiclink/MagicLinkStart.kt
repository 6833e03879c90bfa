/*
 * Starts a magic-link sign-in for an email and stores the returned flow as PendingOTP, where the
 * proceed and cancel steps read it.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.auth.magiclink

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.impl.internal.idk.auth.magiclink.IDKMagicLinkFlowProvider
import com.dalrira.identity.idk.impl.internal.idk.state.IDKMagicLinkState
import kotlinx.coroutines.flow.MutableStateFlow

internal class MagicLinkStart(
    private val magicLinkFlowProvider: IDKMagicLinkFlowProvider,
    private val magicLinkState: MutableStateFlow<IDKMagicLinkState>,
) : IDKUseCase.Auth.MagicLink.Start {

    override suspend fun invoke(email: String): Result<Unit> {
        return runCatching {
            // If the provider fails, getOrThrow throws before the state is set, so the previous
            // state is kept and the failure is returned.
            val flow = magicLinkFlowProvider.start(email).getOrThrow()
            magicLinkState.value = IDKMagicLinkState.PendingOTP(flow)
        }
    }
}
