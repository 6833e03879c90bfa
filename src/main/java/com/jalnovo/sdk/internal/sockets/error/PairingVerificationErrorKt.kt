/*
 * Error code strings for a failed or a missing pairing verification.
 */
@file:JvmName("PairingVerificationErrorKt")

package com.jalnovo.sdk.internal.sockets.error

internal const val ERROR_PAIRING_VERIFICATION = "pairing.verification.failed"
internal const val ERROR_PAIRING_MISSING_VERIFICATION = "pairing.verification.missing"
