package mlb.atbat.auth

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.okta.oidc.net.response.TokenResponse

/**
 * The session the old Okta Auth SDK kept under [MlbSharedPreferenceStorage.LEGACY_OKTA_KEY].
 */
class OktaSessionSharedPreference(
    val accessToken: String? = null,
    val tokenType: String? = null,
    val expiresIn: String? = null,
    val scope: String? = null,
    val refreshToken: String? = null,
    val idToken: String? = null,
    val expiresAt: Long = 0L,
)

/**
 * The same tokens as the token response the Okta session client stores under
 * [MlbSharedPreferenceStorage.TOKEN_RESPONSE_KEY].
 */
fun OktaSessionSharedPreference.toStorageToken(): TokenResponse = Gson().fromJson(
    JsonObject().apply {
        addProperty("access_token", accessToken)
        addProperty("token_type", tokenType)
        addProperty("expires_in", expiresIn)
        addProperty("scope", scope)
        addProperty("refresh_token", refreshToken)
        addProperty("id_token", idToken)
        addProperty("expiresAt", expiresAt)
    },
    TokenResponse::class.java
)
