/*
 * Adds two telemetry event identifiers to Dust.Events for the flex service: getScreen and execute.
 */
@file:JvmName("FlexServiceConfigurationKt")

package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.internal.telemetry.dust.Dust

internal val Dust.Events.GET_SCREEN: String
    get() = "urn:bamtech:dust:bamsdk:service:flex:getScreen"

internal val Dust.Events.EXECUTE: String
    get() = "urn:bamtech:dust:bamsdk:service:flex:execute"
