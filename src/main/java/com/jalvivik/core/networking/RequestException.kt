package com.jalvivik.core.networking

import java.io.IOException

/** A [Request] could not be built or sent. */
open class RequestException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)

/** Told of the failure of a request run with [execute]. */
fun interface RequestCallback {
    fun onFailure(exception: IOException)
}
