/*
 * Blocking call that returns media key bytes for a transaction, token map and optional URL,
 * failing with IOException.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.internal.service.ServiceTransaction
import java.io.IOException

interface SilkDrmClientBlocking {
    @Throws(IOException::class)
    fun getMediaKey(
        transaction: ServiceTransaction,
        tokenMap: Map<String, String>,
        url: String?,
    ): ByteArray
}
