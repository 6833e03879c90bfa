/*
 * Gives the telemetry URN for fetching configuration as a Dust.Events extension.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.internal.telemetry.dust.Dust

internal val Dust.Events.CONFIGURATION_GET get() = "urn:bamtech:dust:bamsdk:service:configuration:getConfiguration"
