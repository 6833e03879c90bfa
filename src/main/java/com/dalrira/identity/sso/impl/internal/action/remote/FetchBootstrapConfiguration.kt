/*
 * Fetches a bootstrap URL provider configuration with one GET to the given URL and reports the
 * outcome as a Result instead of throwing. A successful body is decoded as the response type and
 * mapped to the domain type. A 503 server error becomes ServiceNotAvailableException, other server
 * errors carry the response body text, and any other exception carries its message.
 */
package com.dalrira.identity.sso.impl.internal.action.remote

import com.dalrira.identity.sso.api.BootstrapURLProviderConfiguration
import com.dalrira.identity.sso.api.GenericConfigurationFetchException
import com.dalrira.identity.sso.api.ServiceNotAvailableException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.get
import io.ktor.http.HttpStatusCode
import timber.log.Timber
import java.net.URL

internal class FetchBootstrapConfiguration(
    val bucket: URL,
    val httpClient: HttpClient,
) {
    suspend operator fun invoke(): Result<BootstrapURLProviderConfiguration> =
        try {
            Timber.d("Fetching from [${bucket.toExternalForm()}]")
            val bootstrapConfiguration =
                httpClient.get(bucket.toExternalForm()).body<BootstrapURLProviderConfigurationResponse>().also {
                    Timber.d("BootstrapURLProviderConfiguration has been retrieved successfully: $it")
                }
            Result.success(bootstrapConfiguration.toDomain())
        } catch (exception: ServerResponseException) {
            Timber.e(exception, "The server responded with a failure.")
            // A 503 status maps to ServiceNotAvailableException without reading the response body.
            if (exception.response.status == HttpStatusCode.ServiceUnavailable) {
                Result.failure(ServiceNotAvailableException())
            } else {
                // This read happens inside a catch block, so an exception it throws goes to the
                // caller rather than to the general catch below.
                val body = exception.response.body<String>()
                Result.failure(GenericConfigurationFetchException(body))
            }
        } catch (exception: Exception) {
            Timber.e(exception, "An unexpected failure occurred fetching the BootstrapURLProviderConfiguration.")
            Result.failure(GenericConfigurationFetchException(exception.message ?: "Unknown"))
        }
}
