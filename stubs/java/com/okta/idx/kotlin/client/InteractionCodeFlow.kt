// Stand-in for the Okta IDX SDK (com.okta.idx.kotlin), which no served package provides: only the
// members the identity kit calls. It speaks a plain JSON form of the interaction flow to the
// sign-in service (in tests, the replacement under stubs/servers/identity): interact at
// {issuer}/v1/interact, introspect at {origin}/idp/idx/introspect, then each remediation posts its
// fields to its href; "issue" carries the interaction code, exchanged at the token endpoint (PKCE).
package com.okta.idx.kotlin.client

import com.okta.authfoundation.InternalAuthFoundationApi
import com.okta.authfoundation.client.OidcClient
import com.okta.authfoundation.client.OidcClientResult
import com.okta.authfoundation.client.internal.performRequest
import com.okta.authfoundation.credential.Token
import com.okta.idx.kotlin.dto.IdxAuthenticator
import com.okta.idx.kotlin.dto.IdxAuthenticatorCollection
import com.okta.idx.kotlin.dto.IdxRemediation
import com.okta.idx.kotlin.dto.IdxRemediationCollection
import com.okta.idx.kotlin.dto.IdxResponse
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

@OptIn(InternalAuthFoundationApi::class)
class InteractionCodeFlow private constructor(
    private val client: OidcClient,
    private val issuer: HttpUrl,
    private val tokenEndpoint: HttpUrl,
    private val interactionHandle: String,
    private val codeVerifier: String,
) {
    companion object {
        /**
         * Requests carry plain application/json in this stub, while the Okta IDX SDK sends its
         * interaction-flow requests as application/ion+json with an Okta version parameter, so a
         * server that only accepts the Okta form would refuse them.
         */
        private val JSON_TYPE = "application/json".toMediaType()

        /**
         * Starts an interaction with the client's authorization server.
         */
        suspend fun createInteractionCodeFlow(
            client: OidcClient,
            redirectUrl: String
        ): OidcClientResult<InteractionCodeFlow> {
            val endpoints = client.endpointsOrNull() ?: return client.endpointNotAvailableError()
            val codeVerifier = randomString()
            val challenge = base64Url(MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray()))
            val request = Request.Builder()
                .url(endpoints.issuer.newBuilder().addPathSegments("v1/interact").build())
                .post(
                    FormBody.Builder()
                        .add("client_id", client.configuration.clientId)
                        .add("scope", client.configuration.defaultScope)
                        .add("redirect_uri", redirectUrl)
                        .add("code_challenge", challenge)
                        .add("code_challenge_method", "S256")
                        .add("state", randomString())
                        .build()
                )
                .build()
            return execute(client, request) { body ->
                InteractionCodeFlow(
                    client = client,
                    issuer = endpoints.issuer,
                    tokenEndpoint = endpoints.tokenEndpoint,
                    interactionHandle = body.string("interaction_handle"),
                    codeVerifier = codeVerifier
                )
            }
        }

        private fun randomString(): String = base64Url(ByteArray(32).also { SecureRandom().nextBytes(it) })

        private fun base64Url(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

        private fun JsonObject.string(name: String): String = getValue(name).jsonPrimitive.content

        /**
         * Runs [request] through the client's network layer: a 2xx JSON body goes to [map], an
         * error answer becomes an HttpResponseException result.
         */
        private suspend fun <T> execute(
            client: OidcClient,
            request: Request,
            map: (JsonObject) -> T
        ): OidcClientResult<T> = client.performRequest(JsonObject.serializer(), request, { true }, map)
    }

    /**
     * The interaction's current state.
     */
    suspend fun resume(): OidcClientResult<IdxResponse> {
        val url = issuer.newBuilder().encodedPath("/idp/idx/introspect").build()
        val body = buildJsonObject { put("interactionHandle", interactionHandle) }
        return execute(client, Request.Builder().url(url).post(body.toString().toRequestBody(JSON_TYPE)).build(), ::parseResponse)
    }

    /**
     * Posts the remediation's fields (a chosen option sends its authenticator id) with the state
     * handle, and gives the next state.
     */
    suspend fun proceed(remediation: IdxRemediation): OidcClientResult<IdxResponse> {
        val body = buildJsonObject {
            put("stateHandle", remediation.stateHandle)
            remediation.form.fields.forEach { field -> field.name?.let { put(it, field.toJson()) } }
        }
        return execute(client, Request.Builder().url(remediation.href).post(body.toString().toRequestBody(JSON_TYPE)).build(), ::parseResponse)
    }

    /**
     * Exchanges the interaction code of the "issue" remediation for tokens.
     */
    suspend fun exchangeInteractionCodeForTokens(remediation: IdxRemediation): OidcClientResult<Token> {
        val interactionCode = remediation["interaction_code"]?.value as? String
            ?: return OidcClientResult.Error(IllegalStateException("No interaction code"))
        val request = Request.Builder()
            .url(tokenEndpoint)
            .post(
                FormBody.Builder()
                    .add("grant_type", "interaction_code")
                    .add("client_id", client.configuration.clientId)
                    .add("interaction_code", interactionCode)
                    .add("code_verifier", codeVerifier)
                    .build()
            )
            .build()
        return client.tokenRequest(request)
    }

    private fun IdxRemediation.Form.Field.toJson(): JsonElement = when {
        selectedOption != null -> buildJsonObject { put("id", selectedOption?.authenticator?.id) }
        form != null -> buildJsonObject { form.fields.forEach { f -> f.name?.let { put(it, f.toJson()) } } }
        else -> when (val v = value) {
            null -> JsonPrimitive(null as String?)
            is Boolean -> JsonPrimitive(v)
            is Number -> JsonPrimitive(v)
            else -> JsonPrimitive(v.toString())
        }
    }

    private val stateHandles = mutableMapOf<IdxRemediation, String>()

    private val IdxRemediation.stateHandle: String get() = stateHandles.getValue(this)

    private fun parseResponse(body: JsonObject): IdxResponse {
        val stateHandle = body.string("stateHandle")
        val remediations = body["remediations"]?.jsonArray.orEmpty().map { it.jsonObject.toRemediation() }
        remediations.forEach { stateHandles[it] = stateHandle }
        return IdxResponse(stateHandle, IdxRemediationCollection(remediations))
    }

    private fun JsonObject.toRemediation(): IdxRemediation {
        val name = string("name")
        return IdxRemediation(
            type = IdxRemediation.Type.of(name),
            name = name,
            href = string("href"),
            form = toForm(),
            authenticators = IdxAuthenticatorCollection(
                (this["currentAuthenticator"] as? JsonObject)?.toAuthenticator()
            )
        )
    }

    private fun JsonObject.toForm(): IdxRemediation.Form =
        IdxRemediation.Form((this["fields"] as? JsonArray).orEmpty().map { it.jsonObject.toField() })

    private fun JsonObject.toField(): IdxRemediation.Form.Field = IdxRemediation.Form.Field(
        name = (this["name"] as? JsonPrimitive)?.contentOrNull,
        label = (this["label"] as? JsonPrimitive)?.contentOrNull,
        value = (this["value"] as? JsonPrimitive)?.contentOrNull,
        form = if (this["fields"] is JsonArray) toForm() else null,
        options = (this["options"] as? JsonArray)?.map { it.jsonObject.toField() },
        authenticator = (this["authenticator"] as? JsonObject)?.toAuthenticator()
    )

    private fun JsonObject.toAuthenticator(): IdxAuthenticator = IdxAuthenticator(
        id = (this["id"] as? JsonPrimitive)?.contentOrNull,
        type = IdxAuthenticator.Kind.of((this["type"] as? JsonPrimitive)?.contentOrNull)
    )
}
