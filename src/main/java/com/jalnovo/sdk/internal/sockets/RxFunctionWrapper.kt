package com.jalnovo.sdk.internal.sockets

import io.reactivex.functions.Function

/**
 * Wraps a kotlin function into an RxJava Function so it can be used in chaining methods
 */
internal class RxFunctionWrapper<T, R>(private val function: (T?)-> R?) : Function<T?, R?> {
    /**
     * A null input is passed straight to the function, and a null result is returned unchanged.
     */
    override fun apply(t: T & Any): R? = function(t)
}
