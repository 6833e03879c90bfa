/*
 * Exchanges a refresh token for a bootstrap token by posting a form to the token endpoint under
 * the issuer URL. Every outcome comes back as a Result, so callers never see a thrown exception.
 * On success the response's access token is the value returned. Failures are sorted by type: 5xx
 * responses, 4xx responses, and any other exception each map to their own SSO exception.
 */
package com.dalrira.identity.sso.impl.internal.action.remote

import com.dalrira.identity.sso.api.GenericBootstrapTokenFetchException
import com.dalrira.identity.sso.api.ServiceNotAvailableException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.forms.submitForm
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLProtocol
import io.ktor.http.parameters
import io.ktor.http.path
import timber.log.Timber
import java.net.URL

/**
 * A service in charge of fetching an okta bootstrap token from the okta session.
 */
internal class FetchOktaBootstrapToken(
    val httpClient: HttpClient,
    private val oktaIssuerUrl: URL,
    private val oktaClientId: String
) {
    suspend operator fun invoke(refreshToken: String): Result<String> = try {
        val response = httpClient.submitForm(
            formParameters = parameters {
                // The form asks for a refresh-token grant for this client, limited to the
                // web_session scope.
                append("refresh_token", refreshToken)
                append("grant_type", "refresh_token")
                append("client_id", oktaClientId)
                append("scope", "web_session")
            }
        ) {

            // Only the scheme, host and path are set here, and the scheme is always HTTPS. The
            // segments "v1" and "token" come after the issuer's own path.
            url {
                protocol = URLProtocol.HTTPS
                host = oktaIssuerUrl.host
                path(oktaIssuerUrl.path, "v1", "token")
            }
        }.body<FetchBootstrapTokenSuccessResponse>()

        Timber.d("Bootstrap token has been retrieved successfully.")
        Result.success(response.accessToken)
    } catch (failure: ServerResponseException) {
        Timber.e(failure, "The server responded with a failure.")
        // A 503 becomes ServiceNotAvailableException. Any other 5xx carries the raw response body
        // as its message.
        if (failure.response.status == HttpStatusCode.ServiceUnavailable) {
            Result.failure(exception = ServiceNotAvailableException())
        } else {
            Result.failure(exception = GenericBootstrapTokenFetchException(failure.response.body<String>()))
        }
    } catch (failure: ClientRequestException) {
        Timber.e(failure, "The bootstrap token client request exception occurred with a failure.")
        // For 4xx responses, the body is read as an error response and converted to the matching
        // SSO exception; a body that is not one falls back as below.
        Result.failure(exception = runCatching { failure.response.body<FetchBootstrapTokenErrorResponse>().toSSOException() }
            .getOrElse { GenericBootstrapTokenFetchException(it.message ?: "Unknown") })
    } catch (failure: Exception) {
        // These catches run in order, so this one only sees failures that are not 4xx or 5xx
        // responses, such as network or parsing errors.
        Timber.e(failure, "An unexpected failure occurred fetching the bootstrap token.")
        Result.failure(exception = GenericBootstrapTokenFetchException(failure.message ?: "Unknown"))
    }
}
