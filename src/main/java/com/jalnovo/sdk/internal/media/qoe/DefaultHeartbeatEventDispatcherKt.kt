@file:JvmName("DefaultHeartbeatEventDispatcherKt")

package com.jalnovo.sdk.internal.media.qoe

// Default heartbeat sample interval (in seconds)
const val DEFAULT_HEARTBEAT_INTERVAL: Long = 30
