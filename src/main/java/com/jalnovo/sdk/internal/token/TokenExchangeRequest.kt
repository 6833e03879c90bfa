/*
 * Models the three kinds of token request as subclasses of one sealed type, so callers can match
 * on the kind. Each fills its grant type and platform from defaults, using the companion's
 * constants.
 */
package com.jalnovo.sdk.internal.token

sealed class TokenExchangeRequest {
    companion object {
        const val REFRESH_TOKEN = "refresh_token"
        const val TOKEN_EXCHANGE = "urn:ietf:params:oauth:grant-type:token-exchange"
        const val ACTOR_REFRESH_TOKEN_TYPE = "urn:ietf:params:oauth:token-type:refresh_token"
    }

    class Refresh(val refreshToken: String,
                  val grantType: String = REFRESH_TOKEN,
                  val platform: String = "android") : TokenExchangeRequest()

    class TokenExchange(val subjectToken: String,
                        val subjectTokenType: String,
                        val grantType: String = TOKEN_EXCHANGE,
                        val platform: String = "android") : TokenExchangeRequest()

    /**
     * Subject and actor token types both default to the refresh-token type. actorToken has no
     * default and comes after defaulted parameters, so a caller that skips those must pass it by
     * name.
     */
    class Delegation(val subjectToken: String,
                     val subjectTokenType: String = ACTOR_REFRESH_TOKEN_TYPE,
                     val grantType: String = TOKEN_EXCHANGE,
                     val actorTokenType: String = ACTOR_REFRESH_TOKEN_TYPE,
                     val actorToken: String,
                     val platform: String = "android") : TokenExchangeRequest()
}
