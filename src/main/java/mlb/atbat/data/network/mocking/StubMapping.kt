/*
 * Holds one mock rule: a request matches when its method fits, its encoded path equals urlPath
 * ignoring case, and every listed query parameter passes its pattern; the mapping also carries the
 * response to serve on a match. Builder gathers these fields through chainable setters, and
 * build() then makes the mapping.
 */
package mlb.atbat.data.network.mocking

import okhttp3.Request

data class StubMapping(
    val requestMethod: RequestMethod = RequestMethod.ANY,
    val urlPath: String? = null,
    val queryParams: Map<String, StringValuePattern> = HashMap(),
    val responseDefinition: ResponseDefinition
) {

    /**
     * Declared in the body rather than the constructor, so data-class equals, hashCode and copy
     * ignore it; it starts as null.
     */
    internal var insertionIndex: Int? = null

    // A null urlPath matches any path.
    internal fun matches(request: Request): Boolean {
        // The path check is case-insensitive on the percent-encoded path, so "/Games" matches
        // "/games".
        if (requestMethod.matches(request.method) &&
            (urlPath?.equals(request.url.encodedPath, true) ?: true) && queryParamsMatch(
                queryParams,
                request
            )
        ) {
            return true
        }
        return false
    }

    private fun queryParamsMatch(
        queryParams: Map<String, StringValuePattern>,
        request: Request
    ): Boolean {
        queryParams.forEach {
            // queryParameter gives the first value for the key, or null when it is absent, so the
            // pattern decides whether a missing parameter counts. An empty map matches any
            // request.
            if (!it.value.matches(request.url.queryParameter(it.key))) {
                return false
            }
        }
        return true
    }

    data class Builder(
        var requestMethod: RequestMethod = RequestMethod.ANY,
        var urlPath: String? = null,
        var queryParams: MutableMap<String, StringValuePattern> = HashMap(),
        var responseDefinition: ResponseDefinition = ResponseDefinition()
    ) {

        internal fun requestMethod(requestMethod: RequestMethod): Builder = apply {
            this.requestMethod = requestMethod
        }

        internal fun urlPath(urlPath: String): Builder = apply {
            this.urlPath = urlPath
        }

        internal fun queryParam(key: String, value: StringValuePattern): Builder = apply {
            queryParams[key] = value
        }

        internal fun build(): StubMapping =
            StubMapping(requestMethod, urlPath, queryParams, responseDefinition)

        fun withQueryParam(key: String, value: StringValuePattern): Builder =
            queryParam(key, value)

        /**
         * The response builder is built right here, so later changes to that builder do not reach
         * this mapping.
         */
        fun willReturn(responseDefinitionBuilder: ResponseDefinition.Builder): Builder = apply {
            responseDefinition = responseDefinitionBuilder.build()
        }
    }
}
