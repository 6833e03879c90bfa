/*
 * Holds a parsed token and turns it into an AccessContext whose expiry is the creation time plus
 * expiresIn seconds.
 */
package com.jalnovo.sdk.content

import com.jalnovo.sdk.token.AccessContext
import com.jalnovo.sdk.token.AccessToken
import com.jalnovo.sdk.token.AccessTokenType
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@JsonClass(generateAdapter = true)
data class GraphQlToken(
    override val accessToken: String,
    val accessTokenType: AccessTokenType,
    val tokenType: String,
    val expiresIn: Int,
    val refreshToken: String
) : AccessToken {
    /**
     * Set when the instance is built, not read from JSON; being outside the constructor, it is
     * ignored by equals and hashCode, and copy gives it a fresh time.
     */
    val generatedOn: DateTime = DateTime.now(DateTimeZone.UTC)

    fun toAccessContext(region: String?): AccessContext {
        // For example, expiresIn 3600 on a token created at 12:00 UTC gives an expiry of 13:00
        // UTC.
        val expires = generatedOn.plusSeconds(expiresIn)
        return AccessContext(accessToken, tokenType, generatedOn, expires, refreshToken, region)
    }
}
