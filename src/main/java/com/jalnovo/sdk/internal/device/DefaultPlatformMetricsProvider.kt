/*
 * Reports JVM heap headroom in whole megabytes, and reports no CPU figure.
 */
package com.jalnovo.sdk.internal.device

import javax.inject.Inject

/**
 * Default implementation of a MetricsProvider.
 */
internal class DefaultPlatformMetricsProvider @Inject constructor() : PlatformMetricsProvider {

    override fun availableMemoryMb(): Int? {
        val runtime = Runtime.getRuntime()
        // Example: max 512,000,000, total 200,000,000 and free 50,000,000 bytes give 150 MB
        // allocated and 362 MB returned; each division truncates.
        val allocatedMemory = (runtime.totalMemory() - runtime.freeMemory()) / 1_000_000
        val presumablyFreeMemory = (runtime.maxMemory() / 1_000_000) - allocatedMemory
        return presumablyFreeMemory.toInt()
    }

    override fun availableCpuPercentage(): Int? {
        return null
    }
}
