/*
 * Forwards log calls to whichever ServiceTransaction is currently assigned, dropping them while
 * none is set, and logs each newly assigned transaction's id through itself at INFO level.
 */
package com.jalnovo.sdk.internal.logging

import com.jalvivik.core.logging.LogLevel
import com.jalnovo.sdk.internal.service.ServiceTransaction

object StaticLogger {
    var transaction: ServiceTransaction? = null
        set(value) {
            field = value
            // Assigning null clears the target without logging anything.
            value?.let { transaction ->
                transaction.log(this, "Session log transaction ID assigned", transaction.id.toString(), LogLevel.INFO, false)
            }
        }

    fun <T : Any?> log(
        source: Any,
        name: String,
        data: T? = null,
        logLevel: LogLevel = LogLevel.TRACE,
        isPublic: Boolean = false
    ) {
        transaction?.log(source, name, data, logLevel, isPublic)
    }
}
