// Plain stand-in for the sign-in services (Okta authorization server with its interaction flow,
// the profile service and the SSO bootstrap configuration), for tests, on 127.0.0.1. It holds
// accounts in memory, issues signed JWTs for them and keeps the e-mails it would send (one-time
// codes, recovery) in an outbox.
package servers.identity

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * [issuer] is the issuer the app is configured with: its discovery document is served under that
 * path and names its endpoints under the issuer too, so they stay valid for a client that routes
 * the issuer's host here (and caches the document); the interaction-flow links are given at this
 * server's own address.
 */
class IdentityServer(private val issuer: String) : AutoCloseable {
    class Account(val uid: String, val email: String, var password: String, val firstName: String, val lastName: String)

    private class Interaction(val clientId: String, val scope: String, val codeChallenge: String) {
        var account: Account? = null
        var passcode: String? = null
        var interactionCode: String? = null
    }

    val accounts = mutableMapOf<String, Account>()

    /**
     * E-mails sent, as (address, text): one-time codes and password recovery.
     */
    val outbox = mutableListOf<Pair<String, String>>()

    /**
     * The SSO bootstrap configuration: the bootstrap URL of each partner web host.
     */
    val bootstrapURLsOfHosts = mutableMapOf<String, String>()

    private val refreshTokens = mutableMapOf<String, Pair<Account, String>>()
    private val interactions = mutableMapOf<String, Interaction>()
    private val states = mutableMapOf<String, Interaction>()
    private val sessionTokens = mutableMapOf<String, Account>()
    private val codes = mutableMapOf<String, Pair<Interaction, String>>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val issuerPath = java.net.URI(issuer).path

    val port: Int get() = server.address.port

    private val base: String get() = "http://127.0.0.1:$port"

    init {
        server.createContext("/") { exchange ->
            try {
                synchronized(this) { route(exchange) }
            } catch (e: Exception) {
                exchange.respond(500, buildJsonObject { put("error", e.toString()) })
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when (path) {
            "$issuerPath/.well-known/openid-configuration" -> exchange.respond(200, discovery())
            "$issuerPath/v1/token" -> token(exchange, exchange.form())
            "$issuerPath/v1/revoke" -> {
                // Only refresh tokens are revoked, with no client authentication. Revoking an
                // access token does nothing here, and accountOf keeps accepting it until it
                // expires, unlike Okta, which also revokes access tokens.
                refreshTokens.remove(exchange.form()["token"])
                exchange.respond(200, JsonObject(emptyMap()))
            }
            "$issuerPath/v1/interact" -> interact(exchange, exchange.form())
            "$issuerPath/v1/authorize" -> authorize(exchange, exchange.query())
            "/idp/idx/introspect" -> {
                val interaction = interactions[exchange.json().string("interactionHandle")]
                if (interaction == null) exchange.error(400, "invalid_request", "Unknown interaction") else exchange.respond(200, identifyState(interaction))
            }
            "/idp/idx/identify", "/idp/idx/challenge", "/idp/idx/challenge/answer", "/idp/idx/cancel" -> idx(exchange, path, exchange.json())
            "/api/v1/users" -> signUp(exchange, exchange.json())
            "/api/v1/authn/recovery/password" -> {
                val email = exchange.json().string("email")
                if (email in accounts) outbox += email to "Reset your password"
                exchange.respond(200, JsonObject(emptyMap()))
            }
            "$issuerPath/v1/keys" -> exchange.respond(200, jwks())
            "/identity/idk-configs/v1/qa/config.json" -> exchange.respond(200, buildJsonObject {
                put("supportedBootstrapURLsOfHosts", JsonObject(bootstrapURLsOfHosts.mapValues { JsonPrimitive(it.value) }))
                put("version", "1")
            })
            else -> if (path.endsWith("/api/v1/authn")) authn(exchange, exchange.json()) else exchange.respond(404, buildJsonObject { put("error", "not_found") })
        }
    }

    private fun discovery() = buildJsonObject {
        put("issuer", issuer)
        put("authorization_endpoint", "$issuer/v1/authorize")
        put("token_endpoint", "$issuer/v1/token")
        // The userinfo, introspection, logout, device authorization and client registration
        // endpoints are advertised but not served; route answers them with 404.
        put("userinfo_endpoint", "$issuer/v1/userinfo")
        put("jwks_uri", "$issuer/v1/keys")
        put("introspection_endpoint", "$issuer/v1/introspect")
        put("revocation_endpoint", "$issuer/v1/revoke")
        put("end_session_endpoint", "$issuer/v1/logout")
        put("device_authorization_endpoint", "$issuer/v1/device/authorize")
        put("registration_endpoint", "$issuer/v1/clients")
    }

    /**
     * The public key that verifies the tokens' signatures.
     */
    private fun jwks(): JsonObject {
        val key = keys.public as java.security.interfaces.RSAPublicKey
        fun unsigned(value: java.math.BigInteger) = value.toByteArray().dropWhile { it == 0.toByte() }.toByteArray()
        return buildJsonObject {
            putJsonArray("keys") {
                add(buildJsonObject {
                    put("kty", "RSA")
                    put("alg", "RS256")
                    put("use", "sig")
                    put("kid", "test")
                    put("n", base64Url(unsigned(key.modulus)))
                    put("e", base64Url(unsigned(key.publicExponent)))
                })
            }
        }
    }

    private fun token(exchange: HttpExchange, form: Map<String, String>) {
        val clientId = form["client_id"].orEmpty()
        when (form["grant_type"]) {
            "password" -> {
                // The client is neither authenticated nor checked, and any scope is granted as
                // asked, whereas Okta rejects an unknown client or a scope the client may not
                // have.
                val account = accounts[form["username"]]?.takeIf { it.password == form["password"] }
                    ?: return exchange.error(400, "invalid_grant", "The credentials provided were invalid.")
                exchange.respond(200, tokens(account, clientId, form["scope"].orEmpty()))
            }
            "refresh_token" -> {
                val (account, scope) = refreshTokens[form["refresh_token"]]
                    ?: return exchange.error(400, "invalid_grant", "The refresh token is invalid or expired.")
                // A scope given on refresh replaces the granted one even if it is wider, while
                // OAuth 2.0 requires it to stay within the scope first granted.
                exchange.respond(200, tokens(account, clientId, form["scope"] ?: scope))
            }
            "interaction_code" -> {
                val interaction = interactions.values.firstOrNull { it.interactionCode != null && it.interactionCode == form["interaction_code"] }
                val verifier = form["code_verifier"].orEmpty()
                if (interaction == null || base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())) != interaction.codeChallenge) {
                    return exchange.error(400, "invalid_grant", "The interaction code is invalid or expired.")
                }
                interaction.interactionCode = null
                exchange.respond(200, tokens(interaction.account!!, interaction.clientId, interaction.scope))
            }
            "authorization_code" -> {
                // The token request's redirect_uri is not compared with the one the code was
                // issued for, as OAuth 2.0 requires.
                val (interaction, nonce) = codes.remove(form["code"])
                    ?: return exchange.error(400, "invalid_grant", "The authorization code is invalid or expired.")
                val verifier = form["code_verifier"].orEmpty()
                // PKCE is always required here and always checked as S256, because
                // code_challenge_method is ignored. An empty challenge from a request that sent
                // none never matches a digest, so such codes cannot be redeemed, whereas Okta lets
                // confidential clients go without PKCE.
                if (base64Url(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())) != interaction.codeChallenge) {
                    return exchange.error(400, "invalid_grant", "PKCE verification failed.")
                }
                exchange.respond(200, tokens(interaction.account!!, interaction.clientId, interaction.scope, nonce))
            }
            else -> exchange.error(400, "unsupported_grant_type", "Unsupported grant type.")
        }
    }

    /**
     * A [nonce] (the authorization-code flow) is echoed in the id token, whose audience is then a list.
     */
    private fun tokens(account: Account, clientId: String, scope: String, nonce: String? = null): JsonObject {
        val now = System.currentTimeMillis() / 1000
        val refreshToken = UUID.randomUUID().toString()
        refreshTokens[refreshToken] = account to scope
        val accessToken = jwt(buildJsonObject {
            put("ver", 1)
            put("jti", UUID.randomUUID().toString())
            put("iss", issuer)
            put("aud", "api://default")
            put("iat", now)
            put("exp", now + 3600)
            put("cid", clientId)
            put("uid", account.uid)
            put("sub", account.email)
            put("ipid", account.uid)
            put("guid", account.uid)
            put("auth_time", now)
            putJsonArray("scp") { scope.split(" ").filter { it.isNotBlank() }.forEach { add(JsonPrimitive(it)) } }
        })
        val idToken = jwt(buildJsonObject {
            put("iss", issuer)
            if (nonce == null) put("aud", clientId) else putJsonArray("aud") { add(JsonPrimitive(clientId)) }
            nonce?.let { put("nonce", it) }
            put("sub", account.uid)
            put("iat", now)
            put("exp", now + 3600)
            put("auth_time", now)
            put("preferred_username", account.email)
            put("email", account.email)
            put("firstName", account.firstName)
            put("lastName", account.lastName)
        })
        return buildJsonObject {
            put("token_type", "Bearer")
            put("expires_in", 3600)
            put("access_token", accessToken)
            put("scope", scope)
            put("refresh_token", refreshToken)
            put("id_token", idToken)
        }
    }

    private fun jwt(claims: JsonObject): String {
        val header = base64Url(buildJsonObject { put("alg", "RS256"); put("kid", "test"); put("typ", "JWT") }.toString().toByteArray())
        val payload = base64Url(claims.toString().toByteArray())
        val signature = Signature.getInstance("SHA256withRSA").apply {
            initSign(keys.private)
            update("$header.$payload".toByteArray())
        }.sign()
        return "$header.$payload.${base64Url(signature)}"
    }

    /**
     * The primary authentication API: a right password gives a one-time session token.
     */
    private fun authn(exchange: HttpExchange, body: JsonObject) {
        val account = accounts[body.string("username")]?.takeIf { it.password == body["password"]?.jsonPrimitive?.content }
            ?: return exchange.respond(401, buildJsonObject {
                put("errorCode", "E0000004")
                put("errorSummary", "Authentication failed")
                putJsonArray("errorCauses") {}
            })
        val sessionToken = UUID.randomUUID().toString()
        sessionTokens[sessionToken] = account
        exchange.respond(200, buildJsonObject {
            put("status", "SUCCESS")
            put("sessionToken", sessionToken)
            putJsonObject("_embedded") {
                putJsonObject("user") { put("id", account.uid); putJsonObject("profile") { put("login", account.email) } }
            }
        })
    }

    /**
     * The authorization endpoint with a session token: redirects at once to the client's
     * redirect URI with a code.
     */
    private fun authorize(exchange: HttpExchange, query: Map<String, String>) {
        // Only the session-token path exists. Without a valid token this answers JSON 400 instead
        // of showing a sign-in page or redirecting to the redirect URI with an error, and the
        // redirect URI is not checked against the client's registered ones.
        val account = sessionTokens.remove(query["sessionToken"])
            ?: return exchange.error(400, "login_required", "The session token is invalid or expired.")
        val interaction = Interaction(query["client_id"].orEmpty(), query["scope"].orEmpty(), query["code_challenge"].orEmpty())
        interaction.account = account
        val code = UUID.randomUUID().toString()
        codes[code] = interaction to query["nonce"].orEmpty()
        exchange.responseHeaders.add("Location", "${query["redirect_uri"]}?code=$code&state=${query["state"]}")
        exchange.sendResponseHeaders(302, -1)
        exchange.close()
    }

    private fun interact(exchange: HttpExchange, form: Map<String, String>) {
        val handle = UUID.randomUUID().toString()
        // Only client_id, scope and code_challenge are read, and the client is not checked, unlike
        // Okta.
        interactions[handle] = Interaction(form["client_id"].orEmpty(), form["scope"].orEmpty(), form["code_challenge"].orEmpty())
        exchange.respond(200, buildJsonObject { put("interaction_handle", handle) })
    }

    private fun idx(exchange: HttpExchange, path: String, body: JsonObject) {
        val interaction = states[body.string("stateHandle")]
            ?: return exchange.error(400, "invalid_request", "The state handle is invalid or expired.")
        when (path) {
            "/idp/idx/cancel" -> {
                interaction.account = null
                interaction.passcode = null
                exchange.respond(200, identifyState(interaction))
            }
            "/idp/idx/identify" -> {
                val account = accounts[body.string("identifier")]
                    ?: return exchange.error(400, "invalid_request", "There is no account with this identifier.")
                interaction.account = account
                exchange.respond(200, state(interaction, remediation("select-authenticator-authenticate", "/idp/idx/challenge") {
                    add(buildJsonObject {
                        put("name", "authenticator")
                        putJsonArray("options") {
                            add(buildJsonObject {
                                put("label", "Email")
                                putJsonObject("authenticator") { put("id", "email"); put("type", "email") }
                            })
                        }
                    })
                }))
            }
            "/idp/idx/challenge" -> {
                val account = interaction.account
                    ?: return exchange.error(400, "invalid_request", "Identify first.")
                val passcode = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
                interaction.passcode = passcode
                outbox += account.email to passcode
                exchange.respond(200, challengeState(interaction))
            }
            "/idp/idx/challenge/answer" -> {
                val passcode = body["credentials"]?.jsonObject?.string("passcode")
                if (interaction.passcode == null || passcode != interaction.passcode) {
                    exchange.respond(200, challengeState(interaction))
                } else {
                    interaction.passcode = null
                    interaction.interactionCode = UUID.randomUUID().toString()
                    exchange.respond(200, state(interaction, remediation("issue", "$issuerPath/v1/token") {
                        add(buildJsonObject { put("name", "interaction_code"); put("value", interaction.interactionCode) })
                    }))
                }
            }
        }
    }

    private fun identifyState(interaction: Interaction) = state(interaction, remediation("identify", "/idp/idx/identify") {
        add(buildJsonObject { put("name", "identifier"); put("label", "Username") })
    })

    private fun challengeState(interaction: Interaction) = state(interaction, buildJsonObject {
        put("name", "challenge-authenticator")
        put("href", "$base/idp/idx/challenge/answer")
        putJsonObject("currentAuthenticator") { put("id", "email"); put("type", "email") }
        putJsonArray("fields") {
            add(buildJsonObject {
                put("name", "credentials")
                putJsonArray("fields") { add(buildJsonObject { put("name", "passcode"); put("label", "Enter code") }) }
            })
        }
    })

    private fun remediation(name: String, path: String, fields: kotlinx.serialization.json.JsonArrayBuilder.() -> Unit) = buildJsonObject {
        put("name", name)
        put("href", "$base$path")
        put("fields", buildJsonArray(fields))
    }

    /**
     * A new state handle per answer; every state can also be cancelled.
     */
    private fun state(interaction: Interaction, remediation: JsonObject): JsonObject {
        val stateHandle = UUID.randomUUID().toString()
        states[stateHandle] = interaction
        return buildJsonObject {
            put("stateHandle", stateHandle)
            putJsonArray("remediations") {
                add(remediation)
                add(buildJsonObject { put("name", "cancel"); put("href", "$base/idp/idx/cancel"); put("fields", JsonArray(emptyList())) })
            }
        }
    }

    private fun signUp(exchange: HttpExchange, body: JsonObject) {
        val profile = body.getValue("profile").jsonObject
        val email = profile.string("email")
        if (email in accounts) {
            return exchange.respond(400, buildJsonObject {
                put("errorCode", "E0000001")
                put("errorSummary", "Api validation failed: login")
                putJsonArray("errorCauses") { add(buildJsonObject { put("errorSummary", "login: An object with this field already exists in the current organization (duplicate email address)") }) }
            })
        }
        val password = body.getValue("credentials").jsonObject.getValue("password").jsonObject.string("value")
        // No password policy is applied, unlike Okta, which rejects a password its policy does not
        // allow.
        val account = Account(UUID.randomUUID().toString(), email, password, profile.name("firstName"), profile.name("lastName"))
        accounts[email] = account
        exchange.respond(200, buildJsonObject { put("id", account.uid); put("status", "ACTIVE") })
    }

    /**
     * The account a valid, unexpired access token of this server names, or null: how the other
     * stand-ins check a Bearer token against these users.
     */
    fun accountOf(accessToken: String): Account? {
        val parts = accessToken.split('.')
        if (parts.size != 3) return null
        val signed = Signature.getInstance("SHA256withRSA").run {
            initVerify(keys.public)
            update("${parts[0]}.${parts[1]}".toByteArray())
            runCatching { verify(Base64.getUrlDecoder().decode(parts[2])) }.getOrDefault(false)
        }
        if (!signed) return null
        val claims = Json.parseToJsonElement(Base64.getUrlDecoder().decode(parts[1]).decodeToString()).jsonObject
        if (claims.string("exp").toLong() < System.currentTimeMillis() / 1000) return null
        val uid = claims["uid"]?.jsonPrimitive?.content ?: return null
        return synchronized(this) { accounts.values.firstOrNull { it.uid == uid } }
    }

    /**
     * The form parameters of the body.
     */
    private fun HttpExchange.form(): Map<String, String> = parameters(requestBody.readBytes().decodeToString())

    private fun HttpExchange.query(): Map<String, String> = parameters(requestURI.rawQuery.orEmpty())

    private fun parameters(encoded: String): Map<String, String> =
        encoded.split("&").filter { it.contains("=") }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun HttpExchange.json(): JsonObject = Json.parseToJsonElement(requestBody.readBytes().decodeToString()).jsonObject

    private fun HttpExchange.error(code: Int, error: String, description: String) =
        respond(code, buildJsonObject { put("error", error); put("error_description", description) })

    private fun HttpExchange.respond(code: Int, body: JsonElement) {
        val bytes = body.toString().toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    private companion object {
        /**
         * One signing key for every instance, as an authorization server keeps its key: a client
         * that cached the key set of an earlier instance still verifies the tokens.
         */
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()!!
    }

    private fun JsonObject.string(name: String): String = getValue(name).jsonPrimitive.content

    /** A name the sign-up form may leave out (empty then). */
    private fun JsonObject.name(name: String): String = this[name]?.jsonPrimitive?.content.orEmpty()

    private fun base64Url(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
}
