package mlb.atbat.data.repository.session

import mlb.atbat.data.database.entities.FulfilledPurchase
import mlb.atbat.data.network.JwtApi
import mlb.atbat.domain.exception.AtBatAuthenticationException
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.AuthTokenProvider
import mlb.atbat.domain.model.BearerToken
import mlb.atbat.domain.repository.session.JwtRepository

/**
 * [JwtRepository] implementation that calls the Jwt api to create a valid jwt string, either from an access token
 * or from a receipt token, together with the device id.
 */
class EntitlementJwtRepository(
    private val jwtApi: JwtApi
) : JwtRepository {

    override suspend fun getJwtToken(authTokenProvider: AuthTokenProvider, deviceId: String): String {
        // For an Ability, the access-token endpoint is used only when userInfo holds a
        // BearerToken.AccessToken. A null userInfo falls back to the receipt endpoint with the
        // Ability's token.
        val response = when (authTokenProvider) {
            is Ability ->
                when (authTokenProvider.userInfo?.accessToken) {
                    is BearerToken.AccessToken -> jwtApi.getJwtToken(authTokenProvider, deviceId)
                    else -> jwtApi.getJwtTokenFromReceipt(deviceId, authTokenProvider.token)
                }
            is BearerToken.ReceiptToken, is FulfilledPurchase -> jwtApi.getJwtTokenFromReceipt(deviceId, authTokenProvider.token)
            is BearerToken.AccessToken -> jwtApi.getJwtToken(authTokenProvider, deviceId)

            // For all other token types infer the new token type based on the token length
            else -> when (authTokenProvider.token.length) {
                // 36 characters is the canonical UUID string length (32 hex digits plus four
                // hyphens). Such tokens go to the receipt endpoint, and every other length goes to
                // the access-token endpoint.
                UUID_LENGTH -> jwtApi.getJwtTokenFromReceipt(deviceId, authTokenProvider.token)
                else -> jwtApi.getJwtToken(authTokenProvider, deviceId)
            }
        }

        val jwtToken = if (response.isSuccessful) {
            response.body()
        } else {
            null
        }

        // A successful response with a null or empty body is rejected like a failure, so the
        // reported code may be a 2xx.
        return if (jwtToken.isNullOrEmpty()) {
            val errorCode = response.code()
            throw AtBatAuthenticationException.UnknownAuthError("Unable to retrieve token. ResponseCode: $errorCode")
        } else {
            jwtToken
        }
    }

    companion object {
        const val UUID_LENGTH = 36
    }
}
