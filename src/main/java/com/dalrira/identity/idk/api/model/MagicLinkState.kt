/*
 * Sealed type with two data-free singleton states: NotStarted and PendingOTP.
 */
package com.dalrira.identity.idk.api.model

sealed class MagicLinkState {
    data object NotStarted : MagicLinkState()
    data object PendingOTP : MagicLinkState()
}
