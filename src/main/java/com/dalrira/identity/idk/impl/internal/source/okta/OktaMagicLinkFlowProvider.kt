/*
 * Starts an Okta interaction-code sign-in for one email address and returns an OktaMagicLinkFlow
 * that is built from the final response. All the work runs on the injected dispatcher. The steps
 * run in a fixed order: create, resume, identify, then email. Each step proceeds with a
 * remediation read from the previous response. Any failure stays inside the returned Result, and
 * known network and HTTP errors are mapped to IDK sign-in errors.
 */
package com.dalrira.identity.idk.impl.internal.source.okta

import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.api.model.configuration.OktaConfiguration
import com.dalrira.identity.idk.impl.internal.idk.auth.magiclink.IDKMagicLinkFlow
import com.dalrira.identity.idk.impl.internal.idk.auth.magiclink.IDKMagicLinkFlowProvider
import com.dalrira.identity.idk.impl.internal.source.okta.ext.cancel
import com.dalrira.identity.idk.impl.internal.source.okta.ext.challengeAuthenticator
import com.dalrira.identity.idk.impl.internal.source.okta.ext.email
import com.dalrira.identity.idk.impl.internal.source.okta.ext.identify
import com.dalrira.identity.idk.impl.internal.source.okta.util.OktaCredentialStorage
import com.okta.authfoundation.client.OidcClient
import com.okta.authfoundation.client.OidcClientResult
import com.okta.idx.kotlin.client.InteractionCodeFlow
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class OktaMagicLinkFlowProvider(
    private val dispatcher: CoroutineDispatcher,
    private val storage: OktaCredentialStorage,
    private val client: OidcClient,
    private val configuration: OktaConfiguration
) : IDKMagicLinkFlowProvider {

    override suspend fun start(email: String): Result<IDKMagicLinkFlow> = withContext(dispatcher) {
        runCatching {
            val flow =
                InteractionCodeFlow.createInteractionCodeFlow(client, configuration.oktaLoginRedirectURI).getOrThrow()
            // The first response must come from resume before identify can build a remediation
            // from it.
            var response = flow.resume().getOrThrow()
            var remediation = response.identify(email)
            response = flow.proceed(remediation).getOrThrow()
            remediation = response.email()
            response = flow.proceed(remediation).getOrThrow()
            // The cancel remediation and the challenge authenticator are both read from this last
            // response, so the returned flow gets both from the same step.
            remediation = response.cancel()
            OktaMagicLinkFlow(dispatcher, storage, flow, response.challengeAuthenticator(), remediation)
        }.recoverCatching {
            // Map known failures to IDK errors; the result stays a failure either way
            throw when (it) {
                is UnknownHostException,
                is OidcClientResult.Error.OidcEndpointsNotAvailableException -> IDKError.SignIn.ServiceNotAvailable

                is OidcClientResult.Error.HttpResponseException ->
                    if (it.responseCode in RESPONSE400..RESPONSE500) {
                        // The range is inclusive at both ends. So 404 or 500 becomes Unknown("404:
                        // message"), while 503 is rethrown unchanged.
                        IDKError.SignIn.Unknown("${it.responseCode}: ${it.message}")
                    } else {
                        it
                    }

                else -> it
            }
        }
    }

    /**
     * These are the inclusive bounds of the HTTP codes that get mapped to Unknown.
     */
    private companion object {
        const val RESPONSE400 = 400
        const val RESPONSE500 = 500
    }
}
