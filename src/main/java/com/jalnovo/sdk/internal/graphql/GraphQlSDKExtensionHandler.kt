/*
 * Persists what the SDK extension of a GraphQL response carries: the device grant goes to storage,
 * the token goes through a caller-supplied updater, and the session with its feature flags goes
 * through SessionInfoUpdater. handleExtension runs the three store methods in that order. Each one
 * does nothing when the extension or its field is null.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalnovo.sdk.content.GraphQlSDKExtension
import com.jalnovo.sdk.content.GraphQlToken
import com.jalnovo.sdk.internal.core.Storage
import com.jalnovo.sdk.internal.device.DeviceGrant
import com.jalnovo.sdk.internal.device.saveDeviceGrant
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.session.SessionInfoUpdater
import com.jalnovo.sdk.token.AccessContext
import javax.inject.Inject

class GraphQlSDKExtensionHandler @Inject constructor(private val storage: Storage,
                                                              private val sessionInfoUpdater: SessionInfoUpdater) {
    fun handleExtension(
        transaction: ServiceTransaction,
        sdkExtension: GraphQlSDKExtension?,
        region: String?,
        updaterAction: (ServiceTransaction, GraphQlToken, String?) -> AccessContext?
    ) {
        // The stored grant and the updater's returned AccessContext are discarded here; callers
        // that need them must call the store methods directly.
        storeDeviceGrant(sdkExtension)
        storeAccessContext(transaction, sdkExtension, region, updaterAction)
        storeSession(transaction, sdkExtension)
    }

    fun storeDeviceGrant(sdkExtension: GraphQlSDKExtension?): DeviceGrant? = sdkExtension
        ?.grant
        ?.device
        ?.also {
            saveDeviceGrant(storage, it)
        }

    fun storeSession(
        transaction: ServiceTransaction,
        sdkExtension: GraphQlSDKExtension?
    ) {
        sdkExtension
            ?.session
            ?.also { session ->
                sessionInfoUpdater.setSession(transaction, session, sdkExtension.featureFlags)
            }
    }

    /**
     * Returns the result of updaterAction, or null without calling it when the extension or its
     * token is missing. region is forwarded unchanged.
     */
    fun storeAccessContext(
        transaction: ServiceTransaction,
        sdkExtension: GraphQlSDKExtension?,
        region: String?,
        updaterAction: (ServiceTransaction, GraphQlToken, String?) -> AccessContext?
    ) = sdkExtension
        ?.token
        ?.let { updaterAction(transaction, it, region) }
}
