package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.internal.telemetry.dust.Dust

/**
 * These event names are file-private extensions on Dust.Events, so only code in this file can use
 * them.
 */
private val Dust.Events.DEVICE_OS_UPDATE: String
    get() = "urn:bamtech:dust:bamsdk:service:orchestration:updateDeviceOperatingSystem"

private val Dust.Events.REGISTER_DEVICE: String
    get() = "urn:bamtech:dust:bamsdk:service:orchestration:registerDevice"

private val Dust.Events.EXCHANGE_DEVICE_GRANT_FOR_ACCESS_TOKEN: String
    get() = "urn:bamtech:dust:bamsdk:service:orchestration:exchangeDeviceGrantForAccessToken"

private val Dust.Events.REFRESH_ACCESS_TOKEN: String
    get() = "urn:bamtech:dust:bamsdk:service:orchestration:refreshToken"
