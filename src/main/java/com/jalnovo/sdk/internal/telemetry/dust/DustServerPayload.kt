package com.jalnovo.sdk.internal.telemetry.dust

/**
 * @property host the server domain name
 * @property path the API path
 * @property method The HTTP Method used
 * @property statusCode the HTTP Status Code
 * @property requestId the request ID
 * @property roundTripTime the round trip time of the request
 */
open class DustServerPayload(
    val host: String,
    val path: String,
    val method: String,
    val statusCode: Int?,
    val requestId: String?,
    val roundTripTime: Long?
) {
    override fun toString(): String {
        // The label is ResponseStatistics, not the class name, and subclasses print the same
        // label.
        return "ResponseStatistics(" +
            "host='$host', " +
            "path='$path', " +
            "method='$method', " +
            "statusCode=$statusCode, " +
            "requestId=$requestId, " +
            "roundTripTime=$roundTripTime" +
            " )"
    }

    override fun equals(other: Any?): Boolean {
        // Uses `is`, so a subclass instance equals a base instance when all six fields match.
        return other is DustServerPayload
            && this.host == other.host
            && this.path == other.path
            && this.method == other.method
            && this.statusCode == other.statusCode
            && this.requestId == other.requestId
            && this.roundTripTime == other.roundTripTime
    }

    override fun hashCode(): Int {
        var result = host.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + method.hashCode()
        // The status code is added as its own value, so 200 adds 200. Null also adds 0, so null
        // and 0 hash alike, but equals still tells them apart.
        result = 31 * result + (statusCode ?: 0)
        result = 31 * result + (requestId?.hashCode() ?: 0)
        result = 31 * result + (roundTripTime?.hashCode() ?: 0)
        return result
    }

}
