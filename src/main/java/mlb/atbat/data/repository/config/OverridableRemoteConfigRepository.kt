package mlb.atbat.data.repository.config

import mlb.atbat.data.datasource.FirebaseConfigDataSource
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.util.PropertyNameCodex
import kotlin.reflect.KClass

/**
 * Every read returns a local override when one is set, otherwise the base value.
 */
class OverridableRemoteConfigRepository(
    private val baseDataSource: FirebaseConfigDataSource,
    private val preferencesRepository: PreferencesRepository,
    private val propertyNameCodex: PropertyNameCodex
) : RemoteConfigRepository {

    override fun isFeatureEnabled(feature: RemoteFeature): Boolean {
        return getOverride(feature, false, Boolean::class) ?: baseDataSource.isFeatureEnabled(feature.key)
    }

    override fun getBoolean(remoteFeature: RemoteFeature): Boolean {
        return getOverride(remoteFeature, false, Boolean::class) ?: baseDataSource.getBoolean(remoteFeature.key)
    }

    override fun getLong(remoteFeature: RemoteFeature): Long {
        return getOverride(remoteFeature, 0L, Long::class) ?: baseDataSource.getLong(remoteFeature.key)
    }

    override fun getDouble(remoteFeature: RemoteFeature): Double {
        return getOverride(remoteFeature, 0.0, Double::class) ?: baseDataSource.getDouble(remoteFeature.key)
    }

    override fun getString(remoteFeature: RemoteFeature): String {
        return getOverride(remoteFeature, "", String::class) ?: baseDataSource.getString(remoteFeature.key)
    }

    // Locally stored override, or null when none is set or it can't be read
    private fun <T : Any> getOverride(remoteFeature: RemoteFeature, defaultValue: T, type: KClass<T>): T? {
        // Encoded the same way as in LocalPropertyOverrideRepository, so overrides set there are
        // found here.
        val encodedName = propertyNameCodex.encode(remoteFeature.key)
        return runCatching {
            // isPreferenceSet is checked first, so with no override set the defaultValue (false,
            // 0, "") is never returned in place of the base value. The override is stored as text
            // (LocalPropertyOverrideRepository.set) and read back as the asked type.
            if (preferencesRepository.isPreferenceSet(encodedName)) {
                val text = preferencesRepository.get(encodedName, "", String::class)
                when (type) {
                    Boolean::class -> text.toBooleanStrict()
                    Long::class -> text.toLong()
                    Double::class -> text.toDouble()
                    else -> text
                } as T
            } else null
        }.getOrNull()
    }
}
