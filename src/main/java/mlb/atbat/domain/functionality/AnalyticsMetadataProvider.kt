/*
 * Exposes a read-only map of string keys to string values.
 */
package mlb.atbat.domain.functionality

interface AnalyticsMetadataProvider {
    val metadata: Map<String, String>
}
