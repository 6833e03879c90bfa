/*
 * Groups one configuration object per backend service, each with a freshly constructed default, so
 * Moshi can build the whole set from JSON. getServiceConfiguration picks a configuration by
 * property name at runtime. It returns the value only when it is a ServiceConfiguration, and
 * otherwise throws the SDK's IllegalArgumentException with the key "bad.service.name".
 */
package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.service.IllegalArgumentException
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at compile time, and because every constructor parameter has a
 * default, a service key absent from the JSON keeps its default instance instead of failing.
 */
@JsonClass(generateAdapter = true)
data class Services(val account: AccountServiceConfiguration = AccountServiceConfiguration(),
                    val adEngine: AdEngineServiceConfiguration = AdEngineServiceConfiguration(),
                    val commerce: CommerceServiceConfiguration = CommerceServiceConfiguration(),
                    val content: ContentServiceConfiguration = ContentServiceConfiguration(),
                    val customerService: CustomerServiceConfiguration = CustomerServiceConfiguration(),
                    val drm: DrmServiceConfiguration = DrmServiceConfiguration(),
                    val entitlement: EntitlementServiceConfiguration = EntitlementServiceConfiguration(),
                    val externalActivation: ExternalActivationServiceConfiguration = ExternalActivationServiceConfiguration(),
                    val media: MediaServiceConfiguration = MediaServiceConfiguration(),
                    val paywall: PaywallServiceConfiguration = PaywallServiceConfiguration(),
                    val purchase: PurchaseServiceConfiguration = PurchaseServiceConfiguration(),
                    val session: SessionServiceConfiguration = SessionServiceConfiguration(),
                    val subscription: SubscriptionServiceConfiguration = SubscriptionServiceConfiguration(),
                    val telemetry: TelemetryServiceConfiguration = TelemetryServiceConfiguration(),
                    val token: TokenServiceConfiguration = TokenServiceConfiguration(),
                    val socket: SocketsServiceConfiguration = SocketsServiceConfiguration(),
                    val orchestration: OrchestrationServiceConfiguration = OrchestrationServiceConfiguration(),
                    val connectionPairing: ConnectionPairingServiceConfiguration = ConnectionPairingServiceConfiguration(),
                    val ripcut: RipcutServiceConfiguration = RipcutServiceConfiguration(),
                    val flex: FlexServiceConfiguration = FlexServiceConfiguration()) {

    // Resolves the configuration by matching the property's field name via reflection.
    fun getServiceConfiguration(name: String): ServiceConfiguration {
        // Kotlin names each backing field after its property, so "drm" finds the drm field. The
        // match is exact and case-sensitive, so "DRM" or "adengine" finds nothing and reaches the
        // throw.
        return javaClass.declaredFields
                .find { it.name == name }
                ?.let {
                    // The safe cast turns a field whose value is not a ServiceConfiguration into
                    // null, which ends in the same exception as an unknown name.
                    it.get(this) as? ServiceConfiguration
                }
                ?: throw IllegalArgumentException.init("bad.service.name", "No ServiceConfiguration found for $name")
    }
}
