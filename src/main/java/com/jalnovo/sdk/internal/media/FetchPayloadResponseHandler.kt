/*
 * Accepts only responses with a successful status and reads each into a MediaPayload through a new
 * FetchPayloadResponseReader built on the given converter.
 */
package com.jalnovo.sdk.internal.media

import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.ResponseHandler
import okhttp3.Response

class FetchPayloadResponseHandler(
    private val converter: Converter
) : ResponseHandler<Any?> {
    override fun canHandle(response: Response): Boolean = response.isSuccessful
    override fun handle(response: Response): Any? = FetchPayloadResponseReader(converter).invoke(response)
}
