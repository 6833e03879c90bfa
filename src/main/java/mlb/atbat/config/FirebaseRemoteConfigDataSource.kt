package mlb.atbat.config

import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import mlb.atbat.core.R
import mlb.atbat.data.datasource.FirebaseConfigDataSource
import timber.log.Timber

/**
 * Minimum interval between remote config fetches; fetched values are served
 * from the local cache until it has passed.
 */
private const val CONFIG_FETCHED_INTERVAL_IN_HOURS = 12L

private const val CONFIG_FETCH_TIMEOUT_SECONDS = 60L

/**
 * This class holds a reference to [FirebaseRemoteConfig] and provides access
 * to its values by key.
 *
 * It is responsible for initializing the remote config instance and setting
 * up any additional parameters as needed such as setting the local cache
 * expiration and local (default) values.
 */
class FirebaseRemoteConfigDataSource(
    private val contextRef: WeakReference<Context> = WeakReference(null),
    private val defaults: List<Int> = listOf(R.xml.remote_config_defaults),
) : FirebaseConfigDataSource {

    /**
     * Lazy, so setup, defaults and the first fetch run on the first key read, not at construction.
     */
    private val remoteConfig by lazy { getFirebaseRemoteConfig() }

    /**
     * Same lookup as getBoolean.
     */
    override fun isFeatureEnabled(key: String): Boolean {
        return remoteConfig[key].asBoolean()
    }

    override fun getDouble(key: String): Double {
        return remoteConfig[key].asDouble()
    }

    override fun getBoolean(key: String): Boolean {
        return remoteConfig[key].asBoolean()
    }

    override fun getString(key: String): String {
        return remoteConfig[key].asString()
    }

    override fun getLong(key: String): Long {
        return remoteConfig[key].asLong()
    }

    override fun getAll(): Map<String, String> {
        // Includes keys known only from defaults, with every value converted to a string.
        return remoteConfig.all.mapValues { it.value.asString() }
    }

    private fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
        val remoteConfigSettings = remoteConfigSettings {
            // 12 hours = 43,200 seconds; fetches before that reuse the cached values.
            minimumFetchIntervalInSeconds = TimeUnit.HOURS.toSeconds(CONFIG_FETCHED_INTERVAL_IN_HOURS)
            fetchTimeoutInSeconds = CONFIG_FETCH_TIMEOUT_SECONDS
        }

        return Firebase.remoteConfig.apply {
            // Set default values
            contextRef.get()?.let { context ->
                val map = mutableMapOf<String, Any>()

                // putAll lets a later resource override an earlier one on duplicate keys.
                defaults.forEach { remoteDefaultResource ->
                    map.putAll(
                        DefaultsXmlParser.getDefaultsFromXml(
                            context,
                            remoteDefaultResource,
                        ),
                    )
                }
                // None of these tasks is awaited, so the first reads may run before defaults or
                // activation complete.
                setDefaultsAsync(
                    map.toMap(),
                )
            }

            // Override minimumFetchIntervalInSeconds and fetchTimeoutInSeconds
            setConfigSettingsAsync(remoteConfigSettings)

            // Activate previously fetched values
            activate()

            // Fetch the latest values from remote config
            fetch()
                .addOnSuccessListener {
                    // Fetched values are not activated here; they take effect at the next
                    // activate(), when this instance is next created.
                    Timber.d("Fetching remote config succeeded")
                }
                .addOnFailureListener { error ->
                    Timber.e(error, "Fetching remote config failed")
                }

            // Log real-time config updates
            addOnConfigUpdateListener(
                object : ConfigUpdateListener {
                    // Only logs; getters keep returning the previously activated values.
                    override fun onUpdate(configUpdate: ConfigUpdate) {
                        Timber.d("Configs updated locally for: ${configUpdate.updatedKeys}")
                    }

                    override fun onError(error: FirebaseRemoteConfigException) {
                        Timber.e(error, "Firebase Error: ${error.message}")
                    }
                },
            )
        }
    }
}
