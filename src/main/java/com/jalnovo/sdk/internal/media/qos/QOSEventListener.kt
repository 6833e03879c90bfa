/*
 * An OkHttp event listener records the remote address and UTC epoch-millisecond timestamps when a
 * connection is acquired and when the response body starts. timeToFirstByte is derived from those
 * timestamps.
 */
package com.jalnovo.sdk.internal.media.qos

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class QOSEventListener : EventListener() {
    var connectionStart: Long? = null
    var responseBodyStart: Long? = null
    var ipAddress: String? = null

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        connectionStart = DateTime.now(DateTimeZone.UTC).millis
        ipAddress = connection.socket().inetAddress?.toString()
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        responseBodyStart = DateTime.now(DateTimeZone.UTC).millis
    }

    val timeToFirstByte: Long?
        get() {
            // The result is null until both callbacks have fired. A connection at 1000 and a body
            // start at 1250 give 250.
            return if (responseBodyStart != null && connectionStart != null) {
                responseBodyStart!! - connectionStart!!
            } else {
                null
            }
        }
}
