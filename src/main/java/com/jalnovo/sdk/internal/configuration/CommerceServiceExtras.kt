/*
 * Holds commerce service settings: a status-check delay that defaults to 4.0 and a retry policy
 * that defaults to RetryPolicy().
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommerceServiceExtras(
    val checkOrderStatusDelay: Double = 4.0,
    val retryPolicy: RetryPolicy = RetryPolicy()
) : ServiceExtras
