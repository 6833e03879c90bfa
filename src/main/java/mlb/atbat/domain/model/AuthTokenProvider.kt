/*
 * Supplies a single token string to whatever code reads it.
 */
package mlb.atbat.domain.model

interface AuthTokenProvider {
    val token: String
}
