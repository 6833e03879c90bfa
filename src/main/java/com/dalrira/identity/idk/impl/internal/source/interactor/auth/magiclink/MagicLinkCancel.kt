/*
 * Cancels a pending magic-link sign-in and resets the shared state to Uninitialized. It fails when
 * no one-time-code step is pending.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.auth.magiclink

import com.dalrira.identity.idk.api.IDKUseCase
import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.impl.internal.idk.state.IDKMagicLinkState
import kotlinx.coroutines.flow.MutableStateFlow

internal class MagicLinkCancel(
    private val magicLinkState: MutableStateFlow<IDKMagicLinkState>,
) : IDKUseCase.Auth.MagicLink.Cancel {

    override suspend fun invoke(): Result<Unit> = runCatching {
        magicLinkState.value.let {
            if (it !is IDKMagicLinkState.PendingOTP) {
                return Result.failure(IDKError.SignIn.Unknown("No active magic link flow to cancel"))
            }

            // If the flow's cancel fails, the thrown error is caught by runCatching before the
            // reset below. The state then stays PendingOTP, so cancel can be tried again.
            it.flow.cancel().getOrThrow()
        }

        magicLinkState.value = IDKMagicLinkState.Uninitialized
    }
}
