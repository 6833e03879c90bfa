package com.jalnovo.sdk.content.search

import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.content.GraphQlResponseConverter
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.service.NetworkException
import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import io.reactivex.Single
import javax.inject.Provider
import unnamed.toSingle

/** Searches the content service. */
interface SearchApi {
    /**
     * Runs the search query at [path] of the content service with [variables]; the answer's data
     * is read as [type].
     */
    fun <T> search(type: Class<T>, path: String, variables: Map<String, Any>): Single<GraphQlResponse<T>>
}

/**
 * Sends the query as a GET to the content service's base URL plus [path], with the variables as
 * JSON in the "variables" query parameter and the session's access token.
 */
class DefaultSearchApi(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val configurationProvider: ConfigurationProvider,
    private val tokenProvider: AccessTokenProvider,
    private val converter: GraphQlResponseConverter
) : SearchApi {
    override fun <T> search(type: Class<T>, path: String, variables: Map<String, Any>): Single<GraphQlResponse<T>> {
        val transaction = transactionProvider.get()
        return tokenProvider.getAccessToken(transaction).flatMap { token ->
            val content = configurationProvider.getServiceBlocking(transaction) { it.content }
            Link(
                href = content.client.baseUrl.trimEnd('/') + "/" + path.trimStart('/'),
                headers = content.client.headers + ("Authorization" to "Bearer $token"),
                queryParams = mapOf("variables" to converter.serialize(variables))
            ).asRequest(
                transaction.client,
                DefaultResponseTransformer<GraphQlResponse<T>>(
                    { response ->
                        if (!response.isSuccessful) throw exceptionHandler(transaction).handle(response)
                        val body = response.body!!.use { it.string() }
                        com.jalvivik.core.networking.Response(response, converter.deserialize<T>(body, type))
                    },
                    { throwable, _ -> throw NetworkException(transaction.id, cause = throwable) }
                )
            ).toSingle(transaction)
        }
    }
}
