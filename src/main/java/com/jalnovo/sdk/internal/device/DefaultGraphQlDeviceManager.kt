/*
 * Builds GraphQL mutation requests for device registration, grant exchange, token refresh and
 * operating-system updates. Each request is sent through GraphQlManagerBlocking together with a
 * placeholder-to-value map, a telemetry event and the result wrapper class. Input values come from
 * the bootstrap configuration's device and attribute provider, the default locale and the remote
 * configuration. Each call blocks until the response, paired with its region, has been passed to
 * the matching transform function.
 */
package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.configuration.BootstrapConfiguration
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.core.Storage
import com.jalnovo.sdk.internal.graphql.GraphQlManagerBlocking
import com.jalnovo.sdk.internal.service.ResponseWithRegion
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import java.util.Locale
import javax.inject.Inject

/**
 * Shorthand names for the GraphQL response type that each mutation returns.
 */
typealias UpdateDeviceOSResponse = GraphQlResponse<UpdateDeviceOperatingSystemResultWrapper>
typealias RegisterDeviceResponse = GraphQlResponse<RegisterDeviceResultWrapper>
typealias ExchangeDeviceGrantResponse =
    GraphQlResponse<ExchangeDeviceGrantForAccessTokenResultWrapper>
typealias RefreshAccessCodeResponse = GraphQlResponse<RefreshTokenResultWrapper>

internal class DefaultGraphQlDeviceManager @Inject constructor(
    private val storage: Storage,
    private val graphQlManagerBlocking: GraphQlManagerBlocking,
    private val bootstrapConfiguration: BootstrapConfiguration,
    private val configurationProvider: ConfigurationProvider
) : GraphQlDeviceManager {

    override fun updateDeviceOperatingSystem(
        transaction: ServiceTransaction,
        accessToken: String
    ):
        ResponseWithRegion<UpdateDeviceOSResponse>? {
        // Stays null, and no request is sent, when storage holds no device grant.
        var result: ResponseWithRegion<GraphQlResponse<UpdateDeviceOperatingSystemResultWrapper>>? =
            null
        if (storage.getExistingDeviceGrant() != null) {
            val deviceAttributes = bootstrapConfiguration.deviceAttributeProvider.getDeviceAttributes()
            // The OS input copies brand, OS name, version and device ids from the attribute set,
            // with preloadAttributes read from a separate getDeviceAttributes call.
            val deviceOSInput = UpdateDeviceOperatingSystemInput(
                brand = deviceAttributes.brand,
                operatingSystem = deviceAttributes.operatingSystem,
                operatingSystemVersion = deviceAttributes.operatingSystemVersion,
                osDeviceIds = deviceAttributes.osDeviceIds,
                preloadAttributes = bootstrapConfiguration.deviceAttributeProvider.getDeviceAttributes().preloadAttributes
            )

            val updateDeviceOsMutationRequest =
                UpdateDeviceOperatingSystemMutationRequest.init(deviceOSInput)

            // The mutation's operation name is recorded on the transaction's edge log before the
            // query runs.
            transaction.edgeLogTransaction.serviceInteractionBuilder
                .configurationOperationName(updateDeviceOsMutationRequest.operationName)

            result = graphQlManagerBlocking.queryBlocking(
                transaction,
                updateDeviceOsMutationRequest,
                mapOf("{accessToken}" to accessToken),
                Dust.Events.DEVICE_OS_UPDATE,
                UpdateDeviceOperatingSystemResultWrapper::class.java
            ) { updateDeviceOperatingSystemTransform(this) }
        }
        return result
    }

    override fun registerDevice(
        transaction: ServiceTransaction,
        apiKey: String
    ): ResponseWithRegion<RegisterDeviceResponse> {
        val deviceOSInput = bootstrapConfiguration.deviceAttributeProvider.getDeviceAttributes()
        val device = bootstrapConfiguration.device
        // A failure while reading the default locale leaves the language null instead of aborting
        // registration.
        val language = runCatching { Locale.getDefault().language }.getOrNull()
        // Falls back to an empty string in several cases: fetching configuration throws,
        // commonValues lacks platformId or maps it to null, or the value is not a String, because
        // the failing cast is also caught by runCatching.
        val platformId =
            runCatching {
                configurationProvider.getConfigurationBlocking(transaction).commonValues["platformId"] as String?
            }.getOrNull() ?: ""

        val registerDeviceInput = RegisterDeviceInput(
            applicationRuntime = device.applicationRuntime,
            attributes = deviceOSInput,
            deviceFamily = device.deviceFamily,
            deviceLanguage = language,
            deviceProfile = device.deviceProfile,
            metadata = null,
            devicePlatformId = platformId
        )

        val registerRequest = RegisterDeviceMutationRequest.init(registerDeviceInput)
        transaction.edgeLogTransaction.serviceInteractionBuilder
            .configurationOperationName(registerRequest.operationName)

        // The trailing lambda passes its receiver to registerDeviceTransform.
        return graphQlManagerBlocking.queryBlocking(
            transaction,
            registerRequest,
            mapOf("{apiKey}" to apiKey),
            Dust.Events.REGISTER_DEVICE,
            RegisterDeviceResultWrapper::class.java
        ) { registerDeviceTransform(this) }
    }

    override fun exchangeDeviceGrantForAccessToken(
        transaction: ServiceTransaction,
        apiKey: String,
        deviceGrant: String
    ): ResponseWithRegion<ExchangeDeviceGrantResponse> {

        // The grant string is the only input of the exchange mutation, and the API key is the only
        // substitution.
        val mutationRequest =
            ExchangeDeviceGrantForAccessTokenMutationRequest.init(
                ExchangeDeviceGrantForAccessTokenInput(deviceGrant)
            )
        return graphQlManagerBlocking.queryBlocking(
            transaction,
            mutationRequest,
            mapOf("{apiKey}" to apiKey),
            Dust.Events.EXCHANGE_DEVICE_GRANT_FOR_ACCESS_TOKEN,
            ExchangeDeviceGrantForAccessTokenResultWrapper::class.java
        ) { exchangeDeviceGrantForAccessTokenTransform(this) }
    }

    override fun refreshAccessToken(
        transaction: ServiceTransaction,
        apiKey: String,
        refreshToken: String
    ): ResponseWithRegion<RefreshAccessCodeResponse> {
        // The refresh token is the only mutation input; like the exchange, this call records no
        // operation name on the edge log.
        val refreshRequest = RefreshTokenMutationRequest.init(RefreshTokenInput(refreshToken))
        return graphQlManagerBlocking.queryBlocking(
            transaction,
            refreshRequest,
            mapOf("{apiKey}" to apiKey),
            Dust.Events.REFRESH_ACCESS_TOKEN,
            RefreshTokenResultWrapper::class.java
        ) { refreshAccessTokenTransform(this) }
    }
}
