/*
 * Adds to Dust.Events a fixed event URN string for the paywall service.
 */
@file:JvmName("PaywallServiceConfigurationKt")

package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.internal.telemetry.dust.Dust

val Dust.Events.BAM_PAYWALL: String
    get() = "urn:bamtech:dust:bamsdk:service:paywall:paywall"
