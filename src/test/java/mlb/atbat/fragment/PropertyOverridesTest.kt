package mlb.atbat.fragment

import mlb.atbat.data.datasource.FirebaseConfigDataSource
import mlb.atbat.data.repository.SharedPreferencesRepository
import mlb.atbat.data.repository.config.LocalPropertyOverrideRepository
import mlb.atbat.domain.model.config.PropertyOverride
import mlb.atbat.usecase.config.GetAllPropertyOverridesUseCase
import mlb.atbat.usecase.config.GetPropertyOverrideUseCase
import mlb.atbat.usecase.config.SetPropertyOverrideUseCase
import mlb.atbat.usecase.config.UnsetPropertyOverrideUseCase
import mlb.atbat.util.PrefixedPropertyNameCodex
import mlb.atbat.viewmodel.PropertyOverrideDetailsViewModel
import mlb.atbat.viewmodel.PropertyOverridesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * S12: the property-override screens list the remote-config keys with their local overrides and
 * set/unset them. The remote config itself (Firebase) is replaced by a fixed map.
 */
@RunWith(RobolectricTestRunner::class)
class PropertyOverridesTest {

    private val remoteConfig = object : FirebaseConfigDataSource {
        val values = mapOf("ads_enabled" to "true", "work_manager_interval" to "60")
        override fun getString(key: String): String = values.getValue(key)
        override fun isFeatureEnabled(key: String): Boolean = getBoolean(key)
        override fun getBoolean(key: String): Boolean = getString(key).toBoolean()
        override fun getLong(key: String): Long = getString(key).toLong()
        override fun getDouble(key: String): Double = getString(key).toDouble()
        override fun getAll(): Map<String, String> = values
    }

    private val repository = LocalPropertyOverrideRepository(
        remoteConfig,
        SharedPreferencesRepository(RuntimeEnvironment.getApplication()),
        PrefixedPropertyNameCodex("override_"),
    )

    @Test
    fun overrideSetOnTheDetailsScreenShowsInTheListUntilUnset() {
        val details = PropertyOverrideDetailsViewModel(
            GetPropertyOverrideUseCase(repository),
            SetPropertyOverrideUseCase(repository),
            UnsetPropertyOverrideUseCase(repository),
        )
        details.set("ads_enabled", "false")

        assertTrue(details.isModified)
        assertEquals(PropertyOverride("ads_enabled", "true", "false"), details.property.value)
        val list = PropertyOverridesViewModel(GetAllPropertyOverridesUseCase(repository))
        assertEquals(
            listOf(PropertyOverride("ads_enabled", "true", "false"), PropertyOverride("work_manager_interval", "60", null)),
            list.uiState.value.properties,
        )

        details.unset("ads_enabled")
        assertEquals(PropertyOverride("ads_enabled", "true", null), details.property.value)
        list.filter("work")
        assertEquals(listOf("work_manager_interval"), list.uiState.value.properties.map { it.name })
    }
}
