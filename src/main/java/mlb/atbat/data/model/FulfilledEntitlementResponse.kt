/*
 * Wraps exactly one EntitlementResponse under the entitlement key when decoded.
 */
package mlb.atbat.data.model

data class FulfilledEntitlementResponse(
    val entitlement: EntitlementResponse
)
