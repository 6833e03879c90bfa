/*
 * Deserializes a response body into a MediaPayload with the given converter.
 */
package com.jalnovo.sdk.internal.media

import com.jalvivik.core.networking.converters.Converter
import okhttp3.Response

class FetchPayloadResponseReader(private val converter: Converter) : Function1<Response, Any?> {
    override fun invoke(response: Response): Any? {
        // use closes the body after reading; a null body hands the converter a null source.
        return response.body.use { body ->
            converter.deserialize(body?.source(), MediaPayload::class.java)
        }
    }
}
