package com.jalnovo.sdk.diagnostics

/**
 * This API will control behavior of various features of the player to aid during development and testing.
 */
interface DiagnosticsApi {

    /**
     * Used to enable a specific [DiagnosticFeature]
     *
     * This version of the [enable] method enables the feature without connecting to a proxy.
     */
    fun enable(feature: DiagnosticFeature)

    /**
     * Used to enable a specific [DiagnosticFeature]
     * @param useProxy This value controls whether the feature will connect to a proxy server.
     */
    fun enable(
        feature: DiagnosticFeature,
        useProxy: Boolean
    )

    /**
     * Used to disable a specific [DiagnosticFeature]
     */
    fun disable(feature: DiagnosticFeature)

    /**
     * Checks whether a specific [DiagnosticFeature] is enabled
     *
     * @return The state of the specified [DiagnosticFeature]. `true` if enabled, `false` otherwise.
     */
    fun isEnabled(feature: DiagnosticFeature): Boolean
}
