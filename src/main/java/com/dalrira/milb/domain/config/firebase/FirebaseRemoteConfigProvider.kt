/*
 * Fetches Firebase Remote Config values, activates them, and keeps one real-time update listener
 * that activates each pushed change and emits it on updateList. callFetchAndActivate optionally
 * loads bundled defaults, fetches with a throttle interval, passes the fetch task to onComplete,
 * registers the listener if none is held, then activates and calls onActivate. The registration
 * lives in configureListeners until removeListeners detaches it, so the next fetch registers a
 * fresh one.
 */
package com.dalrira.milb.domain.config.firebase

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.dalrira.milb.R
import com.dalrira.milb.app.logD
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.local.sharedprefs.AppPreferences
import com.dalrira.milb.domain.config.ConfigProvider

import io.reactivex.subjects.BehaviorSubject

import timber.log.Timber

class FirebaseRemoteConfigProvider(override val repository: ConfigRepository) : ConfigProvider {
    /**
     * A BehaviorSubject replays the most recent applied update to each new subscriber, so late
     * observers still receive the last change.
     */
    override val updateList = BehaviorSubject.create<ConfigUpdate>()!!
    private val configureListeners: MutableList<ConfigUpdateListenerRegistration> by lazy {
        mutableListOf()
    }

    override fun callFetchAndActivate(
        shouldSetDefaults: Boolean,
        onComplete: (Task<Void>) -> Unit,
        onActivate: () -> Unit
    ) {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        if (shouldSetDefaults) {
            // The defaults task is not awaited, so the fetch below starts without waiting for the
            // defaults to be loaded.
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        }

        firebaseRemoteConfig.fetch(MINIMUM_FETCH_INTERVAL_SECONDS)
            .addOnCompleteListener { task ->
                onComplete(task)
                // Runs after every fetch, failed ones included, but registers only when no
                // registration is active.
                if (configureListeners.isEmpty()) addChangesListener()
                // Activation follows every fetch, whatever its outcome, and onActivate runs when
                // activation completes, whether it succeeded or not.
                firebaseRemoteConfig.activate()
                    .addOnCompleteListener {
                        onActivate()
                    }
            }
    }

    private fun addChangesListener() {
        val registration = FirebaseRemoteConfig.getInstance()
            .addOnConfigUpdateListener(object : ConfigUpdateListener {
                override fun onUpdate(update: ConfigUpdate) {
                    // A pushed update is fetched but not yet applied, so activate is needed before
                    // the new values are readable; observers are notified only after it completes.
                    FirebaseRemoteConfig.getInstance().activate()
                        .addOnCompleteListener {
                            Timber.logD(TAG, "Activated changes for the following keys: ${update.updatedKeys}")
                            updateList.onNext(update)
                        }
                }

                override fun onError(error: FirebaseRemoteConfigException) {
                    Timber.logE(TAG, error, error.message ?: "")
                }
            })

        configureListeners.add(registration)
    }

    override fun removeListeners() {
        configureListeners.forEach {
            it.remove()
        }
        configureListeners.clear()
    }

    companion object {
        private const val TAG = "FirebaseRemoteConfigProvider"

        /**
         * Evaluated once when the companion object initialises, which also overwrites the stored
         * version: the first load after a version change gives 0 (no throttling), and later
         * process starts give 43200.
         */
        private val MINIMUM_FETCH_INTERVAL_SECONDS: Long =
            if (isAppNewVersion()) 0 else 43200 // 12 hours in seconds

        // Records the current version as launched and reports whether it differs from the previous launch
        private fun isAppNewVersion(): Boolean {
            val isNewVersion = AppPreferences.lastAppVersionLaunched != 1250100026L
            AppPreferences.lastAppVersionLaunched = 1250100026L
            return isNewVersion
        }
    }
}
