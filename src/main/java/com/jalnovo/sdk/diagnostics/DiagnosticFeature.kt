package com.jalnovo.sdk.diagnostics

/**
 * Enumeration of features provided by the Platform SDK that can be controlled via the Diagnostics API
 */
enum class DiagnosticFeature {
    /**
     * Glimpse event validation.
     */
    glimpseValidation,

    /**
     * QoS event validation.
     */
    qosValidation,

    /**
     * QoE event validation.
     */
    qoeValidation
}
