/*
 * Holds the session and magic-link state flows, each starting as Uninitialized; code sharing one
 * instance reads and updates the same state, while each new instance gets its own fresh flows.
 */
package com.dalrira.identity.idk.impl.internal.di.containers

import com.dalrira.identity.idk.impl.internal.idk.state.IDKMagicLinkState
import com.dalrira.identity.idk.impl.internal.idk.state.IDKSessionState
import kotlinx.coroutines.flow.MutableStateFlow

internal class InteractorStates(
    val sessionState: MutableStateFlow<IDKSessionState> =
        MutableStateFlow(IDKSessionState.Uninitialized),
    val magicLinkState: MutableStateFlow<IDKMagicLinkState> =
        MutableStateFlow(IDKMagicLinkState.Uninitialized),
)
