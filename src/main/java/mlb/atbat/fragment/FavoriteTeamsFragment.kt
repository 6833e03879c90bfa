/*
 * A fragment that lets the user pick favorite teams, either during onboarding or from settings,
 * and reports analytics for each step. onCreateView sets the night-mode and onboarding flags on
 * the view model, builds the analytics context, binds the list adapter and shows or hides the
 * toolbar. onViewCreated then wires the floating button and scroll listener, and on first launch
 * may request location permission. onStop hands the priority-one favorite to the activity-scoped
 * AppViewModel, and pops the team-page graph when there is none.
 */
package mlb.atbat.fragment

import android.Manifest
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import java.util.Locale
import mlb.atbat.adapter.FavoriteTeamsAdapter
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.analytics.AnalyticsContext
import mlb.atbat.domain.model.analytics.FavoriteTeamSelectEvent
import mlb.atbat.domain.model.analytics.LocationModalEvent
import mlb.atbat.uicomponents.R
import mlb.atbat.uicomponents.databinding.FavoriteTeamsFragmentBinding
import mlb.atbat.util.FavoriteTeamItemDecoration
import mlb.atbat.util.LocationUtil
import mlb.atbat.util.PermissionUtil
import mlb.atbat.util.hideToolBar
import mlb.atbat.util.showToolBar
import mlb.atbat.viewmodel.AnalyticsViewModel
import mlb.atbat.viewmodel.AppViewModel
import mlb.atbat.viewmodel.FavoriteTeamsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class FavoriteTeamsFragment : Fragment() {
    private val args: FavoriteTeamsFragmentArgs by navArgs()
    private val analyticsViewModel by activityViewModel<AnalyticsViewModel>()
    /**
     * Assigned in onCreateView and read later by trackTeamClicked, the button click and
     * onViewCreated, so those must run after onCreateView.
     */
    private lateinit var analyticsContext: AnalyticsContext
    /**
     * Assigned only in showLocationPermissionDialog, just before the permission request is
     * launched, so the result callback can read it.
     */
    private lateinit var permissionModalAnalytics: AnalyticsContext
    private val favoriteTeamsViewModel: FavoriteTeamsViewModel by viewModel()
    private lateinit var binding: FavoriteTeamsFragmentBinding
    private val appViewModel: AppViewModel by activityViewModel()

    companion object {
        const val FAVORITE_TEAMS_CODE = 100
    }

    /**
     * The button extends when the scroll position is back at the top; otherwise it shrinks, but
     * only if it is currently extended.
     */
    val onScrollChangeListener = NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        if (isScrolledToTop(scrollY)) {
            binding.favoriteTeamsFab.extend()
        } else {
            if (binding.favoriteTeamsFab.isExtended)
                binding.favoriteTeamsFab.shrink()
        }
    }


    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            // Handle permission requests results
            for (entry in permissions) {
                // Only the coarse-location entry is reported: granted tracks UsingTheApp and
                // denied tracks Deny. Any other permission in the result map is ignored.
                if (entry.key == Manifest.permission.ACCESS_COARSE_LOCATION) {
                    if (entry.value) {
                        analyticsViewModel.trackActionEvent(
                            LocationModalEvent(
                                permissionModalAnalytics,
                                LocationModalEvent.LocationModalEventName.UsingTheApp
                            )
                        )
                    } else {
                        analyticsViewModel.trackActionEvent(
                            LocationModalEvent(
                                permissionModalAnalytics,
                                LocationModalEvent.LocationModalEventName.Deny
                            )
                        )
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Masks uiMode down to its night bits, so the flag is true only when the configuration is
        // explicitly night mode.
        favoriteTeamsViewModel.isNightMode = resources.configuration.uiMode.and(
            Configuration.UI_MODE_NIGHT_MASK
        ) == Configuration.UI_MODE_NIGHT_YES

        favoriteTeamsViewModel.isOnboarding = args.isOnBoardingFlow

        // Onboarding gives a one-element page path, while the settings flow gives a two-element
        // path of settings page and then favorite team page.
        val viewContext = if (args.isOnBoardingFlow) {
            listOf(
                resources.getString(R.string.analytics_onboarding_favorite_team_page)
            )
        } else {
            listOf(
                resources.getString(R.string.analytics_settings_page),
                resources.getString(R.string.analytics_favorite_team_page)
            )
        }
        analyticsContext = AnalyticsContext(
            resources.getString(R.string.analytics_platform),
            viewContext
        )

        binding = FavoriteTeamsFragmentBinding.inflate(layoutInflater, container, false)

        // Team clicks in the adapter are routed to trackTeamClicked, which only records analytics.
        val adapter = FavoriteTeamsAdapter(
            this,
            favoriteTeamsViewModel
        ) { team ->
            trackTeamClicked(team)
        }

        // Any new team list redraws the whole adapter; the observer only logs the list size and
        // does not read the teams.
        favoriteTeamsViewModel.teamsList.observe(viewLifecycleOwner) { teams ->
            Timber.d("Found teams ${teams.size}")
            adapter.notifyDataSetChanged()
        }
        binding.favoriteTeamsRecyclerView.adapter = adapter

        // Lets LiveData bound in the layout through the view model update the views.
        binding.lifecycleOwner = this
        binding.viewModel = favoriteTeamsViewModel
        // Index 0 puts this spacing decoration ahead of any others on the list.
        binding.favoriteTeamsRecyclerView.addItemDecoration(
            FavoriteTeamItemDecoration(
                resources.getDimensionPixelSize(R.dimen.favorite_teams_item_separation)
            ),
            0
        )


        // The toolbar is hidden for onboarding and shown for settings; onViewCreated hides it
        // again for onboarding.
        if (args.isOnBoardingFlow) {
            activity?.let {
                it.hideToolBar()
            }
        } else {
            activity?.let {
                it.showToolBar()
            }
        }

        return binding.root
    }

    /**
     * Tracks nothing outside onboarding. It sends Remove when team.isFavorite is true at call time
     * and Add otherwise, with the abbreviation uppercased, for example "abc" becomes "ABC".
     */
    private fun trackTeamClicked(team: Team) {
        if (args.isOnBoardingFlow) {
            val name = team.abbreviation.uppercase(Locale.getDefault())
            analyticsViewModel.trackActionEvent(
                FavoriteTeamSelectEvent(
                    analyticsContext,
                    if (team.isFavorite) FavoriteTeamSelectEvent.FavoriteTeamSelectEventName.Remove(
                        name
                    ) else FavoriteTeamSelectEvent.FavoriteTeamSelectEventName.Add(
                        name
                    )
                )
            )
        }
    }

    override fun onStop() {
        // Looks for the team whose favoritePriority is exactly 1; null means no such team or no
        // list loaded yet.
        val team = favoriteTeamsViewModel.teamsList.value?.find { it.favoritePriority == 1 }
        if (team == null) {
            // Pops back to and including team_page_navigation; nothing happens if the view is
            // already gone.
            view?.let { Navigation.findNavController(it).popBackStack(R.id.team_page_navigation, true) }
        }
        // Posted even when team is null, so observers also hear that no top favorite exists.
        appViewModel.needsToReloadMenus.postValue(team)

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            if (args.isOnBoardingFlow) it.hideToolBar()
        }
        handleOnboardingAndNavigation(view)
        // A state event is tracked once per view creation.
        analyticsViewModel.trackStateEvent(
            analyticsContext
        )
    }

    private fun handleOnboardingAndNavigation(view: View) {
        // Checks for location permission only on first launch.
        if (appViewModel.navigationHandler.isFirstLaunch()) {
            showLocationPermissionDialog()
        }

        // The label is Continue during onboarding and Done otherwise.
        binding.favoriteTeamsFab.text = if (favoriteTeamsViewModel.isOnboarding) {
            context?.getString(R.string.continue_button)
        } else {
            context?.getString(R.string.done_button)
        }
        // In either mode, a click marks onboarding complete, pops this destination and then tracks
        // a Continue event.
        binding.favoriteTeamsFab.setOnClickListener {
            appViewModel.setOnboardingComplete()
            Navigation.findNavController(view).popBackStack()

            analyticsViewModel.trackActionEvent(
                FavoriteTeamSelectEvent(
                    analyticsContext,
                    FavoriteTeamSelectEvent.FavoriteTeamSelectEventName.Continue
                )
            )
        }
        binding.favoriteTeamsScrollview.setOnScrollChangeListener(onScrollChangeListener)
    }

    private fun showLocationPermissionDialog() {
        val activity = requireActivity()
        // The dialog is requested only when location permission is not yet granted and
        // PermissionUtil allows showing it.
        val shouldShowDialog =
            PermissionUtil.shouldShowPermissionsDialog(activity, LocationUtil.getDefaultPermissions())
        val context = activity.applicationContext
        if (!LocationUtil.isLocationPermissionGranted(context) && shouldShowDialog) {
            val platform = getString(R.string.analytics_platform)
            // Same page paths as onCreateView, but each ends with the location modal page instead
            // of the favorite team page.
            val viewContext = if (args.isOnBoardingFlow) {
                listOf(
                    getString(R.string.analytics_onboarding_favorite_team_page),
                    getString(R.string.analytics_location_modal_page)
                )
            } else {
                listOf(
                    getString(R.string.analytics_settings_page),
                    getString(R.string.analytics_location_modal_page)
                )
            }

            permissionModalAnalytics = AnalyticsContext(platform, viewContext)
            analyticsViewModel.trackStateEvent(
                permissionModalAnalytics
            )
            requestMultiplePermissions.launch(
                LocationUtil.getDefaultPermissions()
            )
        }
    }


    /**
     * Only an exact offset of 0 counts as the top, so any scroll at all shrinks the button.
     */
    private fun isScrolledToTop(scrollY: Int): Boolean {
        return scrollY == 0
    }

}
