/*
 * Describes an entitlement by its code and display text, and lists its feature codes.
 */
package mlb.atbat.data.model

data class EntitlementDefinition(
        val code: String,
        val displayName: String,
        val description: String,
        val featureCodes: List<String>)
