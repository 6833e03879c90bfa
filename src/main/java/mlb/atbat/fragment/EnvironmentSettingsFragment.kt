/*
 * Shows a settings screen where one master environment list either copies a matching value into
 * every service list preference or unlocks a category for choosing services one by one.
 * onCreatePreferences inflates the XML, gives the service lists summaries and listeners, then
 * wires the master list. Any accepted change sets hasChanges. When the fragment stops with changes
 * pending, it asks the activity-scoped view model to reset the environment and ends the process
 * three seconds later.
 */
package mlb.atbat.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import mlb.atbat.uicomponents.R
import mlb.atbat.util.showToolBar
import mlb.atbat.viewmodel.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class EnvironmentSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Koin scopes this view model to the host activity, so other fragments of that activity share
     * the same instance and its environment value.
     */
    private val settingsViewModel: SettingsViewModel by activityViewModel()

    private var category: Preference? = null
    private var masterEnvironmentPreference: ListPreference? = null
    private var chromeCastAppIdEditText: EditTextPreference? = null

    /**
     * Set by every change listener here and never cleared; only onStop reads it.
     */
    private var hasChanges = false

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.environment_settings_preferences, rootKey)
        category = findPreference(getString(R.string.environment_preference_category))
        chromeCastAppIdEditText = findPreference(getString(R.string.chromecast_receiver_app_id_pref_key))

        initCustomPreferences()
        initMasterEnvironmentPreference()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.let { it.showToolBar() }
        val view = super.onCreateView(inflater, container, savedInstanceState)

        return view
    }

    override fun onStop() {
        super.onStop()
        // onStop also runs when the app is only backgrounded, so any pending change still leads to
        // the reset and the delayed exit.
        if (hasChanges) {
            Toast.makeText(context, "Environment changed, closing app to commit changes.", Toast.LENGTH_LONG).show()
            settingsViewModel.resetEnvironment()
            // Exit the process so the new environment is picked up on the next launch
            Handler().postDelayed({
                // The 3000 ms delay gives the long toast time to appear before the process ends
                // with status 0.
                System.exit(0)
            }, 3000)
        }
    }

    private fun initMasterEnvironmentPreference() {
        masterEnvironmentPreference = findPreference<ListPreference>(getString(R.string.preference_environment_key))!!.apply {
            // With nothing stored yet, value is null and the summary falls back to the default
            // environment string.
            summary = value ?: getString(R.string.preference_environment_default)
        }

        // On entry, the category is enabled only when the stored value is the custom name;
        // otherwise it keeps whatever state the XML gives it.
        if (masterEnvironmentPreference?.value == getString(R.string.environment_name_custom)) {
            category?.isEnabled = true
        }

        masterEnvironmentPreference?.setOnPreferenceChangeListener { preference, newValue ->
            newValue as String
            hasChanges = true
            // Any value other than prod, qa or beta unlocks the category for per-service edits.
            // For example, choosing qa disables the category and copies each list's qa entry
            // value.
            if (newValue != getString(R.string.environment_name_prod) &&
                newValue != getString(R.string.environment_name_qa) &&
                newValue != getString(R.string.environment_name_beta)
            ) {
                category?.isEnabled = true
            } else {
                category?.isEnabled = false
                // It passes the chosen environment name, which setAllEnvironmentPrefs matches
                // against entry labels.
                setAllEnvironmentPrefs(newValue)
            }
            settingsViewModel.environment = newValue
            preference.summary = newValue

            // Returning true lets the ListPreference persist newValue.
            true
        }
    }

    private fun initCustomPreferences() {
        getPrefList().forEach { prefPref ->
            prefPref.apply {
                summary = value
                setOnPreferenceChangeListener { _, newValue ->
                    newValue?.let {
                        hasChanges = true
                        summary = newValue.toString()
                    }
                    true
                }
            }
        }

        // The Chromecast field is not in getPrefList, so it only gets its summary and has no
        // change listener here.
        chromeCastAppIdEditText?.apply {
            summary = text
        }
    }

    // Stores, for every service preference, the entry value whose entry name matches the chosen environment
    private fun setAllEnvironmentPrefs(prefKey: String) {
        val sharedPrefs = preferenceManager.sharedPreferences
        val editor = sharedPrefs?.edit()

        // Matching uses entry labels, not entry values. For example, if entries are ["prod","qa"]
        // and entryValues are ["X","Y"], choosing qa stores "Y" under that list's key.
        getPrefList().forEach { prefPref ->
            val index = prefPref.entries.indexOfFirst { value ->
                value.toString() == prefKey
            }

            // indexOfFirst yields -1 when no label matches, so nothing is written and the summary
            // shows the list's current value.
            val value = if (index >= 0) {
                prefPref.entryValues[index]
            } else {
                null
            }

            value?.let {
                // The value goes through the SharedPreferences editor rather than the preference's
                // change API, so these lists' own change listeners are not invoked.
                editor?.putString(prefPref.key, it.toString())
                prefPref.summary = value.toString()
            } ?: run {
                prefPref.summary = prefPref.value
            }
        }
        // apply writes all the collected keys in one batch, asynchronously.
        editor?.apply()
    }

    /**
     * The list is rebuilt on every call, and every key must exist in the inflated XML, or !!
     * throws.
     */
    private fun getPrefList() = listOf<ListPreference>(
        findPreference(getString(R.string.scoreboard_flip_env_key))!!,
        findPreference(getString(R.string.stats_api_preference_key))!!,
        findPreference(getString(R.string.media_entitlements_key))!!,
        findPreference(getString(R.string.user_entitlements_key))!!,
        findPreference(getString(R.string.profile_service_env_key))!!,
        findPreference(getString(R.string.bamsdk_env_pref_key))!!,
        findPreference(getString(R.string.okta_env_pref_key))!!,
        findPreference(getString(R.string.google_dai_env_pref_key))!!,
        findPreference(getString(R.string.conviva_env_pref_key))!!,
        findPreference(getString(R.string.mashup_api_env_key))!!,
        findPreference(getString(R.string.onesignal_env_pref_key))!!,
        findPreference(getString(R.string.mast_api_env_key))!!,
        findPreference(getString(R.string.navigation_api_env_pref_key))!!,
        findPreference(getString(R.string.forge_env_pref_key))!!,
        findPreference(getString(R.string.svod_service_env_key))!!,
        findPreference(getString(R.string.string_override_api_pref_key))!!,
        findPreference(getString(R.string.mlb_network_env_pref_key))!!,
        findPreference(getString(R.string.mlb_network_schedule_env_pref_key))!!,
        findPreference(getString(R.string.news_env_pref_key))!!,
        findPreference(getString(R.string.ima_mobile_env_pref_key))!!,
        findPreference(getString(R.string.ima_stb_env_pref_key))!!,
        findPreference(getString(R.string.fos_root_key))!!,
        findPreference(getString(R.string.fos_traffic_split_root_key))!!,
        findPreference(getString(R.string.cerberus_api_env_key))!!,
        findPreference(getString(R.string.cerberus_auth_key_env_key))!!,
        findPreference(getString(R.string.garrison_api_env_key))!!,
    )
}
