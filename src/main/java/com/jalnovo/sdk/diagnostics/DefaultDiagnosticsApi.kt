/*
 * Lets callers switch event validation on or off for three telemetry streams. It maps each
 * DiagnosticFeature to a DustEventBuffer taken from the ExtensionRegistry when this object is
 * built. All state lives on those buffers: enable writes validateEvents and useProxy, disable
 * clears validateEvents, and isEnabled reads it back. This class keeps no flags of its own.
 */
package com.jalnovo.sdk.diagnostics

import com.jalnovo.sdk.internal.plugin.GlimpseEventBufferExtension
import com.jalnovo.sdk.internal.plugin.QOEEventBufferExtension
import com.jalnovo.sdk.internal.plugin.QOSEventBufferExtension
import com.jalnovo.sdk.internal.telemetry.DustEventBuffer
import com.jalnovo.sdk.plugin.ExtensionRegistry
import javax.inject.Inject

class DefaultDiagnosticsApi @Inject constructor(
    extensionRegistry: ExtensionRegistry
) : DiagnosticsApi {

    /**
     * The cast runs during construction. If a registered extension's instance is not a
     * DustEventBuffer, building this class throws ClassCastException instead of failing later on
     * an enable call.
     */
    private val qos: DustEventBuffer = with(extensionRegistry.getExtension(QOSEventBufferExtension::class.java).instance) {
        this as DustEventBuffer
    }
    private val glimpse: DustEventBuffer = with(extensionRegistry.getExtension(GlimpseEventBufferExtension::class.java).instance) {
        this as DustEventBuffer
    }
    private val qoe: DustEventBuffer = with(extensionRegistry.getExtension(QOEEventBufferExtension::class.java).instance) {
        this as DustEventBuffer
    }

    /**
     * Same as enable(feature, false). This form always turns the proxy off, even if an earlier
     * call turned it on.
     */
    override fun enable(feature: DiagnosticFeature) {
        enable(feature, false)
    }

    override fun enable(feature: DiagnosticFeature, useProxy: Boolean) {
        with(when (feature) {
            DiagnosticFeature.qosValidation -> qos
            DiagnosticFeature.glimpseValidation -> glimpse
            DiagnosticFeature.qoeValidation -> qoe
        }) {
            validateEvents = true
            this.useProxy = useProxy
        }
    }

    /**
     * Leaves useProxy as it was. The next enable call overwrites it anyway.
     */
    override fun disable(feature: DiagnosticFeature) {
        when(feature) {
            DiagnosticFeature.qosValidation -> qos.validateEvents = false
            DiagnosticFeature.glimpseValidation -> glimpse.validateEvents = false
            DiagnosticFeature.qoeValidation -> qoe.validateEvents = false
        }
    }

    override fun isEnabled(feature: DiagnosticFeature): Boolean =
        when(feature) {
            DiagnosticFeature.qosValidation -> qos.validateEvents
            DiagnosticFeature.glimpseValidation -> glimpse.validateEvents
            DiagnosticFeature.qoeValidation -> qoe.validateEvents
        }
}
