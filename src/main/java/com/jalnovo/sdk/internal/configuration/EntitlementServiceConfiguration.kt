/*
 * Declares the verifyMediaRights event name as an extension property on Dust.Events.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.internal.telemetry.dust.Dust

val Dust.Events.VERIFY_MEDIA_RIGHTS: String
    get() = "urn:bamtech:dust:bamsdk:service:entitlement:verifyMediaRights"
