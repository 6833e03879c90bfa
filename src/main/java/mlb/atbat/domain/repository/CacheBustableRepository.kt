/*
 * Opt-in hook for repositories; enableBustCache defaults to a no-op, so implementers need not
 * override it.
 */
package mlb.atbat.domain.repository

interface CacheBustableRepository {
    fun enableBustCache() {}
}
