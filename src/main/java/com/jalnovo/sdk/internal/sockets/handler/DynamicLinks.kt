package com.jalnovo.sdk.internal.sockets.handler

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.Services
import com.jalnovo.sdk.internal.configuration.SocketsServiceConfiguration
import com.jalnovo.sdk.internal.logging.StaticLogger
import com.jalnovo.sdk.internal.service.ServiceError
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.InvalidStateException
import com.jalvivik.core.logging.LogLevel
import com.jalvivik.core.networking.Link
import io.reactivex.Single

/** Values the edge sends in place of a region when the device cannot use the socket. */
internal const val PLATFORM_SERVICES_ERROR_PARAMS_USERAGENT = "platform-services-error-params-useragent"
internal const val PLATFORM_SERVICES_ERROR_PARAMS_KEYS = "platform-services-error-params-keys"

/** The SDK's own errors for the socket connection. */
internal enum class SDKErrors { notSupported, deviceKeyNotFound }

internal fun SDKErrors?.toReadableFormat(): String = this?.name ?: "no SDK error"

/** Logs an error message built by [message]. */
internal fun logError(message: () -> String) = StaticLogger.log(SDKErrors::class, "error", message(), LogLevel.ERROR)

/**
 * The socket link for [regionToUse]: the endpoint the sockets configuration maps the region to.
 * Fails with [errorCode] without a region, and with the SDK error [mapper] gives for a region
 * value that is an error.
 */
internal fun ConfigurationProvider.getDynamicServiceLink(
    transaction: ServiceTransaction,
    errorCode: String,
    regionToUse: String?,
    providerMapping: (Services) -> SocketsServiceConfiguration,
    mapper: (String) -> SDKErrors?
): Single<Link> = getServiceConfiguration(transaction, providerMapping).map { configuration ->
    if (regionToUse.isNullOrBlank()) {
        throw InvalidStateException(transaction.id, listOf(ServiceError(errorCode)))
    }
    mapper(regionToUse)?.let { throw InvalidStateException(transaction.id, listOf(ServiceError(it.name))) }
    val endpoint = configuration.client.extras.regionalEndpointMapping[regionToUse] ?: regionToUse
    configuration.client.getLink(endpoint, "socket")
}
