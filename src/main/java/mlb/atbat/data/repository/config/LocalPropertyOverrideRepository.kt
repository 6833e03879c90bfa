/*
 * Keeps local overrides of remote config properties in preferences, under names run through
 * propertyNameCodex so they stand apart from other preferences. set stores a value as text and
 * unset removes it. getAll and get pair each base value from FirebaseConfigDataSource with its
 * override, if any.
 */
package mlb.atbat.data.repository.config

import mlb.atbat.data.datasource.FirebaseConfigDataSource
import mlb.atbat.domain.model.config.PropertyOverride
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.config.PropertyOverrideRepository
import mlb.atbat.util.PropertyNameCodex

class LocalPropertyOverrideRepository(
    private val baseDataSource: FirebaseConfigDataSource,
    private val preferencesRepository: PreferencesRepository,
    private val propertyNameCodex: PropertyNameCodex,
) : PropertyOverrideRepository {

    override fun set(name: String, value: String) {
        preferencesRepository.set(propertyNameCodex.encode(name), value, String::class)
    }

    override fun unset(name: String) {
        preferencesRepository.unset(propertyNameCodex.encode(name))
    }

    /**
     * Keeps only encoded keys that hold String values and decodes them. It then lists one entry
     * per base property, sorted by name, so overrides for names the base lacks are dropped.
     * Example: base a=1 and b=2 with override b=5 gives (a, 1, null) and (b, 2, 5).
     */
    override fun getAll(): List<PropertyOverride> {
        val overrides = preferencesRepository.getAll()
            .filter {
                propertyNameCodex.isEncoded(it.key)
            }.filter {
                it.value is String
            }.mapKeys {
                propertyNameCodex.decode(it.key)
            }.mapValues { it.value.toString() }

        return baseDataSource.getAll().map {
            PropertyOverride(it.key, it.value, overrides[it.key])
        }.sortedBy {
            it.name
        }
    }

    override fun get(name: String): PropertyOverride? {
        val encodedName = propertyNameCodex.encode(name)
        // A failing lookup counts as no value
        val currentValue = runCatching {
            baseDataSource.getString(name)
        }.getOrNull()
        return currentValue?.let { base ->
            PropertyOverride(name, base, if (preferencesRepository.isPreferenceSet(encodedName)) preferencesRepository.get(encodedName, "", String::class) else null)
        }
    }
}
