package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.service.IllegalArgumentException
import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonClass
import kotlin.math.min
import kotlin.math.pow

/** The configuration of one service: its client (endpoints) and its own settings. */
interface ServiceConfiguration {
    val client: ServiceClientDefinition
    val extras: ServiceExtras
}

/** Settings of a service. */
interface ServiceExtras

/** Settings of a service's client. */
interface ClientExtras

@JsonClass(generateAdapter = true)
class NullServiceExtras : ServiceExtras {
    override fun equals(other: Any?) = other is NullServiceExtras
    override fun hashCode() = 0
}

@JsonClass(generateAdapter = true)
class NullClientExtras : ClientExtras {
    override fun equals(other: Any?) = other is NullClientExtras
    override fun hashCode() = 0
}

/**
 * The endpoints of a service by name. [headers] are the common headers the SDK adds to every
 * link of the service (set after the configuration is read).
 */
interface ServiceClientDefinition {
    val baseUrl: String
    val endpoints: Map<String, Link>
    val extras: ClientExtras
    var headers: Map<String, String>

    fun containsKey(name: String): Boolean = endpoints.containsKey(name)

    /**
     * The endpoint [name] with the common headers under its own. A relative href is resolved
     * against [baseUrl].
     * @throws IllegalArgumentException when [serviceName] has no such endpoint.
     */
    fun getLink(name: String, serviceName: String? = null): Link {
        val link = endpoints[name]
            ?: throw IllegalArgumentException.init("bad.link.name", "No link $name found for service $serviceName")
        val href = if (link.href.startsWith("http") || link.href.startsWith("ws") || baseUrl.isEmpty()) link.href
        else baseUrl.trimEnd('/') + "/" + link.href.trimStart('/')
        return link.copy(href = href, headers = headers + link.headers)
    }
}

/**
 * Retries wait [initialDelay] seconds, then [multiplier] times longer after each attempt, at most
 * [maxDelay] seconds, for at most [retryMaxAttempts] attempts.
 */
@JsonClass(generateAdapter = true)
data class RetryPolicy(
    val initialDelay: Double = 2.0,
    val multiplier: Double = 1.5,
    val retryMaxAttempts: Int = 3,
    val maxDelay: Int = 60
) {
    /** Delay in seconds before [attempt] (1 for the first retry). */
    fun getDelay(attempt: Int): Long =
        min(initialDelay * multiplier.pow((attempt - 1).coerceAtLeast(0)), maxDelay.toDouble()).toLong()
}

/** Where location comes from, per the configuration. */
@JsonClass(generateAdapter = true)
data class LocationConfiguration(
    val required: Boolean = false
)
