/*
 * Declares a map-like store of property overrides with get, set, unset and a way to list them all.
 */
package mlb.atbat.domain.repository.config

import mlb.atbat.domain.model.config.PropertyOverride

interface PropertyOverrideRepository {
    operator fun get(name: String): PropertyOverride?
    fun getAll(): List<PropertyOverride>
    operator fun set(name: String, value: String)
    fun unset(name: String)
}
