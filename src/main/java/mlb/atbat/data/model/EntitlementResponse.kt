/*
 * Holds one entitlement record for a principal; startsOn stays a raw String, and the full
 * EntitlementDefinition is nested inside it.
 */
package mlb.atbat.data.model

data class EntitlementResponse(
        val id: String,
        val principalId: String,
        val principalType: String,
        val entitlementCode: String,
        val source: String,
        val startsOn: String,
        val hasClones: Boolean,
        val originalEntitlementId: String,
        val entitlementDefinition: EntitlementDefinition)
