/*
 * Adds to Dust.Events the event identifier that the session updater passes with its activeSession
 * queries.
 */
@file:JvmName("DefaultSessionInfoUpdaterKt")

package com.jalnovo.sdk.internal.session

import com.jalnovo.sdk.internal.telemetry.dust.Dust

val Dust.Events.ACTIVE_SESSION
    get() : String =
        "urn:bamtech:dust:bamsdk:api:orchestration:activeSession"
