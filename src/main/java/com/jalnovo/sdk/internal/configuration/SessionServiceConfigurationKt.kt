/*
 * Gives Dust.Events a fixed URN string naming the session getInfo event.
 */
@file:JvmName("SessionServiceConfigurationKt")

package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.internal.telemetry.dust.Dust

internal val Dust.Events.SESSION_GET_INFO: String
    get() = "urn:bamtech:dust:bamsdk:service:session:getInfo"
