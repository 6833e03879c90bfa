/*
 * Declares the device calls made to the orchestration GraphQL service, along with what they need:
 * telemetry event names, the session type a refresh returns, and functions that pick each call's
 * Link from the configured Services. Each implementation takes a ServiceTransaction plus that
 * call's credential. It returns the response wrapped in ResponseWithRegion.
 */
package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.internal.configuration.Services
import com.jalnovo.sdk.internal.service.ResponseWithRegion
import com.jalvivik.core.networking.Link
import com.jalnovo.sdk.internal.service.ServiceTransaction

import com.jalnovo.sdk.internal.telemetry.dust.Dust

/**
 * Each event name is an extension property on Dust.Events, and its getter returns the same fixed
 * string on every access. There is one name for each device call below.
 */
internal val Dust.Events.DEVICE_OS_UPDATE: String
    get() = "urn:bamtech:dust:bamsdk:service:orchestration:updateDeviceOperatingSystem"

internal val Dust.Events.REGISTER_DEVICE: String
    get() = "urn:bamtech:dust:bamsdk:service:orchestration:registerDevice"

internal val Dust.Events.EXCHANGE_DEVICE_GRANT_FOR_ACCESS_TOKEN: String
    get() = "urn:bamtech:dust:bamsdk:service:orchestration:exchangeDeviceGrantForAccessToken"

internal val Dust.Events.REFRESH_ACCESS_TOKEN: String
    get() = "urn:bamtech:dust:bamsdk:service:orchestration:refreshToken"

/** The orchestration (GraphQL) calls about the device: register, exchange its grant, refresh, update its OS. */
interface GraphQlDeviceManager {
    /**
     * Unlike the other three calls, this one may return null. It also authenticates with an access
     * token instead of the API key.
     */
    fun updateDeviceOperatingSystem(transaction: ServiceTransaction, accessToken: String): ResponseWithRegion<UpdateDeviceOSResponse>?

    fun registerDevice(transaction: ServiceTransaction, apiKey: String): ResponseWithRegion<RegisterDeviceResponse>

    fun exchangeDeviceGrantForAccessToken(transaction: ServiceTransaction, apiKey: String, deviceGrant: String): ResponseWithRegion<ExchangeDeviceGrantResponse>

    fun refreshAccessToken(transaction: ServiceTransaction, apiKey: String, refreshToken: String): ResponseWithRegion<RefreshAccessCodeResponse>
}

/** The session the orchestration service returns with a refreshed token. */
@com.squareup.moshi.JsonClass(generateAdapter = true)
data class ActiveSession(val sessionId: String)

/** The orchestration links of the device calls. */
internal fun registerDeviceTransform(services: Services): Link = services.orchestration.registerDevice

/**
 * Each transform only reads a Link already held in services.orchestration; it builds nothing new.
 */
internal fun exchangeDeviceGrantForAccessTokenTransform(services: Services): Link = services.orchestration.exchangeDeviceGrantForAccessToken

internal fun refreshAccessTokenTransform(services: Services): Link = services.orchestration.refreshToken

internal fun updateDeviceOperatingSystemTransform(services: Services): Link = services.orchestration.updateDeviceOperatingSystem
