/*
 * Performs a token exchange within a service transaction and produces an AccessContextBuilder.
 */
package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.internal.service.ServiceTransaction
import io.reactivex.Single

/**
 * @suppress
 */
interface TokenClient {

    fun exchange(
        transaction: ServiceTransaction,
        request: TokenExchangeRequest,
        tokenMap: Map<String, String>
    ): Single<AccessContextBuilder>

    /**
     * Takes the same inputs as exchange, but returns the AccessContextBuilder directly instead of
     * wrapped in a Single.
     */
    fun exchangeBlocking(
        transaction: ServiceTransaction,
        request: TokenExchangeRequest,
        tokenMap: Map<String, String>
    ): AccessContextBuilder
}
