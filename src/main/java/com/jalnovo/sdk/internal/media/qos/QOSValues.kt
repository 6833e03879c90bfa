/*
 * These are fallback constants for QoS and QoE fields that have no known value.
 */
package com.jalnovo.sdk.internal.media.qos

internal const val QOS_UNKNOWN_INT = -1

internal const val QOS_UNKNOWN_LONG = -1L
internal const val QOE_UNKNOWN_LONG = 0L

internal const val QOS_UNKNOWN_STRING = "unknown"
internal const val QOE_NULL_STRING = "null"
