package com.jalnovo.sdk.token

import org.joda.time.DateTime

/** An access token the services accept. */
interface AccessToken {
    val accessToken: String
}

/** Whose token it is: the device's (nobody signed in) or an account's. */
enum class AccessTokenType { Device, Account, AccountWithoutActiveProfile }

/**
 * A usable access token: the token, when it was issued and expires, the refresh token, and the
 * region that issued it.
 */
data class AccessContext(
    override val accessToken: String,
    val tokenType: String,
    val generatedOn: DateTime,
    val expires: DateTime,
    val refreshToken: String?,
    val region: String?
) : AccessToken {
    /** True once [expires] has passed. */
    val isExpired: Boolean
        get() = !expires.isAfterNow
}

/** What an app (or the device) proves itself with to get an access token. */
abstract class Grant {
    abstract val assertion: String

    /** A JSON web token issued by the app's own identity service. */
    class Jwt private constructor(override val assertion: String) : Grant() {
        companion object {
            fun create(token: String): Jwt = Jwt(token)
        }
    }
}
