/*
 * Looks up the stored Okta credential tagged with this client ID, creating and tagging a new one
 * when none matches; get delegates each fetch to SingleConcurrentFactoryJob.
 */
package com.dalrira.identity.idk.impl.internal.source.okta.util

import com.dalrira.identity.idk.impl.internal.source.util.SingleConcurrentFactoryJob
import com.okta.authfoundation.credential.Credential
import com.okta.authfoundation.credential.CredentialDataSource

private const val CREDENTIAL_CLIENT_ID_TAG_KEY = "com.dalrira.identity.credential.clientId"

/**
 * Saves and gets [Credential] from [credentialDataSource] for [oktaClientId]
 */
internal class OktaCredentialStorage(
    val oktaClientId: String,
    val credentialDataSource: CredentialDataSource,
) {
    private val credentialCoalescingOrchestrator = SingleConcurrentFactoryJob(
        factory = ::realFetchCredential,
        keepDataInMemory = { false }
    )

    suspend fun get(): Credential {
        return credentialCoalescingOrchestrator.get()
    }

    private suspend fun realFetchCredential(): Credential {
        val allCredentials = credentialDataSource.listCredentials()
        // Returns the first credential whose client ID tag matches; if several match, the rest are
        // ignored, and an empty list falls through to creating one.
        return allCredentials.firstOrNull {
            it.tags[CREDENTIAL_CLIENT_ID_TAG_KEY] == oktaClientId
        } ?: createDefaultCredential()
    }

    private suspend fun createDefaultCredential(): Credential {
        val credential = credentialDataSource.createCredential()
        // storeToken is called here with only tags, attaching the client ID tag so the lookup
        // above finds this credential on later fetches.
        credential.storeToken(
            tags = mapOf(
                CREDENTIAL_CLIENT_ID_TAG_KEY to oktaClientId
            )
        )
        return credential
    }
}
