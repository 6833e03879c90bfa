/*
 * Declares a suspending fetch of a Jwt token for a device id.
 */
package mlb.atbat.domain.repository.session

import mlb.atbat.domain.model.AuthTokenProvider

interface JwtRepository {
    suspend fun getJwtToken(authTokenProvider: AuthTokenProvider, deviceId: String): String
}
