/*
 * Describes a stubbed reply: a status code that defaults to HTTP_OK, an optional exception and an
 * optional factory that produces the body. The Builder's setters change its fields and return the
 * builder itself, so calls chain before build makes the immutable definition.
 */
package mlb.atbat.data.network.mocking

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

data class ResponseDefinition (
    val responseCode: Int = HTTP_OK,
    val responseException: Throwable? = null,
    val responseBodyFactory: (() -> ResponseBody)? = null
) {
    data class Builder (
        private var responseCode: Int = HTTP_OK,
        private var responseException: Throwable? = null,
        private var responseBodyFactory: (() -> ResponseBody)? = null
    ) {
        /**
         * Once set, the interceptor throws this error instead of replying, whatever status or body
         * is also set.
         */
        fun responseException(error: Throwable): Builder {
            responseException = error
            return this
        }

        fun build(): ResponseDefinition {
            return ResponseDefinition(responseCode, responseException, responseBodyFactory)
        }

        fun withStatus(responseCode: Int): Builder {
            this.responseCode = responseCode
            return this
        }

        /**
         * The content is captured in a lambda, so each response gets a new ResponseBody; a content
         * type that cannot be parsed gives a null media type.
         */
        fun withBody(content: String, contentType: String = "application/json; charset=utf-8"): Builder {
            this.responseBodyFactory = { content.toResponseBody(contentType.toMediaTypeOrNull()) }
            return this
        }

        /**
         * The byte variant defaults to a generic binary media type; calling either withBody again
         * replaces the earlier body.
         */
        fun withBody(content: ByteArray, contentType: String = "application/octet-stream"): Builder {
            this.responseBodyFactory = { content.toResponseBody(contentType.toMediaTypeOrNull()) }
            return this
        }
    }
}
