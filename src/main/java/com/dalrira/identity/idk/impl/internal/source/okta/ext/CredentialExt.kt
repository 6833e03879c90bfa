package com.dalrira.identity.idk.impl.internal.source.okta.ext

import com.dalrira.identity.idk.api.model.AccessToken
import com.dalrira.identity.idk.impl.ext.getClaims
import com.okta.authfoundation.credential.Credential
import java.time.Instant
import timber.log.Timber

/**
 * If the access token is expired or expires within the grace interval, this method will attempt to refresh the tokens.
 * @param [graceIntervalSeconds] an interval to subtract from the expiry, so that we are guaranteed to have an up-to-date token
 * @return Result holding the still valid or refreshed access token string, or the error that occurred
 */
internal suspend fun Credential.getValidAccessTokenResult(graceIntervalSeconds: Int): Result<String> = try {
    // A refresh runs only when no token is held or the token falls inside the grace window.
    // Refresh errors are thrown and returned as a failure.
    val accessToken = getAccessTokenIfValidWithBuffer(graceIntervalSeconds) ?: run {
        val refreshedTokens = refreshToken().getOrThrow()
        val refreshedAccessToken = refreshedTokens.accessToken
        Timber.d("Credential refreshed tokens, returning new access token")
        refreshedAccessToken
    }

    Result.success(accessToken)
} catch (e: Throwable) {
    Result.failure(e)
}
/**
 * Gets the access token if its expiration lies beyond the [graceIntervalSeconds] buffer period
 * @param [graceIntervalSeconds] an interval to subtract from the expiry of the access token, so that the validation has a timeframe where it's valid
 * @return access token string if it's valid within our buffer period, null otherwise
 */
internal fun Credential.getAccessTokenIfValidWithBuffer(graceIntervalSeconds: Int): String? {
    // Null when the credential holds no token at all.
    return token?.let {
        val token = it.accessToken
        // Unreadable claims throw here instead of yielding null, so the caller gets an error and
        // does not attempt a refresh.
        AccessToken(token).getClaims().getOrThrow().let { claims ->
            val now = Instant.now().epochSecond
            // Example: exp 1000, grace 60 and now 930 give 940 > 930, so the token is returned.
            // From now 940 on, it is null.
            if (claims.exp - graceIntervalSeconds > now) {
                Timber.d("""Access Token Refresh:
                            |graceIntervalSeconds: [$graceIntervalSeconds]
                            |expiration: [${claims.exp}]
                            |now: [$now]
                            |expiration - graceIntervalSeconds - now = [${claims.exp - graceIntervalSeconds - now}]""".trimMargin())
                token
            } else {
                Timber.d("No token within buffer")
                null
            }
        }
    }


}
