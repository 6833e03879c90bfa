/*
 * Adds to Dust.Events the event name for creating a customer-service support code.
 */
@file:JvmName("CustomerServiceConfigurationKt")

package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.internal.telemetry.dust.Dust

internal val Dust.Events.CUSTOMER_SERVICE_SUPPORT_CODE: String
    get() = "urn:bamtech:dust:bamsdk:service:customerService:createSupportCode"
