package com.dalrira.identity.idk.impl.internal.source.okta

import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSession
import com.dalrira.identity.idk.impl.internal.idk.auth.IDKSessionProvider
import com.dalrira.identity.idk.impl.internal.source.okta.util.OktaCredentialStorage
import com.okta.authfoundation.client.OidcClient
import com.okta.authfoundation.client.OidcClientResult
import com.okta.oauth2.ResourceOwnerFlow
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class OktaSessionProvider(
    private val dispatcher: CoroutineDispatcher,
    private val client: OidcClient,
    private val storage: OktaCredentialStorage,
) : IDKSessionProvider {


    /**
     * Retrieves the user's current session from the provider.
     * @return The current session or null if we did not find a valid session
     */
    override suspend fun fetchLastSession(): IDKSession? {
        return withContext(dispatcher) {
            val session = OktaSession(
                dispatcher = dispatcher,
                credential = storage.get(),
            )
            // A session is always built from the stored credential, but it is returned only if it
            // is valid; otherwise callers get null rather than an unusable session.
            return@withContext if (session.isValid) session else null
        }
    }

    /**
     * Attempts to Sign the user in using the credentials provided.
     * @return Result holding either the successful Okta Session or an error with additional information
     */
    override suspend fun signIn(username: String, password: String): Result<IDKSession> {

        return withContext(dispatcher) {
            return@withContext try {
                val credential = storage.get()
                val flow = with(ResourceOwnerFlow) { client.createResourceOwnerFlow() }

                // getOrThrow turns a failed flow result into an exception for the catch below. The
                // token is stored only after the flow succeeds.
                val token = flow.start(username, password).getOrThrow()
                credential.storeToken(token = token)
                Result.success(
                    OktaSession(
                        dispatcher = dispatcher,
                        credential = credential,
                    )
                )
            } catch (e: Throwable) {
                // DNS lookup failures and unreachable OIDC endpoints become ServiceNotAvailable.
                // Every other error, including rejected credentials, is passed through unchanged.
                return@withContext if (e is UnknownHostException || e is OidcClientResult.Error.OidcEndpointsNotAvailableException) {
                    Result.failure(IDKError.SignIn.ServiceNotAvailable)
                } else {
                    Result.failure(e)
                }
            }

        }


    }

}
