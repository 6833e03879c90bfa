/*
 * Signs users in to Okta with a username and password, then exchanges the resulting session token
 * for OIDC tokens held by a lazily built sync auth client. Token checks, refresh, user info and
 * sign-out are all served from that client's stored session. signIn turns the callback-based
 * authenticate call into a coroutine, and only after it resumes does the session token go to the
 * OIDC client on the IO dispatcher. Token contents are read by base64-decoding the JWT payload
 * into a JSONObject, which feeds analytics metadata, refresh results and UserInfo. When the
 * LOCAL_SESSION_EXPIRATION feature is on and there is no id token, refreshToken saves the expiry
 * in preferences and accessTokenIsValid checks the clock against that saved value.
 */
package mlb.atbat.auth

import android.content.Context
import android.util.Base64
import com.okta.authn.sdk.AuthenticationFailureException
import com.okta.authn.sdk.AuthenticationStateHandlerAdapter
import com.okta.authn.sdk.client.AuthenticationClient
import com.okta.authn.sdk.client.AuthenticationClients
import com.okta.authn.sdk.resource.AuthenticationRequest
import com.okta.authn.sdk.resource.AuthenticationResponse
import com.okta.oidc.AuthorizationStatus
import com.okta.oidc.OIDCConfig
import com.okta.oidc.Okta
import com.okta.oidc.Tokens
import com.okta.oidc.clients.SyncAuthClient
import com.okta.oidc.clients.sessions.SyncSessionClient
import com.okta.oidc.storage.OktaStorage
import com.okta.oidc.util.AuthorizationException
import com.okta.sdk.resource.ResourceException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import mlb.atbat.core.R
import mlb.atbat.data.datasource.AuthClientDataSource
import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.exception.SessionExpired
import mlb.atbat.domain.functionality.AnalyticsMetadataProvider
import mlb.atbat.domain.model.BearerToken
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.get
import mlb.atbat.domain.repository.set
import mlb.atbat.usecase.GetDeviceTimeOffsetUseCase
import mlb.atbat.util.SharedPreferencesManager
import mlb.atbat.util.runtimeException
import org.joda.time.DateTime
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/// Data source for performing authentication operations via an auth client
class AuthClientAdapter(
    private val context: Context,
    private val oktaStorage: OktaStorage,
    private val getDeviceTimeOffset: GetDeviceTimeOffsetUseCase,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val preferencesRepository: PreferencesRepository
) : AuthClientDataSource, AnalyticsMetadataProvider {

    /**
     * Built on first access only, so the QA or production choice made in getOktaConfiguration is
     * fixed for this instance from then on; getAuthenticationClient reads the same preference
     * again on every sign-in.
     */
    private val oidcConfig: OIDCConfig by lazy {
        getOktaConfiguration()
    }

    /**
     * Created once and shared by sign-in, refresh, sign-out and every token read; it keeps tokens
     * in the injected OktaStorage, encrypted through MlbEncryptionManager, without requiring a
     * hardware-backed keystore.
     */
    private val syncClient: SyncAuthClient by lazy {
        Okta.SyncAuthBuilder()
            .withConfig(oidcConfig)
            .withContext(context)
            .withEncryptionManager(MlbEncryptionManager())
            .withStorage(oktaStorage)
            .setRequireHardwareBackedKeyStore(false)
            .create()
    }
    /**
     * Read from syncClient on every access rather than cached, so it reflects the client's current
     * session.
     */
    private val sessionClient: SyncSessionClient
        get() = syncClient.sessionClient

    /**
     * Any failure reading tokens is logged and turned into null, so callers treat an unreadable
     * session the same as no session.
     */
    private val sessionTokens: Tokens?
        get() = runCatching { sessionClient.tokens }
            .onFailure { Timber.e(it, "Unable to retrieve auth client session tokens") }
            .getOrNull()

    /**
     * Device time and offset are always present. The four access-token claims are added only when
     * a session exists and its payload decodes, and a missing claim becomes an empty string
     * because optString returns "" for absent keys.
     */
    override val metadata: Map<String, String> get() {
        val metadata = mutableMapOf(
            DEVICE_TIME_KEY to System.currentTimeMillis().toString(),
            DEVICE_TIME_OFFSET_KEY to getDeviceTimeOffset().toString()
        )
        sessionTokens?.accessToken?.let { accessToken ->
            runCatching {
                // Decoding or parsing failures are swallowed here, leaving the map with just the
                // two device entries.
                JSONObject(decodeBase64Token(accessToken))
            }.getOrNull()?.let { accessTokenJson ->
                metadata[ACCESS_TOKEN_ISSUED_AT_TIME_KEY] = accessTokenJson.optString(JSON_WEB_TOKEN_ISSUED).orEmpty()
                metadata[ACCESS_TOKEN_EXPIRATION_KEY] = accessTokenJson.optString(JSON_WEB_TOKEN_EXPIRES).orEmpty()
                metadata[ACCESS_TOKEN_CLIENT_ID_KEY] = accessTokenJson.optString(JSON_WEB_TOKEN_CID).orEmpty()
                metadata[ACCESS_TOKEN_USER_ID_KEY] = accessTokenJson.optString(JSON_WEB_TOKEN_UID).orEmpty()
            }
        }
        return metadata
    }

    /**
     * Throws AuthenticationException for failures raised by the authenticate call. It throws the
     * same type with AUTHENTICATION_ERROR when the session-token exchange does not end AUTHORIZED.
     */
    override suspend fun signIn(username: String, password: String) {
        val client = getAuthenticationClient()
        // Turns the handler callbacks into a suspension point: the coroutine resumes with the
        // response on success, and cancelling the continuation makes this call throw instead.
        val authZenNState = suspendCancellableCoroutine<AuthenticationResponse?> { cancellableContinuation ->
            try {
                val request = client.instantiate(AuthenticationRequest::class.java)
                    .setUsername(username)
                client.authenticate(
                    request
                        .setPassword(password.toCharArray())
                        .setRelayState(null),
                    null,
                    object : AuthenticationStateHandlerAdapter() {
                        override fun handleUnknown(authenticationResponse: AuthenticationResponse) {
                            // Unknown issue, possible a bad server response. will be logged up
                            Timber.e(runtimeException("unknown state"))
                            // Cancelling with null ends signIn with a CancellationException, so no
                            // session token is exchanged.
                            cancellableContinuation.cancel(null)
                        }

                        override fun handleSuccess(authenticationResponse: AuthenticationResponse) {
                            // The onCancellation lambda only logs, and runs only if the coroutine
                            // was cancelled before this resume could be delivered.
                            cancellableContinuation.resume(authenticationResponse) { error ->
                                Timber.e(error, "Unable to complete login")
                            }
                        }
                    }
                )
            } catch (exception: Exception) {
                // Only the two SDK exception types carry an HTTP status; anything else maps to -1
                // and so to the generic error below.
                val statusCode = when (exception) {
                    is ResourceException -> exception.status
                    is AuthenticationFailureException -> exception.status
                    else -> -1
                }
                val errorCode = when (statusCode) {
                    // Exception status code for unable to resolve host / network error
                    404 -> AuthClientDataSource.AuthErrorCode.AUTHENTICATION_NETWORK_ERROR
                    else -> AuthClientDataSource.AuthErrorCode.AUTHENTICATION_ERROR
                }
                val authenticationException = AuthClientDataSource.AuthenticationException(errorCode, exception)
                // Passing the wrapped exception as the cancel cause makes signIn rethrow it to the
                // caller.
                cancellableContinuation.cancel(authenticationException)
            }
        }
        authZenNState?.let {
            if (!handleSuccessfulAuthentication(it.sessionToken)) {
                throw AuthClientDataSource.AuthenticationException(
                    AuthClientDataSource.AuthErrorCode.AUTHENTICATION_ERROR,
                    RuntimeException("Session token exchange did not authorize the user")
                )
            }
        }
    }

    /**
     * Exchanges the session token from the native flow for OIDC tokens through the blocking sync
     * client, which is why it runs on the IO dispatcher. Returns true only for AUTHORIZED; a null
     * result, SIGNED_OUT or any other status gives false.
     */
    private suspend fun handleSuccessfulAuthentication(sessionToken: String): Boolean =
        withContext(Dispatchers.IO) {
            val result = syncClient.signIn(sessionToken, null) ?: return@withContext false
            when (result.status) {
                AuthorizationStatus.AUTHORIZED -> true
                AuthorizationStatus.SIGNED_OUT -> false
                else -> {
                    Timber.e(runtimeException("Operation is not supported, how did this happen? Status: ${result.status}"))
                    false
                }
            }
        }

    /**
     * shouldHandleTokenExpiresCheck picks between two paths. On the local path with nothing
     * stored, the default 0 is used, so any real current time is greater and the token counts as
     * invalid until refreshToken saves an expiry.
     */
    override fun accessTokenIsValid(): Boolean {
        return if (shouldHandleTokenExpiresCheck()) {
            // We get a token expiration in the flow and store it in local prefs, thats how we know if we are expired.
            val expiresAt = preferencesRepository.get(R.string.local_session_timeout, 0L)
            val currentTime = System.currentTimeMillis()
            Timber.d("Manually checking token expiration in ms. CurrentTime:$currentTime ExpiresAt:$expiresAt")
            currentTime <= expiresAt
        } else {
            // Let the auth client validate the stored access token
            val valid = sessionTokens?.run {
                // Valid only when a non-blank access token exists and the client reports it
                // unexpired; no tokens or an unreadable session yields false.
                !accessToken.isNullOrBlank() && !isAccessTokenExpired
            } ?: false
            Timber.d("OIDC checking if accessTokenIsValide:$valid")
            valid
        }
    }

    /**
     * Refreshes through the session client and returns the new access token, with its exp and iat
     * claims converted to DateTime. Throws SessionExpired when no session exists or the refresh
     * gives no access token, and maps auth client errors in the catch block.
     */
    override suspend fun refreshToken(): BearerToken = withContext(Dispatchers.IO) {
        try {
            sessionTokens ?: throw SessionExpired("User is not logged in, do not refresh tokens")
            val accessToken = sessionClient.refreshToken().accessToken
                ?: throw SessionExpired("Unable to refresh token, user needs to re-login")

            val decoded = decodeBase64Token(accessToken)
            val jsonObject = JSONObject(decoded)

            // JWT times are seconds since the epoch; for example, exp 3600 becomes 3,600,000 ms. A
            // missing exp or iat claim throws and goes through the catch below.
            val expiresMillis = TimeUnit.SECONDS.toMillis(jsonObject.getLong("exp"))
            val issuedMillis = TimeUnit.SECONDS.toMillis(jsonObject.getLong("iat"))
            if (shouldHandleTokenExpiresCheck()) {
                // Without an id token the expiration is tracked locally
                Timber.w("User's idToken is null.")
                Timber.d("Saving token expiration in ms:$expiresMillis")
                // This stored value is what accessTokenIsValid compares against on the local path.
                preferencesRepository.set(
                    R.string.local_session_timeout,
                    expiresMillis
                )
            }

            return@withContext BearerToken.AccessToken(
                accessToken,
                DateTime(expiresMillis),
                DateTime(issuedMillis),
                getDeviceTimeOffset() ?: 0L
            )
        } catch (e: Exception) {
            try {
                Timber.e(Exception("Failed to refresh token [all reasons]", e))
            } catch (e: Exception) {
                Timber.e(e, "Unable to read tokens when refreshing, this should NOT happen")
            }
            // Anything not raised by the auth client is rethrown unchanged, including the
            // SessionExpired thrown above and JSON errors.
            if (e !is AuthorizationException) {
                throw e
            }
            // General errors (type 0) and temporary server failures are treated as network problems
            if (e.type == 0 ||
                e == AuthorizationException.AuthorizationRequestErrors.TEMPORARILY_UNAVAILABLE ||
                e == AuthorizationException.AuthorizationRequestErrors.SERVER_ERROR
            ) {
                throw NetworkException("Unable to update token", e)
            }
            // Any other authorization error means the session has expired
            throw SessionExpired("Unable to refresh token, need to relogin", e)
        }
    }

    /**
     * Both conditions must hold: the remote feature flag is on and the stored session lacks an id
     * token, which is also the case when there is no session at all.
     */
    private fun shouldHandleTokenExpiresCheck() = remoteConfigRepository.isFeatureEnabled(FirebaseFeature.LOCAL_SESSION_EXPIRATION)
            && sessionTokens?.idToken == null

    /**
     * True only when a session exists and its id token is null; no session or a failure reading it
     * gives false.
     */
    override fun hasInvalidIdToken(): Boolean {
        return try {
            Timber.d("token check - null tokens? ${sessionTokens == null} null idToken? ${sessionTokens?.idToken == null}")
            sessionTokens?.let { it.idToken == null } ?: false
        } catch (e: Exception) {
            Timber.w(e)
            false
        }
    }

    /**
     * Returns null both when there is no session and when reading the scopes fails.
     */
    override fun getSessionScopes(): List<String>? {
        return try {
            sessionTokens?.scope?.asList()
        } catch (e: Exception) {
            Timber.w(e)
            null
        }
    }

    override fun getAppId(): String = oidcConfig.clientId

    override suspend fun signOut() {
        withContext(Dispatchers.IO) {
            // Sign-out result codes returned by the auth client
            when (syncClient.signOut()) {
                0 -> Timber.d("User successfully signed out")
                // Only results 1 and 2 clear the stored session; 0 and 4 just log, and any other
                // result does nothing.
                1, 2 -> sessionClient.clear()
                4 -> {
                    // an error occurred while trying to sign out, something to log and inspect
                    Timber.e(runtimeException("Sign out failed"))
                }
            }
        }
    }

    // Clears the session and revokes any remaining tokens
    @Throws(AuthorizationException::class)
    private fun revokeTokens() {
        sessionClient.clear()
        sessionClient.tokens?.let {
            try {
                if (!it.refreshToken.isNullOrBlank()) {
                    sessionClient.revokeToken(it.refreshToken)
                }
                if (!it.accessToken.isNullOrBlank()) {
                    sessionClient.revokeToken(it.accessToken)
                }
            } catch (e: Throwable) {
                Timber.e(e, "Unable to revoke tokens")
            }
        }
    }

    /**
     * Loads the OIDC settings from a raw JSON resource, QA or production according to the stored
     * preference; it reaches the client through the lazy oidcConfig.
     */
    fun getOktaConfiguration(): OIDCConfig {
        val oktaUsingQA = SharedPreferencesManager.isOktaUsingQA(context)
        val configResId = if (oktaUsingQA) R.raw.qa_okta_app_auth_config else R.raw.prod_okta_app_auth_config
        return OIDCConfig.Builder()
            .withJsonFile(context, configResId)
            .create()
    }

    /**
     * Both token accessors return an empty string instead of null when there is no session or no
     * token.
     */
    override fun getAccessToken(): String {
        return sessionTokens?.accessToken.orEmpty()
    }

    override fun getRefreshToken(): String {
        return sessionTokens?.refreshToken.orEmpty()
    }

    /**
     * Returns null when there is no session; otherwise either decoded payload may still be null,
     * and the fields below fall back accordingly.
     */
    override fun getUserInfoFromJsonWebToken(): UserInfo? {
        sessionTokens ?: return null
        val idTokenJson = getDecodedIdTokenJson(sessionClient)
        val accessTokenJson = getDecodedAccessTokenJson(sessionClient)
        // When the access payload is null, both times pass null to DateTime, which Joda treats as
        // the current time.
        val expiresToken = BearerToken.AccessToken(
            baseToken = getAccessToken(),
            expires = DateTime(accessTokenJson?.getLong(JSON_WEB_TOKEN_EXPIRES)
                ?.let { seconds -> TimeUnit.SECONDS.toMillis(seconds) }
            ),
            created = DateTime(accessTokenJson?.getLong(JSON_WEB_TOKEN_ISSUED)
                ?.let { seconds -> TimeUnit.SECONDS.toMillis(seconds) }
            ),
            deviceTimeOffset = getDeviceTimeOffset() ?: 0L
        )

        // Joins first and last name with a space. With both claims missing the result is a single
        // space, which is blank and so becomes "". For firstName "Ann" and no lastName, the result
        // is "Ann " with its trailing space.
        val firstName = idTokenJson?.run {
            listOf(
                optString(JSON_WEB_TOKEN_FIRST_NAME),
                optString(JSON_WEB_TOKEN_LAST_NAME)
            ).joinToString(separator = " ")
        }?.takeIf {
            it.isNotBlank()
        }.orEmpty()

        val username = accessTokenJson?.optString(JSON_WEB_TOKEN_USERNAME).orEmpty()
        // A missing uid claim yields the JSON_WEB_TOKEN_NOT_FOUND text, while a null payload
        // yields an empty string.
        val okta_uid = accessTokenJson?.optString(JSON_WEB_TOKEN_UID, JSON_WEB_TOKEN_NOT_FOUND).orEmpty()
        // A missing ipid takes the fallback "0", and an empty one becomes null; both end as
        // FALLBACK_IPID. For ipid "12345" the result is 12345.
        val memberId = idTokenJson?.optString(
            /* name = */ JSON_WEB_TOKEN_IPID,
            /* fallback = */ FALLBACK_IPID.toString()
        )?.takeIf { idToken ->
            idToken.isNotEmpty()
        }?.toInt() ?: FALLBACK_IPID

        return UserInfo(
            fullName = firstName,
            email = username,
            uid = okta_uid,
            ipid = memberId,
            accessToken = expiresToken,
            refreshToken = getRefreshToken()
        )
    }

    /**
     * Reads tokens straight from the session client rather than through sessionTokens. Any failure
     * here, including a null tokens object, is caught and logged and gives null.
     */
    private fun getDecodedIdTokenJson(sessionClient: SyncSessionClient) : JSONObject? {
        var idJSONObject : JSONObject? = null
        try {
            val idToken = sessionClient.tokens.idToken
            if (idToken != null) {
                idJSONObject = JSONObject(decodeBase64Token(idToken))
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to decode id token")
        }
        return idJSONObject
    }

    /**
     * Follows the same pattern as the id token, for the access token's payload.
     */
    private fun getDecodedAccessTokenJson(sessionClient: SyncSessionClient) : JSONObject? {
        var accessJSONObject : JSONObject? = null
        try {
            val accessToken = sessionClient.tokens.accessToken
            if (accessToken != null) {
                accessJSONObject = JSONObject(decodeBase64Token(accessToken))
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to decode access token")
        }
        return accessJSONObject
    }

    /**
     * Takes the middle segment of a header.payload.signature JWT, decodes it as URL-safe base64
     * and returns the UTF-8 JSON text. A token without a dot throws IndexOutOfBoundsException, so
     * each caller wraps this in a try or runCatching.
     */
    private fun decodeBase64Token(token: String): String {
        val jwtDecoded = token.split(JSON_WEB_TOKEN_DELIMITER)
        val decoded = Base64.decode(jwtDecoded[PAYLOAD_POSITION], Base64.URL_SAFE)
        return String(decoded, Charsets.UTF_8)
    }

    /**
     * Builds a new native authentication client on every call, pointed at the QA or production org
     * URL from string resources.
     */
    private fun getAuthenticationClient(): AuthenticationClient {
        val oktaUsingQA = SharedPreferencesManager.isOktaUsingQA(context)

        val configResId = if (oktaUsingQA) {
            R.string.okta_native_auth_qa_endpoint
        } else {
            R.string.okta_native_auth_prod_endpoint
        }

        val config = context.getString(configResId)

        return AuthenticationClients
            .builder()
            .setOrgUrl(config)
            .build()
    }

    /**
     * Holds the key names for analytics metadata and the claim names read from decoded token
     * payloads.
     */
    private companion object {
        const val DEVICE_TIME_KEY = "device_time"
        const val DEVICE_TIME_OFFSET_KEY = "device_time_offset"

        const val ACCESS_TOKEN_ISSUED_AT_TIME_KEY = "access_token_iat"
        const val ACCESS_TOKEN_EXPIRATION_KEY = "access_token_exp"
        const val ACCESS_TOKEN_CLIENT_ID_KEY = "access_token_cid"
        const val ACCESS_TOKEN_USER_ID_KEY = "access_token_uid"

        const val REFRESH_TOKEN_KEY = "refresh_token"

        // JSON web token claim names and parsing values
        const val JSON_WEB_TOKEN_CID = "cid"
        const val JSON_WEB_TOKEN_UID = "uid"
        const val JSON_WEB_TOKEN_ISSUED = "iat"
        const val JSON_WEB_TOKEN_EXPIRES = "exp"
        const val JSON_WEB_TOKEN_FIRST_NAME = "firstName"
        const val JSON_WEB_TOKEN_LAST_NAME = "lastName"
        const val JSON_WEB_TOKEN_IPID = "ipid"
        /**
         * The subject claim is what UserInfo receives as email.
         */
        const val JSON_WEB_TOKEN_USERNAME = "sub"
        const val JSON_WEB_TOKEN_NOT_FOUND = "Not Retrieved from Okta"
        const val FALLBACK_IPID = 0
        /**
         * Index of the payload segment after splitting on JSON_WEB_TOKEN_DELIMITER.
         */
        const val PAYLOAD_POSITION = 1
        const val JSON_WEB_TOKEN_DELIMITER = "."

    }

}
