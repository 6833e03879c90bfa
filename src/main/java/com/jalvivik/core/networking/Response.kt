package com.jalvivik.core.networking

import okhttp3.Headers
import okhttp3.Response as RawResponse

/**
 * Wraps the [OkHttp] [RawResponse] together with the converted body.
 *
 * @property [isSuccessful] Returns true if the code is in [200..300), which means the request was successfully received, understood, and accepted.
 * @property [code] The HTTP status code.
 * @property [message] Returns the HTTP status message.
 * @property [headers] Returns the HTTP headers.
 * @property [rawResponse] Proxied object. Used if someone needs the [OkHttp] [RawResponse] instance.
 * @property [body] The converted body, if any.
 */
public class Response<OUT> constructor(val rawResponse: RawResponse,
                          val body: OUT? = null
) {
    /**
     * These values are copied once when the object is built. isSuccessful is true for codes 200
     * through 299.
     */
    val isSuccessful: Boolean = rawResponse.isSuccessful
    val code: Int = rawResponse.code
    val message: String = rawResponse.message
    val headers: Headers = rawResponse.headers

    /**
     * Proxy call. Calls the underlying [RawResponse.toString]
     *
     * @return [String]
     */
    override fun toString(): String = rawResponse.toString()

    /**
     * Returns all values for the header with the given name.
     * @param [name] [String] The name of the header.
     * @return [List]<[String]>
     */
    fun headers(name: String): List<String> = headers.values(name)

    /**
     * Returns the value for the field with the given name. If there is more than one value for name, this returns the last value.
     * @param [name] [String] The name of the header.
     * @param [default] [String] Used to send back if the header does not exist. Acts like a Kotlin Elvis operator
     * @return [String]
     */
    fun header(name: String, default: String? = null): String? = headers[name] ?: default
}
