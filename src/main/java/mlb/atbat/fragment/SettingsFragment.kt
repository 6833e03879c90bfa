/*
 * Builds the settings screen from a preference XML resource and changes which entries are visible
 * based on the settings view model's UI model, the app-wide view model and the installed package
 * info. Taps on the custom preference types are routed through onDisplayPreferenceDialog to
 * navigation destinations, a deep link, logout, an external view intent or a hidden tap counter.
 * While the fragment is attached, it listens to the default shared preferences and asks the app
 * view model to refresh the widget when the hide-scores setting changes.
 */
package mlb.atbat.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import mlb.atbat.model.SettingsUiModel
import mlb.atbat.preference.AboutMLBPreference
import mlb.atbat.preference.CreateAccountPreference
import mlb.atbat.preference.FavoriteTeamPreference
import mlb.atbat.preference.LabsPreference
import mlb.atbat.preference.LogOutPreference
import mlb.atbat.preference.LoginPreference
import mlb.atbat.preference.NotificationPreference
import mlb.atbat.preference.ScreenAppearancePreference
import mlb.atbat.preference.SubscriptionsPreference
import mlb.atbat.preference.VersionPreference
import mlb.atbat.uicomponents.MobileNavigationDirections
import mlb.atbat.uicomponents.R
import mlb.atbat.util.showToolBar
import mlb.atbat.viewmodel.AppViewModel
import mlb.atbat.viewmodel.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Counts taps on the version entry for this fragment instance. It is never reset, so only the
     * seventh tap matches the check, and taps eight, nine and beyond do nothing. A recreated
     * fragment starts again from zero.
     */
    private var environmentSecretCounter = 0

    private val settingsViewModel: SettingsViewModel by viewModel()

    private val applicationViewModel: AppViewModel by activityViewModel()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_preferences)
        configureDevPreferences()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity?.showToolBar()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed. A
        // success result updates the account entries. A failure is only logged, and the entries
        // keep the visibility from the XML resource.
        settingsViewModel.uiModel.observe(viewLifecycleOwner) {
            it.onSuccess(::setupUserAccountPreferences)
            it.onFailure { e -> Timber.e(e) }
        }

        // When the fragment has no context, the method returns here, and the version and autoplay
        // entries are left as the XML defines them.
        val context = this@SettingsFragment.context ?: return

        // Flags of 0 ask only for basic info about this app's own package. A null result hides the
        // version entry instead of showing an empty summary.
        val packageInfo: PackageInfo? =
            context.packageManager?.getPackageInfo(context.packageName, 0)

        findPreference<Preference>(getString(R.string.version_number_key))?.let {
            if (packageInfo != null) {
                it.isVisible = true
                it.summary = packageInfo.versionName
            } else {
                it.isVisible = false
            }
        }

        findPreference<Preference>(getString(R.string.thumbnail_autoplay_pref_key))?.let {
            it.isVisible = settingsViewModel.isAutoplayOptionActive
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here and unregistering in onDetach limits change callbacks to the time the
        // fragment is attached.
        PreferenceManager.getDefaultSharedPreferences(context)
            ?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        context?.let {
            PreferenceManager.getDefaultSharedPreferences(it)
                ?.unregisterOnSharedPreferenceChangeListener(this)
        }
    }

    /**
     * Show "Sign out" and "My Account" preferences if a user is signed in
     */
    private fun setupUserAccountPreferences(settings: SettingsUiModel) {
        // The destructuring is positional: it takes SettingsUiModel's first two components, so the
        // class's declaration order must stay signed-in flag first and username second.
        val (isSignedIn, username) = settings

        findPreference<Preference>(getString(R.string.user_info_preference_key))?.run {
            isVisible = isSignedIn
            title = username
            summary = getString(settings.getAbilityLabelId())
        }

        // Sign out shows only when signed in, while login and create account show only when signed
        // out, so one of the two groups is visible at a time.
        findPreference<Preference>(getString(R.string.log_out_preference_key))?.isVisible =
            isSignedIn
        findPreference<Preference>(getString(R.string.login_preference_key))?.isVisible =
            !isSignedIn
        findPreference<Preference>(getString(R.string.create_account_preference_key))?.isVisible =
            !isSignedIn

        // Both entries read the same flag, so exactly one of players-teams and favorite-team is
        // visible at any time.
        findPreference<Preference>(getString(R.string.players_teams_id))?.isVisible =
            applicationViewModel.isFieldPassEnabled()
        findPreference<Preference>(getString(R.string.fav_team_id))?.isVisible =
            !applicationViewModel.isFieldPassEnabled()
        findPreference<Preference>(getString(R.string.about_mlb_id))?.isVisible = true
        findPreference<Preference>(getString(R.string.labs_id))?.isVisible = false
    }

    /**
     * Each custom preference type is handled here instead of opening a dialog. Any other type
     * falls through to the default dialog handling in the else branch.
     */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        when (preference) {
            is LogOutPreference -> {
                Timber.d("Attempting to log out user")
                settingsViewModel.logOut()
            }

            is LoginPreference -> {
                Timber.d("Navigating to login page")
                findNavController().navigate(MobileNavigationDirections.actionGlobalToLogin())
            }

            is CreateAccountPreference -> {
                Timber.d("Navigating to sign up page")
                findNavController().navigate(MobileNavigationDirections.actionGlobalToSignUp())
            }

            is NotificationPreference -> {
                findNavController().navigate(R.id.navigation_notifications)
            }

            is FavoriteTeamPreference -> {
                applicationViewModel.isFieldPassEnabled().let {
                    when (it) {
                        // With field pass enabled, the favorite-team entry opens a deep link URI
                        // instead of the favorite teams destination.
                        true -> findNavController().navigate(Uri.parse("mlbatbat://fieldpass"))
                        else -> findNavController().navigate(R.id.navigation_favorite_teams)
                    }
                }
            }

            is AboutMLBPreference -> {
                Timber.d("Navigating to About MLB")
                findNavController().navigate(R.id.navigation_about_mlb)
            }

            is ScreenAppearancePreference -> {
                findNavController().navigate(R.id.navigation_screen_appearance)
            }

            is SubscriptionsPreference -> {
                // Open the subscription page in the app store
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_store_subscription_link)))
                )
            }

            // Tapping the version seven times unlocks the environment options
            is VersionPreference -> if (++environmentSecretCounter == 7) {
                // Sets the environment flag on the view model, then runs the dev preference setup
                // again so the screen can react.
                settingsViewModel.isEnvironmentOptionActive = true
                configureDevPreferences()
            }

            is LabsPreference -> {
                findNavController().navigate(R.id.action_to_labs_graph)
            }

            else -> {
                super.onDisplayPreferenceDialog(preference)
            }
        }
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // Only a change to the hide-scores key refreshes the widget. Changes to any other key are
        // ignored here.
        if (key == context?.getString(R.string.hide_scores_pref_key)) {
            applicationViewModel.updateWidget()
        }
    }

    private fun configureDevPreferences() {}
}
