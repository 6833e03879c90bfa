package com.jalnovo.sdk.internal.device

/** The device's free memory and CPU use, reported with QoE events. */
interface PlatformMetricsProvider {
    fun availableMemoryMb(): Int?

    fun availableCpuPercentage(): Int?
}
