/*
 * Produces random byte arrays of printable, non-space ASCII characters, drawn from a SecureRandom
 * source.
 */
package com.jalnovo.sdk.internal.sockets

import java.security.SecureRandom
import kotlin.random.asKotlinRandom

internal object RandomAscii {

    private const val BOUNDARY_ASCII_LOW_INCLUSIVE = 33
    private const val BOUNDARY_ASCII_HIGH_EXCLUSIVE = 127

    private val random = SecureRandom().asKotlinRandom()

    fun randomBytes(length: Int): ByteArray = with(ByteArray(length)) {
        for (i in 0 until length) {
            // Each byte is uniform over codes 33 to 126, which run from '!' to '~'.
            this[i] = random.nextInt(BOUNDARY_ASCII_LOW_INCLUSIVE, BOUNDARY_ASCII_HIGH_EXCLUSIVE).toByte()
        }

        return@with this
    }
}
