/*
 * Wraps a list of EntitlementResponse items in a single contents field.
 */
package mlb.atbat.data.model

data class EntitlementListResponse (
        val contents: List<EntitlementResponse>
)
