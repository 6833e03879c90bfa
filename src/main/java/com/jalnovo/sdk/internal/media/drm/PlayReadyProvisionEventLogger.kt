/*
 * Builds a hook that logs the transaction each time it runs, ignoring both arguments, so success
 * and error are logged alike.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Response
import com.jalnovo.sdk.internal.service.ServiceTransaction

internal fun PlayReadyProvisionEventLogger(transaction: ServiceTransaction): (response: Response<ByteArray>?, throwable: Throwable?) -> Unit {
    return { _: Response<ByteArray>?, _: Throwable? ->
        transaction.logTransaction()
    }
}
