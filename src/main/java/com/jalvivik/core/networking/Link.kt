package com.jalvivik.core.networking

/**
 * A hypermedia control: where and how to call a service. Values in href, headers and query
 * parameters may hold templates such as "{accessToken}", filled by [updateTemplates].
 *
 * @property [optionalHeaders] Header name to value template for headers sent only when the caller
 * supplies a value (see [Builder.applyOptionalHeaders]).
 * @property [ttl] and the timeouts are in seconds; 0 keeps the client's own setting.
 */
data class Link(
    val href: String = "",
    val method: String = "GET",
    val headers: Map<String, String> = emptyMap(),
    val optionalHeaders: Map<String, String> = emptyMap(),
    val queryParams: Map<String, String> = emptyMap(),
    val ttl: Long = 0L,
    val timeout: Long = 0L,
    val readTimeout: Long = 0L,
    val writeTimeout: Long = 0L,
    val connectTimeout: Long = 0L,
    val rel: String? = null
) {

    /**
     * Replaces every template key (e.g. "{accessToken}") by its value in the href, the header
     * values and the query parameter values. A given [href] replaces the link's own href first.
     */
    fun updateTemplates(templates: Map<String, String>, href: String? = null): Link {
        fun String.fill() = templates.entries.fold(this) { value, (key, replacement) -> value.replace(key, replacement) }
        return copy(
            href = (href ?: this.href).fill(),
            headers = headers.mapValues { it.value.fill() },
            queryParams = queryParams.mapValues { it.value.fill() }
        )
    }

    /** A copy whose headers are the link's headers plus (replacing same names) [headers]. */
    fun withHeaders(headers: Map<String, String>): Link = copy(headers = this.headers + headers)

    fun toLinkBuilder(): Builder = Builder(this)

    /**
     * Checks the link can be turned into a request.
     * @throws [RequestException] when the href is blank.
     */
    fun verify() {
        if (href.isBlank()) throw RequestException("Link has no href")
    }

    /** Mutable form of a [Link]; [build] makes the link. */
    class Builder(link: Link = Link()) {
        var href: String = link.href
        var method: String = link.method
        val headers: MutableMap<String, String> = LinkedHashMap(link.headers)
        val optionalHeaders: MutableMap<String, String> = LinkedHashMap(link.optionalHeaders)
        val queryParams: QueryParams = QueryParams(link.queryParams)
        private val ttl = link.ttl
        private val timeout = link.timeout
        private val readTimeout = link.readTimeout
        private val writeTimeout = link.writeTimeout
        private val connectTimeout = link.connectTimeout
        private val rel = link.rel

        fun href(href: String) = apply { this.href = href }

        fun method(method: String) = apply { this.method = method }

        fun headers(block: MutableMap<String, String>.() -> Unit) = apply { headers.block() }

        fun queryParams(block: QueryParams.() -> Unit) = apply { queryParams.block() }

        fun queryParams(params: Map<String, String>) = apply { queryParams.putAll(params) }

        /** Adds each header with its value; the template stays declared as an optional header. */
        fun applyOptionalHeaders(optional: List<OptionalHeader>) = apply {
            optional.forEach {
                headers[it.headerKey] = it.defaultHeaderValue
                optionalHeaders[it.headerKey] = it.headerValueTemplate
            }
        }

        fun build() = Link(
            href, method, headers.toMap(), optionalHeaders.toMap(), queryParams.toMap(),
            ttl, timeout, readTimeout, writeTimeout, connectTimeout, rel
        )
    }

    /** Query parameters of a [Builder]: `to("name", value)`, `"name" to value`, `add(map)`. */
    class QueryParams(params: Map<String, String>) : LinkedHashMap<String, String>(params) {
        fun to(name: String, value: String) {
            put(name, value)
        }

        @JvmName("putTo")
        infix fun String.to(value: String) {
            put(this, value)
        }

        fun add(params: Map<String, String>) = putAll(params)
    }
}

/** Builds a [Link] from scratch. */
fun link(block: Link.Builder.() -> Unit): Link = Link.Builder().apply(block).build()

/**
 * A header sent only on request: [headerKey] with [headerValueTemplate] as declared by the link,
 * and [defaultHeaderValue] as the value sent.
 */
data class OptionalHeader(
    val headerKey: String,
    val headerValueTemplate: String,
    val defaultHeaderValue: String
)
