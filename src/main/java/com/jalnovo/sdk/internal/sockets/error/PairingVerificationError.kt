/*
 * Throwable for pairing verification failures. Its message may be null.
 */
package com.jalnovo.sdk.internal.sockets.error

internal data class PairingVerificationError(
    override val message: String?
) : Throwable(message)
