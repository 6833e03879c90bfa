/*
 * Holds a set of abilities together with their expiry, staleness and cache-age flags.
 */
package mlb.atbat.domain.model

data class AbilityPackage(val abilities: List<Ability>, val isExpired: Boolean, val isStale: Boolean, val cacheAge: Long)
