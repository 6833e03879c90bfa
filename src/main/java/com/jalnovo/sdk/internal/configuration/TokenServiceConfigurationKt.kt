/*
 * Adds the token exchange event name to Dust.Events as a string extension property.
 */
@file:JvmName("TokenServiceConfigurationKt")

package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.internal.telemetry.dust.Dust

internal val Dust.Events.TOKEN_EXCHANGE: String
    get() = "urn:bamtech:dust:bamsdk:service:token:exchange"
