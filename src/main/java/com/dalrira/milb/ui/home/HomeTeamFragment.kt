/*
 * Drives the home-team screen: it resolves the user's saved home team, then fills a header, a game
 * scoreboard, link lists, affiliate teams, ad banners and custom buttons from LiveData exposed by
 * HomeTeamViewModel. onViewCreated has to run its initializers before it observes homeTeam,
 * because updateContent writes into views and listeners that those initializers set up. The
 * scoreboard pager and the date picker stay in step through one shared
 * TeamScoreboardSnapshotViewModel: swipes push the page index into it, and taps on a date come
 * back through onScoreboardGameSelected. Video playback runs as one Rx request at a time, guarded
 * by shouldHandleMilbTvClicks. Its errors are routed to dialogs or the login flow through
 * videoPlaybackErrorHandler, and its disposables are held in compositeDisposable until the view is
 * destroyed.
 */
package com.dalrira.milb.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.VideoActivity
import com.dalrira.milb.app.activity.MainActivity
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.config.ConfigParamPlaceholder
import com.dalrira.milb.data.config.ConfigUtil
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.databinding.FragmentHomeTeamBinding
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.domain.league.LeagueManager
import com.dalrira.milb.domain.paywall.CredentialsError
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.team.TeamProvider
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame
import com.dalrira.milb.model.scoreboardmodel.ScoreboardGameDateTabSelectedListener
import com.dalrira.milb.model.scoreboardmodel.TeamScoreboardSnapshotViewModel
import com.dalrira.milb.R
import com.dalrira.milb.ui.UiUtils
import com.dalrira.milb.ui.authentication.AuthOpenFrom
import com.dalrira.milb.ui.components.SingleBlockingClickListener
import com.dalrira.milb.ui.components.bottombar.BottomNavTab
import com.dalrira.milb.ui.epg.EpgFragment
import com.dalrira.milb.ui.epg.GameVideoEntry
import com.dalrira.milb.ui.epg.LoginErrorDialogFragment
import com.dalrira.milb.ui.epg.VideoPlaybackErrorHandler
import com.dalrira.milb.ui.epg.VideoPlaybackErrorHandlerImpl
import com.dalrira.milb.ui.home.HomeTeamAdapter.InfoViewHolder
import com.dalrira.milb.ui.home.HomeTeamAdapter.MoreViewHolder
import com.dalrira.milb.ui.home.affiliate.AffiliateAdapter
import com.dalrira.milb.ui.home.scoreboard.ScoreboardActionListener
import com.dalrira.milb.ui.home.scoreboard.ScoreboardPagerAdapter
import com.dalrira.milb.ui.teampicker.dialog.home.TeamPickerHomeTeamDialogFragment
import com.dalrira.milb.utility.createBrowserIntent
import com.dalrira.milb.utility.formatDate
import com.dalrira.milb.utility.safeNavigateToDestination
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

/**
 * Home tab fragment; it also acts as the listener for date-picker selections, scoreboard card
 * actions, info and more list taps, affiliate taps and the subscribe button of the login error
 * dialog.
 */
class HomeTeamFragment : BaseScreenFragment(), ScoreboardGameDateTabSelectedListener,
    ScoreboardActionListener,
    HomeTeamItemClickListener,
    AffiliateItemClickListener,
    LoginErrorDialogFragment.OnSubscriberButtonClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding access outside that
     * window throws.
     */
    private var _binding: FragmentHomeTeamBinding? = null
    private val binding get() = _binding!!
    private lateinit var leagueManager: LeagueManager

    /**
     * Scoped to this fragment, so refreshes, pending post-login playback and ad handling outlive a
     * configuration change.
     */
    private val viewModel by viewModels<HomeTeamViewModel>()

    /**
     * Set in initializeScoreboard; handleScoreboardData needs it, so the scoreboard must be
     * initialized before any scoreboard data is observed.
     */
    private lateinit var scoreboardAdapter: ScoreboardPagerAdapter
    /**
     * Controls the selected game; shared by the date picker and the view pager.
     */
    private var teamScoreboardSnapshotViewModel = TeamScoreboardSnapshotViewModel()

    /**
     * Assigned in onViewCreated before initializeAffiliateView and the homeTeam observer, both of
     * which pass it on.
     */
    private lateinit var teamLogoLoader: TeamLogoLoader
    /**
     * Cleared in onDestroyView so pending video requests end with the view, and disposed in
     * onDestroy; RxJava disposes anything added to an already disposed container at once.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Resolved on first use from the hosting activity's application, so it may only be read while
     * the fragment is attached.
     */
    private val teamProvider: TeamProvider by lazy {
        (activity?.application as MilbApplication).teamProvider
    }

    private val profileProvider: ProfileProvider by lazy {
        (activity?.application as MilbApplication).profileProvider
    }

    /**
     * Lets only one playback request run at a time; it is set false when a request starts and
     * reset by doFinally when that request ends or is disposed.
     */
    private var shouldHandleMilbTvClicks = true

    /**
     * Routes video playback errors to the login, login error or error dialog screens.
     */
    private val videoPlaybackErrorHandler =
        VideoPlaybackErrorHandlerImpl<GameVideoEntry>(object : VideoPlaybackErrorHandler<GameVideoEntry> {
            // Stores the game so onResume can start it once the user returns from the login flow.
            override fun setGameToPlayAfterLogin(game: GameVideoEntry) {
                viewModel.setPlayVideoAfterLoginIntent(game)
            }

            override fun showLoginScreen() {
                // Navigates only while the view exists; a call after onDestroyView does nothing.
                view?.let {
                    safeNavigateToDestination(
                        HomeTeamFragmentDirections.goToWelcomeFlow(
                            AuthOpenFrom.MILB_TV_SCOREBOARD
                        ), it
                    )
                }
            }

            override fun showLoginErrorScreen() {
                // This fragment implements the dialog's subscribe listener, so its button lands in
                // onSubscribeButtonClicked.
                LoginErrorDialogFragment().show(childFragmentManager, "")
            }
        })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentHomeTeamBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Wires the screen once the view exists; the order of steps matters because later steps depend
     * on fields assigned earlier.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //get manager

        leagueManager = LeagueManager.getInstance(requireContext())

        //get TeamLogoLoader
        teamLogoLoader = (activity?.application as MilbApplication).teamLogoLoader

        // If no team matches the saved id, the activity is told and setup stops before any view or
        // observer is wired; onResume and onPause still reach the ad containers through the
        // binding.
        val currentHomeTeam = teamProvider.getTeamById(profileProvider.homeTeamId)
        if (currentHomeTeam == null) {
            (activity as? MainActivity)?.onOpenedHomeWithoutSelectedTeam()
            return
        }

        binding.run {
            // Gives the data-bound date picker the same snapshot model that the pager updates.
            datePickerViewModel = this@HomeTeamFragment.teamScoreboardSnapshotViewModel

            scheduleButton.setOnClickListener {
                // Reads the home team again at click time instead of using currentHomeTeam, so the
                // schedule follows a home team changed while the screen is open.
                val currentTeam =
                    teamProvider.getTeamById(profileProvider.homeTeamId) ?: return@setOnClickListener
                val url = getTeamScheduleUrl(currentTeam)
                viewModel.trackScoreboardScheduleAction(url, currentTeam.clubFullName)
                openTeamScheduleInWebView(url)
            }
            swipeContainer.setOnRefreshListener {
                // Pull-to-refresh; refreshScreen controls the spinner itself.
                refreshScreen()
            }
        }

        // initializeScoreboard runs first so scoreboardAdapter and the snapshot listener exist
        // before any scoreboard data arrives.
        initializeScoreboard()
        initializeMyTickets()
        initializeSatisfi()
        initializeInfoView()
        initializeMoreView()
        initializeAffiliateView()
        initializeBanners()

        //Track the screen and observe the home team
        viewModel.run {
            // Screen tracking uses the team found above; later header content comes only from
            // homeTeam emissions.
            trackState(currentHomeTeam)
            // Each emission rebuilds the header, the info title and the more title, so a home team
            // change updates them without recreating the view.
            homeTeam.observe(viewLifecycleOwner) { teamDomainModel ->
                updateContent(teamDomainModel)
            }
        }
    }

    private fun updateContent(teamDomainModel: TeamDomainModel) {
        updateTabBar(teamDomainModel)
        updateInfoView(teamDomainModel)
        updateMoreView(teamDomainModel)
    }

    /**
     * The spinner is hidden after a fixed 1000 ms, whether or not viewModel.refresh has finished
     * by then.
     */
    private fun refreshScreen() {
        val mSwipeRefreshLayout = binding.swipeContainer
        mSwipeRefreshLayout.isRefreshing = true
        viewModel.refresh()
        mSwipeRefreshLayout.postDelayed({ mSwipeRefreshLayout.isRefreshing = false }, 1000)
    }

    override fun onDestroyView() {
        // Ads are destroyed before super and before the binding is nulled, because the containers
        // are reached through the binding.
        viewModel.destroyAds(binding.inlineBannerAdContainer)
        viewModel.destroyAds(binding.anchoredBannerAdContainer)
        super.onDestroyView()
        _binding = null
        // Disposing in-flight video requests also triggers their doFinally, which resets
        // shouldHandleMilbTvClicks for a recreated view.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Final teardown; any later add to the container is disposed immediately.
        compositeDisposable.dispose()
    }

    override fun onPause() {
        super.onPause()

        // Lets the view model pause its own work and the ads while the screen is hidden.
        viewModel.onPauseFragment()
        viewModel.pauseAds(binding.inlineBannerAdContainer)
        viewModel.pauseAds(binding.anchoredBannerAdContainer)
    }

    override fun onResume() {
        super.onResume()

        viewModel.onResumeFragment()
        // A game saved by setGameToPlayAfterLogin is taken here and played only if the user is now
        // logged in; otherwise nothing is played on this resume.
        viewModel.consumePlayVideoAfterLoginIntent()?.let { data ->
            if (viewModel.isUserLoggedIn()) {
                fetchVideoUrlAndOpenVideoActivity(data)
            }
        }
        viewModel.resumeAds(binding.inlineBannerAdContainer)
        viewModel.resumeAds(binding.anchoredBannerAdContainer)
        (activity as? MainActivity)?.invalidateBottomNavigation(BottomNavTab.HOME)
    }

    /**
     * Tracks the game selected in the date picker and shows it in the pager.
     */
    override fun onScoreboardGameSelected(index: Int) {
        // data
        val selectedTeam = viewModel.selectedTeam ?: return
        // index comes from the date picker and points into the same games list that
        // handleScoreboardData set, so the pager position matches it.
        val game = teamScoreboardSnapshotViewModel.games!![index]
        val awayTeam = game.awayScoreboardTeam.name
        val homeTeam = game.homeScoreboardTeam.name
        val dateString = game.gameDate

        // analytics
        val gameDate = formatDate(dateString, DateTimeFormatter.ofPattern("yyyy-MM-dd"), null)
        // The label is built as "away @ home @ formatted date" and lowercased with Locale.ROOT, so
        // team names and date go to analytics in lowercase.
        val gameDescription = "$awayTeam @ $homeTeam @ $gameDate".lowercase(Locale.ROOT)
        viewModel.trackScoreboardGameSelectAction(
            game.venueDisplayName,
            index,
            selectedTeam.clubFullName,
            selectedTeam.teamId,
            gameDescription
        )
        // action
        binding.scoreboardViewPager.setCurrentItem(index, false)
    }

    private fun initializeMyTickets() {
        // Each new tickets URL re-runs initializeCustomButton, so the button shows, hides or
        // changes target as the value changes.
        viewModel.ticketingUrl.observe(viewLifecycleOwner) { ticketsUrl ->
            initializeCustomButton(ticketsUrl, binding.myTicketsButton) { title, url ->
                viewModel.trackHomeTeamMyTicketsClickAction(title, url)
            }
        }
    }

    private fun initializeSatisfi() {
        // Same pattern as My Tickets, for the Satisfi chat button and its own tracking call.
        viewModel.satisfyUrl.observe(viewLifecycleOwner) { satisfiUrl ->
            initializeCustomButton(satisfiUrl, binding.satisfiChatButton) { title, url ->
                viewModel.trackHomeTeamSatisfiClickAction(title, url)
            }
        }
    }

    /**
     * A null url hides the button and drops its listener; a non-null url shows it and replaces the
     * listener, so repeated emissions never stack handlers.
     */
    private fun initializeCustomButton(
        url: String?,
        button: Button,
        onClicked: (title: String, url: String) -> Unit,
    ) {
        if (url != null) {
            button.isVisible = true
            button.setOnClickListener {
                // The title is read from the button text at click time, so analytics sees whatever
                // label the button shows then.
                onClicked(button.text.toString(), url)
                openWebViewForCustomButton(url)
            }
        } else {
            button.isVisible = false
            button.setOnClickListener(null)
        }
    }

    /**
     * Updates index indicator when you swipe through the carousel.
     */
    private fun initializeScoreboard() {
        // Sets up the pager, its sync with the date picker, and the choice between the redesigned
        // and the classic scoreboard.
        val viewPager = binding.scoreboardViewPager
        scoreboardAdapter = ScoreboardPagerAdapter(childFragmentManager, lifecycle)
        viewPager.adapter = scoreboardAdapter

        // Swipes push the new page index into the snapshot model so the date picker highlights the
        // same game.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateSelectedGameInScoreboard(position)
            }
        })
        // Taps on a date come back through onScoreboardGameSelected.
        teamScoreboardSnapshotViewModel.gameSelectedListener = this

        // With the redesign on, only that container is shown and scoreboardItems is not observed,
        // so neither the pager nor the date picker gets data here.
        if (viewModel.shouldShowScoreboardRedesign()) {
            _binding?.homeScreenScoreboardRedesign?.visibility = View.VISIBLE
        } else {
            viewModel.scoreboardItems.observe(viewLifecycleOwner) { data ->
                if (ConfigValue.FEATURE_FLAG_TEAM_SCOREBOARD.boolean() && data.items.isNotEmpty()) {
                    viewModel.pollScoreboard(data)
                    handleScoreboardData(data)
                    showScoreboard()
                } else {
                    // Polling is cancelled only when the empty or disabled result did not come
                    // from a polling error, so polling stays on after a failed poll.
                    if (!data.wasPollingError) viewModel.cancelPolling()
                    hideScoreboard()
                }
            }
            _binding?.homeScreenScoreboardRedesign?.visibility = View.GONE
        }


    }

    /**
     * Opens a web view with an empty title; the boolean arguments differ from the schedule and
     * link screens only in the first flag.
     */
    private fun openWebViewForCustomButton(url: String) {
        view?.let {
            safeNavigateToDestination(
                HomeTeamFragmentDirections.goToWebview(
                    url,
                    "",
                    true,
                    false,
                    false,
                    false
                ),
                it
            )
        }
    }

    private fun openTeamScheduleInWebView(teamScheduleUrl: String) {
        // Leaves quietly when the view is gone, because navigation needs a view.
        val nonLoggedInNavigator = view ?: return
        val toTeamSchedule =
            HomeTeamFragmentDirections.goToWebview(teamScheduleUrl, "Schedule", false, false, false, false)
        safeNavigateToDestination(toTeamSchedule, nonLoggedInNavigator)
    }

    /**
     * Builds the schedule URL by taking the configured template and putting the team's urlParam in
     * place of its TEAM_URL_PARAM placeholder.
     */
    private fun getTeamScheduleUrl(selectedTeam: TeamDomainModel): String {
        val urlParam = selectedTeam.urlParam
        val scheduleScreenUrlTemplate = ConfigValue.MILB_TEAM_SCHEDULE_URL.string()
        val replacements = HashMap<ConfigParamPlaceholder, String>()
        replacements[ConfigParamPlaceholder.TEAM_URL_PARAM] = urlParam

        return ConfigUtil.replacePlaceholdersWithValues(
            replacements, scheduleScreenUrlTemplate
        )
    }

    /**
     * Hides only the date picker; the pager's visibility is left unchanged.
     */
    private fun hideScoreboard() {
        binding.teamScoreboardSnapshotDatePicker.isVisible = false
    }

    private fun showScoreboard() {
        binding.teamScoreboardSnapshotDatePicker.isVisible = true
    }

    /**
     * Updates the snapshot model first, then the pager, so both hold the same list before any
     * forced position is applied to either.
     */
    private fun handleScoreboardData(data: HomeTeamViewModel.ScoreBoardUiData) {
        teamScoreboardSnapshotViewModel.run {
            games = data.items
            if (data.shouldForceSetPosition) {
                // A forced position moves the date picker and the pager to the same index.
                selectGameByIndex(data.positionToSet)
            }
        }

        binding.scoreboardViewPager.run {
            scoreboardAdapter.updateItems(data.items)
            if (data.shouldForceSetPosition) {
                setCurrentItem(data.positionToSet, false)
            }
        }

        if (data.shouldForceSetPosition) {
            binding.teamScoreboardSnapshotDatePicker.run {
                // On a forced position the date picker fades in from fully transparent to opaque
                // over 250 ms; setListener(null) clears any listener left by an earlier animation.
                alpha = 0F
                visibility = View.VISIBLE
                animate()
                    .alpha(1F)
                    .setDuration(250)
                    .setListener(null)
            }
        }
    }

    private fun updateSelectedGameInScoreboard(position: Int) {
        // Keeps the date picker selection in step with the swiped page.
        teamScoreboardSnapshotViewModel.selectGameByIndex(position)
    }

    /**
     * Called on every homeTeam emission; all listeners are replaced so they use the newest team.
     */
    private fun updateTabBar(selectedTeam: TeamDomainModel) {
        prepareGameDayAudioButton(binding, selectedTeam)

        binding.teampageCollapsingToolbar.setOnClickListener {
            viewModel.trackHomeTeamPickerClickAction(
                selectedTeam.clubFullName, selectedTeam.teamId
            )
            TeamPickerHomeTeamDialogFragment().show(
                parentFragmentManager, TeamPickerHomeTeamDialogFragment.TAG
            )
        }
        binding.collapsableHiddenButton.setOnClickListener {
            // The hidden button reuses the toolbar's tap handler, so both open the team picker
            // with the same tracking.
            binding.teampageCollapsingToolbar.callOnClick()
        }
        teamLogoLoader.loadTeamLogoInView(
            selectedTeam.teamId,
            binding.teampageCollapsingCapLogo
        )
        binding.teampageAppbarVideoButton.setOnClickListener(SingleBlockingClickListener {
            viewModel.trackHomeTeamMilbTvClickAction(
                selectedTeam.clubFullName, selectedTeam.teamId
            )
            val navDirection = HomeTeamFragmentDirections.goToEpgFlow(
                selectedTeam.classCode
            )
            // requireView is safe here because the click can only come from an attached view.
            safeNavigateToDestination(navDirection, requireView())
        })
        binding.teampageCollapsingLabel.text = selectedTeam.clubFullName
        binding.teampageAppBar.setBackgroundColor(
            UiUtils.getColorFromHexCode(
                requireContext(),
                selectedTeam.colorCode
            )
        )
    }

    private fun prepareGameDayAudioButton(
        binding: FragmentHomeTeamBinding, selectedTeam: TeamDomainModel,
    ) {
        binding.teampageAppbarGamedayButton.setOnClickListener {
            viewModel.trackHomeTeamAudioClickAction(selectedTeam.clubFullName, selectedTeam.teamId)
            // gameDayUrl is read when the button is clicked, not when the listener is set.
            startActivity(createBrowserIntent(viewModel.gameDayUrl))
        }
    }

    private fun initializeInfoView() {
        // A separate HomeTeamAdapter instance from the More list, with this fragment as its click
        // listener.
        val adapter = HomeTeamAdapter(homeTeamListener = this)
        with(binding.infoLayout.infoRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addItemDecoration(HomeTeamListDivider(context))
        }

        viewModel.teamInfoLiveData.observe(viewLifecycleOwner) {

            // The whole info section hides when the list is empty.
            binding.infoLayout.root.isVisible = it.isNotEmpty()
            adapter.updateData(it)
        }
    }

    private fun updateInfoView(selectedTeam: TeamDomainModel) {
        with(binding.infoLayout) {
            // The header text uses the short club name, while analytics and the toolbar use
            // clubFullName.
            infoHeaderText.text = getString(
                R.string.hometeam_info_header_text, selectedTeam.clubName
            )
        }
    }

    private fun initializeMoreView() {
        val adapter = HomeTeamAdapter(homeTeamListener = this)
        with(binding.moreLayout.teamMoreRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addItemDecoration(HomeTeamListDivider(context))

        }

        viewModel.moreItems.observe(viewLifecycleOwner) {
            // isNullOrEmpty hides the section for a null list as well as an empty one.
            binding.moreLayout.root.isVisible = !it.isNullOrEmpty()
            adapter.updateData(it)
        }
    }

    private fun updateMoreView(selectedTeam: TeamDomainModel) {
        with(binding.moreLayout) {
            teamMoreTextview.text = getString(R.string.team_more_title, selectedTeam.clubName)
        }
    }

    private fun initializeAffiliateView() {
        // The header is set once here from the major affiliate, falling back to the literal
        // "Team"; affiliateTeamClicked later sends this text as its analytics label.
        binding.affiliateLayout.affiliateHeaderText.text = getString(
            R.string.hometeam_other_major_team_affiliates_header_text,
            viewModel.getMajorAffiliateTeam()?.clubName ?: "Team"
        )
        val adapter = AffiliateAdapter(affiliateListener = this, teamLogoLoader = teamLogoLoader)
        with(binding.affiliateLayout.affiliateRecyclerView) {
            // Affiliates scroll sideways in one horizontal row.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        viewModel.affiliatesItems.observe(viewLifecycleOwner) {
            binding.affiliateLayout.root.isVisible = it.isNotEmpty()
            adapter.updateData(it)
        }

    }

    /**
     * The inline banner loads on the first scroll in which its container is visible; the anchored
     * banner loads once it has a valid layout.
     */
    private fun initializeBanners() = with(binding) {
        val scrollViewHitRect = Rect()
        val scrollViewBannerPoint = Point()
        // Stays null when the host is not MainActivity, and that null is passed on to both banner
        // calls.
        val widthDp = (activity as? MainActivity)?.getScreenWidth()

        teampageScrollview.setOnScrollChangeListener { _, _, _, _, _ ->
            teampageScrollview.getHitRect(scrollViewHitRect)
            // Checks if any part of the inline container lies inside the scroll view's current hit
            // rect.
            val isShown = teampageScrollview.getChildVisibleRect(
                inlineBannerAdContainer, scrollViewHitRect, scrollViewBannerPoint
            )
            if (isShown) {
                // Swapping in an empty listener makes sure the inline banner is requested only
                // once.
                teampageScrollview.setOnScrollChangeListener { _, _, _, _, _ -> }
                viewModel.showInlineBanner(inlineBannerAdContainer, widthDp)
            }
        }
        // If the container is already laid out with no layout pending, its size is known and the
        // banner can load now.
        if (anchoredBannerAdContainer.isLaidOut && !anchoredBannerAdContainer.isLayoutRequested) {
            viewModel.showAnchoredBanner(anchoredBannerAdContainer, widthDp)
        } else {
            anchoredBannerAdContainer.addOnLayoutChangeListener(object :
                View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself on its first call, so the anchored banner is
                    // requested once.
                    v?.removeOnLayoutChangeListener(this)
                    viewModel.showAnchoredBanner(anchoredBannerAdContainer, widthDp)
                }
            })
        }
    }

    override fun infoLinkClicked(url: String, title: String, position: Int) {
        // Ignores the tap when the view is gone or no selected team is known yet.
        val nonLoggedInNavigator = view ?: return
        val selectedTeam = viewModel.selectedTeam ?: return
        viewModel.trackInfoItemAction(
            url,
            title,
            position,
            selectedTeam.clubName,
            selectedTeam.clubFullName,
            selectedTeam.teamId
        )
        // Opens the tapped link in a web view titled with the item's title.
        safeNavigateToDestination(
            HomeTeamFragmentDirections.goToWebview(
                url,
                title,
                false,
                false,
                false,
                false
            ), nonLoggedInNavigator
        )
    }

    override fun moreLinkClicked(url: String, title: String, position: Int) {
        // Same guards as infoLinkClicked; this tracking call sends clubFullName but not the short
        // club name.
        val nonLoggedInNavigator = view ?: return
        val selectedTeam = viewModel.selectedTeam ?: return
        viewModel.trackMoreItemAction(
            url, title, position, selectedTeam.clubFullName, selectedTeam.teamId
        )
        safeNavigateToDestination(
            HomeTeamFragmentDirections.goToWebview(
                url,
                title,
                false,
                false,
                false,
                false
            ), nonLoggedInNavigator
        )

    }

    override fun affiliateTeamClicked(teamID: String, position: Int) {
        val selectedTeam = viewModel.selectedTeam ?: return
        viewModel.trackAffiliatesItemAction(
            binding.affiliateLayout.affiliateHeaderText.text.toString(),
            selectedTeam.clubFullName,
            teamID,
            position,
            selectedTeam.teamId
        )
        // Makes the tapped affiliate the new home team through the view model.
        viewModel.changeHomeTeam(teamID)
    }

    /**
     * Draws the theme's list divider in the bottom BOTTOM_OFFSET pixels of each visible row except
     * the last, and reserves that height below every row.
     */
    class HomeTeamListDivider(context: Context) : RecyclerView.ItemDecoration() {
        private val mDivider: Drawable

        init {
            val styledAttributes: TypedArray = context.obtainStyledAttributes(ATTRS)
            // Fails at once if the theme gives no listDivider drawable.
            mDivider = styledAttributes.getDrawable(0)!!
            styledAttributes.recycle()
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            canvas.save()
            var packageRight: Int
            var packageTop: Int
            var packageBottom: Int
            var packageLeft: Int

            // Inset the divider left and right edge
            for (i in 0 until parent.childCount - 1) {
                val viewHolder = parent.getChildViewHolder(parent.getChildAt(i))
                // Info rows start the divider at the detail text's left edge; every other holder
                // must be a MoreViewHolder, and its divider spans the full row.
                if (viewHolder is InfoViewHolder) {
                    packageRight = viewHolder.binding.root.right
                    // A row whose bottom is 120 gets divider bounds from top 117 to bottom 120.
                    packageTop = viewHolder.binding.root.bottom - BOTTOM_OFFSET
                    packageBottom = viewHolder.binding.root.bottom
                    packageLeft = viewHolder.binding.infoDetailText.left
                } else {
                    viewHolder as MoreViewHolder
                    packageRight = viewHolder.binding.root.right
                    packageTop = viewHolder.binding.root.bottom - BOTTOM_OFFSET
                    packageBottom = viewHolder.binding.root.bottom
                    packageLeft = viewHolder.binding.root.left
                }

                mDivider.setBounds(packageLeft, packageTop, packageRight, packageBottom)
                mDivider.draw(canvas)
            }
            canvas.restore()
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Sets the offsets to left 0, top 0, right 0 and bottom 3, so each row gets 3 extra
            // pixels below it.
            outRect[0, 0, 0] = BOTTOM_OFFSET
        }

        companion object {
            private const val BOTTOM_OFFSET = 3
            private val ATTRS = intArrayOf(android.R.attr.listDivider)
        }
    }

    override fun onTicketsClicked(url: String) {
        // Ticket links open in the external browser, not in the in-app web view.
        startActivity(createBrowserIntent(url))
    }

    override fun onGameDayClicked(uri: String) {
        // Box score links open the same in-app web view with the same "Gameday" title as
        // onGameDayClicked.
        view?.let {
            safeNavigateToDestination(
                HomeTeamFragmentDirections.goToWebview(
                    uri,
                    "Gameday",
                    false,
                    false,
                    false,
                    false
                ),
                it
            )
        }
    }

    override fun onBoxClicked(uri: String) {
        view?.let {
            safeNavigateToDestination(
                HomeTeamFragmentDirections.goToWebview(
                    uri,
                    "Gameday",
                    false,
                    false,
                    false,
                    false
                ),
                it
            )
        }
    }

    override fun onMilbTvClicked(gameInfo: ScoreBoardGame) {
        // The scoreboard game is passed on unchanged as the GameVideoEntry to play.
        fetchVideoUrlAndOpenVideoActivity(gameInfo)
    }

    override fun onAudioClicked(uri: String) {
        startActivity(createBrowserIntent(uri))
    }

    private fun fetchVideoUrlAndOpenVideoActivity(data: GameVideoEntry) {
        // A tap while a request is in flight is dropped instead of queued.
        if (!shouldHandleMilbTvClicks) return

        shouldHandleMilbTvClicks = false

        lifecycleScope.launch {
            // Runs inside lifecycleScope, so the coroutine is cancelled when the fragment is
            // destroyed.
            val videoSingle = viewModel.prepareGameVideoPlayback(data)

            val disposable = videoSingle
                .delay(500, TimeUnit.MILLISECONDS) //Throttle button clicks
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { shouldHandleMilbTvClicks = true }
                .subscribeBy(
                    onNext = { playbackData ->
                        view?.let {
                            // The video screen opens only if the view still exists when the result
                            // arrives.
                            startActivity(
                                VideoActivity.getIntent(
                                    it.context,
                                    data,
                                    playbackData
                                )
                            )
                        }
                    },
                    onError = { e: Throwable ->
                        when (e) {
                            is CredentialsError -> {
                                // Credential failures let the handler choose between the login and
                                // login error screens for this game, then report the error.
                                videoPlaybackErrorHandler.respondToPlaybackServerError(e, data)
                                videoPlaybackErrorHandler.reportAuthError(e)
                            }

                            is HttpException -> {
                                // A 401 is treated as a missing entitlement and reported as an
                                // auth error; any other HTTP code is shown as unavailable content.
                                if (e.code() == 401) {
                                    logE(Timber, EpgFragment.TAG, e, e.message ?: "")
                                    videoPlaybackErrorHandler.respondToMissingEntitlementError(
                                        requireContext()
                                    )
                                    videoPlaybackErrorHandler.reportAuthError(e)
                                } else {
                                    logE(Timber, EpgFragment.TAG, e, e.message ?: "")
                                    videoPlaybackErrorHandler.respondToContentUnavailableError(
                                        requireContext()
                                    )
                                }
                            }

                            else -> {
                                // Every other failure is logged and shown as unavailable content.
                                logE(Timber, EpgFragment.TAG, e, e.message ?: "")
                                videoPlaybackErrorHandler.respondToContentUnavailableError(
                                    requireContext()
                                )
                            }
                        }
                    },
                    onComplete = {}
                )
            // Held so onDestroyView can cancel the request; if the fragment is already destroyed,
            // the request is disposed as soon as it is added.
            compositeDisposable.add(disposable)
        }
    }

    override fun onSubscribeButtonClicked() {
        view?.let {
            // Logs the user out before opening the subscribe page, whose title comes from string
            // resources.
            viewModel.logout()
            safeNavigateToDestination(
                HomeTeamFragmentDirections.goToWebview(
                    ConfigValue.MILB_SUBSCRIBE_URL.string(),
                    requireContext().resources.getString(R.string.subscribe),
                    false,
                    true,
                    true,
                    true
                ),
                it
            )
        }
    }

}
