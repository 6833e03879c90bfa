/*
 * Bundles an optional advertising id and oktaId with a map of global analytics parameters.
 */
package mlb.atbat.domain.model

data class UserIdentifiers(
    val advertisingId: String?,
    val oktaId: String?,
    val globalAnalyticsParamaters: Map<String, String>)
