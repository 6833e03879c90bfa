/*
 * Produces a device grant paired with an access context. When storage holds no grant it registers
 * the device, and otherwise it exchanges the stored grant, both through GraphQlDeviceManager. Both
 * paths pass the response's sdk extension and region, together with the caller's updaterAction, to
 * GraphQlSDKExtensionHandler, then convert any returned token into an AccessContext for that
 * region. resetDeviceGrant wraps this flow with a clearDeviceGrant call and telemetry logging.
 */
package com.jalnovo.sdk.internal.device

import com.jalvivik.core.logging.LogLevel
import com.jalnovo.sdk.content.GraphQlToken
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration
import com.jalnovo.sdk.internal.core.Storage
import com.jalnovo.sdk.internal.graphql.GraphQlSDKExtensionHandler
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.InvalidStateException
import com.jalnovo.sdk.token.AccessContext
import javax.inject.Inject

/**
 * Default [DeviceManager] implementation.
 */
internal class DefaultDeviceManager @Inject constructor(
    private val bootstrapConfiguration: BootstrapConfiguration,
    private val storage: Storage,
    private val graphQlDeviceManager: GraphQlDeviceManager,
    private val gqlSDKExtensionHandler: GraphQlSDKExtensionHandler
) : DeviceManager {

    override fun resetDeviceGrant(
        transaction: ServiceTransaction,
        updaterAction: (
            transaction: ServiceTransaction,
            accessToken: GraphQlToken,
            region: String?
        ) -> AccessContext
    ): GrantTokenPair {
        try {
            transaction.logDust(
                DEVICE_RESET,
                "urn:bamtech:dust:bamsdk:event:sdk",
                LogLevel.INFO
            )
            // Order matters: clearDeviceGrant runs before getDeviceGrant checks storage, and that
            // check decides between registering and exchanging.
            clearDeviceGrant(storage)
            return getDeviceGrant(transaction, updaterAction)
        } catch (t: Throwable) {
            // Any failure, whether from the clear or from either GraphQL call, is logged as an
            // error event carrying the throwable and then rethrown unchanged to the caller.
            transaction.logDust(
                DEVICE_RESET,
                "urn:bamtech:dust:bamsdk:error:sdk",
                mapOf("error" to t),
                LogLevel.ERROR
            )
            throw t
        }
    }

    override fun getDeviceGrant(
        transaction: ServiceTransaction,
        updaterAction: (
            transaction: ServiceTransaction,
            accessToken: GraphQlToken,
            region: String?
        ) -> AccessContext
    ): GrantTokenPair {
        val deviceGrant = storage.getExistingDeviceGrant()

        // No stored grant means registration; otherwise the saved grant's assertion is exchanged
        // for a token.
        return if (deviceGrant == null) {
            graphQLRegisterDevice(transaction, updaterAction)
        } else {
            graphQLExchangeExistingDeviceGrant(transaction, deviceGrant, updaterAction)
        }
    }

    /**
     * Register a new device grant using GraphQL; should only be called when no grant currently exists in storage.
     */
    internal fun graphQLRegisterDevice(
        transaction: ServiceTransaction,
        updaterAction: (
            transaction: ServiceTransaction,
            accessToken: GraphQlToken,
            region: String?
        ) -> AccessContext
    ): GrantTokenPair {
        val responseWithRegion =
            graphQlDeviceManager.registerDevice(transaction, bootstrapConfiguration.apiKey)

        // The result depends on the response carrying extensions.sdk.grant.device. When any link
        // in that chain is null, the extension is not handled and InvalidStateException is thrown
        // instead.
        return responseWithRegion.response.extensions?.sdk?.grant?.device?.let { grant ->
            gqlSDKExtensionHandler.handleExtension(
                transaction,
                responseWithRegion.response.extensions?.sdk,
                responseWithRegion.region,
                updaterAction
            )
            // A missing token still yields a GrantTokenPair, with a null access context beside the
            // new grant.
            val accessContext = responseWithRegion.response.extensions?.sdk?.token?.toAccessContext(responseWithRegion.region)
            GrantTokenPair(grant, accessContext)
        }
            ?: throw InvalidStateException.create(
                transaction.id,
                "device.grant.not.returned",
                "The service did not return a device grant"
            )
    }

    /**
     * Exchange existing device grant for token using GraphQL; should only be called when one currently exists in storage.
     */
    internal fun graphQLExchangeExistingDeviceGrant(
        transaction: ServiceTransaction,
        deviceGrant: DeviceGrant,
        updaterAction: (
            transaction: ServiceTransaction,
            accessToken: GraphQlToken,
            region: String?
        ) -> AccessContext
    ): GrantTokenPair {
        transaction.d(this, "SavedDeviceGrantFound")
        val responseWithRegion =
            graphQlDeviceManager.exchangeDeviceGrantForAccessToken(
                transaction,
                bootstrapConfiguration.apiKey,
                deviceGrant.assertion
            )

        // Unlike registration, the extension is handled and a pair returned whatever the response
        // holds, so the access context is null when no token came back.
        gqlSDKExtensionHandler.handleExtension(
            transaction,
            responseWithRegion.response.extensions?.sdk,
            responseWithRegion.region,
            updaterAction
        )

        val accessToken = responseWithRegion.response.extensions?.sdk?.token?.toAccessContext(responseWithRegion.region)

        // The grant returned is the one already in storage, not one taken from the response.
        return GrantTokenPair(deviceGrant, accessToken)
    }
}
