/*
 * Declares a suspending load of string overrides, nested as two-level string-keyed maps.
 */
package mlb.atbat.domain.repository

interface RestringRepository {
    suspend fun loadStringsOverride(): Map<String, Map<String, CharSequence>>
}
