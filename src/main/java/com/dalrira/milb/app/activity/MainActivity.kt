/*
 * Hosts the main screen, tying a bottom navigation bar to the NavController and routing deep
 * links, team state and review requests. The launch or new intent is stored in DeepLinkViewModel,
 * which is asked to handle it on each destination change and on each new intent. Its
 * navigationState then drives a video launch, single or multi-step navigation, or the magic-link
 * follow-up. TeamViewModel's bottomNavigationState shows or hides the home-team item and loads its
 * logo. navController and bottomNavigationView are lateinit, so onCreate must run before any
 * public helper here.
 */
package com.dalrira.milb.app.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.findNavController
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.VideoActivity
import com.dalrira.milb.app.activity.deeplink.DeepLinkNavigationUiData
import com.dalrira.milb.app.activity.deeplink.DeepLinkViewModel
import com.dalrira.milb.app.activity.team.BottomNavigationUiData
import com.dalrira.milb.app.activity.team.TeamViewModel
import com.dalrira.milb.app.activity.user.UserReviewViewModel
import com.dalrira.milb.ui.authentication.AuthOpenFrom
import com.dalrira.milb.ui.components.bottombar.BottomNavTab
import com.dalrira.milb.ui.components.bottombar.MilbBottomNavigationView
import com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink.MagicLinkConfirmationFragment
import com.dalrira.milb.utility.convertPxToDp
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {

    private lateinit var navController: NavController
    private lateinit var bottomNavigationView: MilbBottomNavigationView

    private val userReviewViewModel: UserReviewViewModel by viewModels()
    private val deepLinkViewModel: DeepLinkViewModel by viewModels()
    private val teamViewModel: TeamViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen API requires this call before super.onCreate.
        installSplashScreen()
        // Passing null instead of savedInstanceState means saved fragment state is not restored,
        // so the nav graph starts from its start destination on recreation.
        super.onCreate(null)
        setContentView(R.layout.activity_main)

        navController = this.findNavController(R.id.my_nav_host_fragment)
        // Bottom navigation
        bottomNavigationView = findViewById(R.id.bottom_nav_menu)
        bottomNavigationView.itemSelectedListener = (object :
            MilbBottomNavigationView.ItemSelectedListener {
            override fun onItemSelected(
                isHome: Boolean,
                labelText: String,
                itemIndex: Int,
                isUserInduced: Boolean
            ) {
                // Selections the bar reports as not user-induced are not tracked.
                if (isUserInduced) {
                    teamViewModel.trackBottomNavigationAction(isHome, labelText, itemIndex)
                }
            }
        })
        bottomNavigationView.setupWithNavController(navController)

        // The pending deep link is retried on every destination change, so it can be handled once
        // a destination exists.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            deepLinkViewModel.tryToHandleDeepLink(destination)
        }

        deepLinkViewModel.deeplinkIntent = intent
        teamViewModel.bottomNavigationState.observe(this) { data ->
            updateBottomNavigation(data)
        }
        deepLinkViewModel.navigationState.observe(this) { data ->
            updateNavigateForDeepLink(data)
        }

        // With Lifecycle.State.CREATED, review requests are collected from creation until the
        // activity is destroyed, including while it is in the background.
        lifecycleScope.launch {
            userReviewViewModel.reviewRequested
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect {
                    userReviewViewModel.triggerReviewFlow(this@MainActivity)
                }
        }
    }

    override fun onStart() {
        super.onStart()
        deepLinkViewModel.initActivitySession(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // setIntent makes later getIntent calls return the newest intent rather than the launch
        // one.
        setIntent(intent)
        deepLinkViewModel.deeplinkIntent = intent
        // If no destination is set yet, handling waits for the destination listener registered in
        // onCreate.
        navController.currentDestination?.let { deepLinkViewModel.tryToHandleDeepLink(it) }
    }

    override fun onResume() {
        super.onResume()
        teamViewModel.onResumed()
    }

    /**
     * Cleanup runs only through finish(), not when the system destroys the activity some other
     * way.
     */
    override fun finish() {
        super.finish()
        (application as MilbApplication).convivaManager.cleanupSDK()
    }

    fun showBottomNavigation() {
        bottomNavigationView.visibility = View.VISIBLE
    }

    fun hideBottomNavigation() {
        bottomNavigationView.visibility = View.GONE
    }

    fun onOpenedHomeWithoutSelectedTeam() {
        bottomNavigationView.navigateToNewsItem(true)
    }

    fun invalidateBottomNavigation(selectedItem: BottomNavTab) {
        bottomNavigationView.invalidateSelected(selectedItem)
    }

    @Suppress("DEPRECATION")
    fun getScreenWidth(): Int? {

        // On API 30 and up, the width comes from WindowMetrics and is null if windowManager is
        // null. On older APIs, a null windowManager leaves widthPixels at its default of 0.
        val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager?.currentWindowMetrics
            windowMetrics?.bounds?.width()
        } else {
            val displayMetrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }

        // The pixel width is converted with convertPxToDp and truncated by toInt.
        return screenWidth?.let { convertPxToDp(this, it).toInt() }
    }

    fun loadLogo() {
        // Does nothing when no logo data is present. A failed load shows ic_logo_milb.
        teamViewModel.logoUiData?.let { logoUiData ->
            (application as? MilbApplication)
                ?.teamLogoLoader
                ?.loadTeamLogoInView(
                    logoUiData.teamId,
                    bottomNavigationView.homeTeamIconView,
                    bottomNavigationView.homeTeamIconView.drawable,
                    errorRes = R.drawable.ic_logo_milb
                )
            bottomNavigationView.updateHomeTeamLabel(logoUiData.teamClubName)
        }
    }

    fun syncTeamsWithProfile() = teamViewModel.syncTeamsWithProfile()
    fun loadTeams() = teamViewModel.loadTeams()

    private fun updateBottomNavigation(uiState: BottomNavigationUiData) {
        if (!uiState.isTeamSelected) {
            bottomNavigationView.hideHomeTeamItem()
        } else {
            bottomNavigationView.showHomeTeamItem()
            loadLogo()
        }
    }

    private fun updateNavigateForDeepLink(navigationUiData: DeepLinkNavigationUiData) {
        // The flags are checked in order: video, then controller, then multi-step, then magic
        // link. Only the first true flag acts, and if none is set nothing happens.
        if (navigationUiData.navigateToVideo) {
            startActivity(
                VideoActivity.getIntent(this, navigationUiData.videoGamePk)
            )
        } else if (navigationUiData.navigateWithController) {
            navController.navigate(navigationUiData.navigationResId, navigationUiData.arguments)
        } else if (navigationUiData.navigateToScreenWithMultipleSteps) {
            // The steps are navigated in list order, so each one stacks on the previous one.
            navigationUiData.navigationMultipleResIds.forEach { stepDestinationId ->
                navController.navigate(stepDestinationId)
            }
        } else if (navigationUiData.navigateAfterMagicLink) {
            navigateAfterMagicLink(navigationUiData.authOpenFrom)
        }
    }

    private fun navigateAfterMagicLink(authOpenFrom: AuthOpenFrom) {
        // Expects the first fragment of the activity to be the NavHostFragment. It returns early
        // if the list is empty or the first fragment is some other type.
        val navHostFragment = supportFragmentManager.fragments.let { tabFragments ->
            if (tabFragments.isNotEmpty()) {
                tabFragments[0] as? NavHostFragment
            } else return
        } ?: return

        // Only acts if the NavHostFragment's first child is a MagicLinkConfirmationFragment.
        // Otherwise currentFragment is null and no navigation happens.
        val currentFragment = navHostFragment.childFragmentManager.fragments.let { tabFragments ->
            if (tabFragments.isNotEmpty()) {
                tabFragments[0] as? MagicLinkConfirmationFragment
            } else return
        }

        currentFragment?.let {
            when (authOpenFrom) {
                AuthOpenFrom.SETTINGS -> currentFragment.navigateToSettings()
                AuthOpenFrom.ONBOARDING -> currentFragment.navigateToOnboarding()
                AuthOpenFrom.EPG -> currentFragment.navigateToEpgScreen()
                AuthOpenFrom.MILB_TV_SCOREBOARD -> currentFragment.navigateToHomeScreen()
                // A magic link opened from the video player triggers no navigation.
                AuthOpenFrom.VIDEO_PLAYER -> {}
            }
        }
    }
}
