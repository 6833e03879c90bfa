/*
 * Shows the games for one league level and one date as a grouped list, and starts video playback
 * when an archived game is tapped. onViewCreated picks the league from the navigation argument,
 * wires the league dropdown, date, done and list views, and starts the first fetch; each later
 * change of league or date goes through getGames. getGames groups the results with epgGroup and
 * orders them with flattenToSortedList before handing them to EpgAdapter. Taps reach
 * fetchVideoUrlAndOpenVideoActivity through ArchiveListener or the post-login replay in onResume,
 * and that method sends failures to videoPlaybackErrorHandler. All subscriptions share
 * compositeDisposable, which onDestroyView clears, and the loading spinner follows the JOB_* keys
 * passed to the view model.
 */
package com.dalrira.milb.ui.epg

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.R
import com.dalrira.milb.app.VideoActivity
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.databinding.FragmentEpgBinding
import com.dalrira.milb.domain.date.DateUtil
import com.dalrira.milb.domain.league.LeagueManager
import com.dalrira.milb.domain.league.MilbLeagueLevelSelection
import com.dalrira.milb.domain.paywall.CredentialsError
import com.dalrira.milb.domain.webview.WebViewTab
import com.dalrira.milb.domain.webview.WebViewTabType
import com.dalrira.milb.model.scoreboardmodel.AbstractGameState
import com.dalrira.milb.model.scoreboardmodel.DetailedGameState
import com.dalrira.milb.utility.DaiDialogClickLister
import com.dalrira.milb.utility.createAcknowledgementDialog
import com.dalrira.milb.utility.createDaiTestStreamDialog
import com.dalrira.milb.utility.parseOptional
import com.dalrira.milb.utility.safeNavigateToDestination
import com.dalrira.milb.utility.safeNavigateUp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber
import java.net.HttpURLConnection
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

class EpgFragment :
    BaseScreenFragment(),
    DatePickerActionListener,
    ArchiveListener,
    LoginErrorDialogFragment.OnSubscriberButtonClickListener {
    private var _binding: FragmentEpgBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Read from the navigation arguments in onViewCreated and used only to preselect the matching
     * league in the dropdown.
     */
    private var selectedTeamLeagueClassCode: String? = null
    private val viewModel: EpgViewModel by viewModels()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the latest game-list subscription so that a new fetch can cancel the one still in
     * flight.
     */
    private var gamesDisposable: Disposable? = null

    private lateinit var viewAdapter: EpgAdapter
    private lateinit var emptyLabel: TextView

    /** maintain the selected item from the drop down menu */
    private lateinit var currentLeagueOption: WebViewTab

    // dies after configuration change
    private var shouldHandleRecyclerItemClick = true

    /**
     * Bridges the generic error handler to this screen: it stashes a game for replay after login,
     * opens the welcome flow, or shows the login error dialog.
     */
    private val videoPlaybackErrorHandler = VideoPlaybackErrorHandlerImpl<GameVideoEntry>(
        object : VideoPlaybackErrorHandler<GameVideoEntry> {
            override fun setGameToPlayAfterLogin(game: GameVideoEntry) {
                // onResume picks this game up again through consumeGameToPlayAfterLogin once the
                // user is logged in.
                viewModel.setPlayVideoAfterLoginIntent(game)
            }

            override fun showLoginScreen() {
                // The handler can be called from an async error after the view is gone, and
                // requireView would throw in that case.
                if (null != view) {
                    val navDirections = EpgFragmentDirections.goToWelcomeFlow()
                    navDirections.safeNavigateToDestination(requireView())
                }
            }

            override fun showLoginErrorScreen() {
                // This dialog is a child DialogFragment, so dismissAllDialogs closes it the next
                // time the fragment resumes.
                LoginErrorDialogFragment().show(childFragmentManager, "")
            }
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEpgBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was opened without arguments; the class code
        // itself may be null.
        selectedTeamLeagueClassCode =
            EpgFragmentArgs.fromBundle(requireArguments()).selectedTeamLeagueClassCode

        // Dropdown
        val availableLeagues = getMilbLeagueLevelSelections(view.context)
        // Falls back to the first league when the argument is null or matches no league; first()
        // throws if LeagueManager returns an empty list.
        val selectedLeague =
            availableLeagues.find { league ->
                league.milbClassCode == selectedTeamLeagueClassCode
            } ?: availableLeagues.first()
        currentLeagueOption = getLeagueTabOptionForSelected(selectedLeague)

        val leagueButton = view.findViewById<Button>(R.id.epg_league_button)
        leagueButton.setOnClickListener {
            // The dialog rows follow the order of availableLeagues, so the clicked index `which`
            // maps straight back to a league.
            val listItems = availableLeagues.map { it.milbClassName }.toTypedArray()
            val dialog =
                createItemSelectionDialog(
                    leagueButton.context,
                    listItems,
                ) { _, which ->
                    val leagueSelected = availableLeagues[which]
                    currentLeagueOption = getLeagueTabOptionForSelected(leagueSelected)
                    // Sends the league's name and its position in the list for analytics.
                    viewModel.trackLeagueSelectedAction(
                        leagueSelected.milbClassName,
                        availableLeagues.indexOf(leagueSelected),
                    )
                    // Relabels the button and refetches games for the currently selected date,
                    // using the new league.
                    updateToolbarLabelAndFetchGames(leagueButton, currentLeagueOption)
                }
            dialog.show()
        }

        setupDoneButton(view)
        setupDaiTestStreamButton(view)
        setupDateButton()
        setupRecyclerView(view)
        // Must be assigned before any getGames callback runs, because both the success path and
        // the error path set its visibility.
        emptyLabel = view.findViewById(R.id.empty_label_view)

        val loadingSpinner = view.findViewById<View>(R.id.progress_horizontal)
        // The flag follows the startLoadingData and stopLoadingData calls keyed by the JOB_*
        // constants, so one key can still be loading when another stops.
        viewModel.isLoadingData.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingSpinner.visibility = View.VISIBLE
            } else {
                loadingSpinner.visibility = View.GONE
            }
        }

        // Initial fetch for the preselected league and the view model's current date.
        updateToolbarLabelAndFetchGames(leagueButton, currentLeagueOption)
        // Every date the picker emits relabels the date button and refetches. If the LiveData
        // already holds a value, observing delivers it at once, and that fetch replaces the one
        // above through gamesDisposable.
        viewModel.selectedDate.observe(
            viewLifecycleOwner,
            { date ->
                updateOnDateSelected(date)
            },
        )
    }

    override fun onResume() {
        super.onResume()
        // A game is stored here only when playback needed a sign-in first; it is replayed only if
        // the user is now logged in.
        val storedGame = viewModel.consumeGameToPlayAfterLogin()
        if (null != storedGame && viewModel.isUserLoggedIn()) {
            fetchVideoUrlAndOpenVideoActivity(storedGame)
        }
        // Closes any dialog fragments left open, for example the login error dialog shown before
        // leaving for the login flow.
        dismissAllDialogs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes every subscription but leaves the composite usable, so a recreated view
        // can add new ones.
        compositeDisposable.clear()
        // Stops both loading jobs so the spinner state does not carry over to the next view.
        viewModel.stopLoadingData(JOB_FETCH_VIDEO_URL)
        viewModel.stopLoadingData(JOB_FETCH_GAME_LIST)
        // doAfterTerminate does not run when a fetch is disposed, so the re-entry guard is reset
        // here instead.
        shouldHandleRecyclerItemClick = true
        _binding = null
    }

    /**
     * Logs the user out first, then opens the subscribe page from remote config in the in-app web
     * view. Nothing happens if the view is already gone.
     */
    override fun onSubscribeButtonClicked() {
        if (null != view) {
            viewModel.logout()
            val url = ConfigValue.MILB_SUBSCRIBE_URL.string()
            val subscribe = requireContext().resources.getString(R.string.subscribe)
            val goToWebViewAction = EpgFragmentDirections.goToWebview(url, subscribe)
            goToWebViewAction.safeNavigateToDestination(requireView())
        }
    }

    private fun getMilbLeagueLevelSelections(context: Context): List<MilbLeagueLevelSelection> {
        return LeagueManager.getInstance(context).buildLeagueSelections(context)
    }

    private fun createItemSelectionDialog(
        context: Context,
        items: Array<String>,
        alertListener: (dialog: DialogInterface, which: Int) -> Unit,
    ): AlertDialog {
        // The platform callback's dialog parameter has a nullable type; it is asserted non-null
        // before being passed on.
        val listener = DialogInterface.OnClickListener { dialog, which -> alertListener(dialog!!, which) }
        return AlertDialog.Builder(context)
            .setItems(
                items,
                listener,
            )
            .create()
    }

    private fun dismissAllDialogs() {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is DialogFragment) {
                // Allows dismissal even after state has been saved, where a plain dismiss would
                // throw.
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    private fun setupDoneButton(parentView: View) {
        parentView.findViewById<Button>(R.id.back_button).setOnClickListener {
            viewModel.trackDoneButtonCLickAction() // Tracking
            requireView().safeNavigateUp()
        }
    }

    private fun setupDaiTestStreamButton(parentView: View) {
        // The DAI test stream button is always hidden on this screen.
        parentView.findViewById<Button>(R.id.dai_test_stream).visibility = View.GONE
    }

    private fun showDaiTestStreamDialog(
        view: View,
        fragment: EpgFragment,
    ) {
        createDaiTestStreamDialog(
            view.context,
            object : DaiDialogClickLister {
                override fun onPositive(
                    isLive: Boolean,
                    gamePk: String,
                ) {
                    fragment.lifecycleScope.launch {
                        val d =
                            viewModel.prepareTestGameVideoPlayback(gamePk)
                                .delay(500L, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doAfterTerminate {
                                    shouldHandleRecyclerItemClick = true // enable for another onClick event
                                    viewModel.stopLoadingData(JOB_FETCH_VIDEO_URL)
                                }
                                .subscribeBy(
                                    onNext = { playbackData ->
                                        fragment.view?.let { fragmentView ->
                                            startActivity(
                                                VideoActivity.getIntent(
                                                    fragmentView.context,
                                                    playbackData.first,
                                                    playbackData.second,
                                                ),
                                            )
                                        }
                                    },
                                    // TODO: Narrow down exceptions and return descriptive error codes
                                    onError = { error ->
                                        if (error is CredentialsError) {
                                            videoPlaybackErrorHandler.askToSignIn()
                                        } else if (error is HttpException &&
                                            error.code() == HttpURLConnection.HTTP_UNAUTHORIZED
                                        ) {
                                            Timber.logE(TAG, error, error.message ?: "")
                                            videoPlaybackErrorHandler.respondToMissingEntitlementError(requireContext())
                                        } else {
                                            Timber.logE(TAG, error, error.message ?: "")
                                            videoPlaybackErrorHandler.respondToContentUnavailableError(requireContext())
                                        }
                                    },
                                    onComplete = {},
                                )

                        compositeDisposable.add(d)
                    }
                }
            },
        )
    }

    private fun setupDateButton() {
        binding.dateButton.setOnClickListener {
            viewModel.trackDatePickerCLickAction() // Tracking
            val datePicker = DatePickerFragment()
            // The picker reports its button clicks back through this fragment's
            // DatePickerActionListener implementation, handled in onDialogButtonClick.
            datePicker.updateDatePickerListener(this)
            datePicker.show(childFragmentManager, "datePicker")
        }
    }

    private fun setupRecyclerView(parentView: View) {
        // Starts empty; getGames replaces the contents through updateGames after each fetch.
        viewAdapter = EpgAdapter(emptyList(), this@EpgFragment)
        parentView.findViewById<RecyclerView>(R.id.epg_recyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
        }
    }

    private fun updateOnDateSelected(date: ZonedDateTime) {
        // with(DateUtil) brings DateUtil's ZonedDateTime extension into scope.
        val formattedDate = with(DateUtil) { date.getFormattedDate() }
        binding.dateButton.text = formattedDate
        // Uses the current league tab's url as the sportId for the fetch.
        getGames(date, currentLeagueOption.url)
    }

    override fun onDialogButtonClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        // Tracking
        viewModel.trackDatePickerOptionCLickAction(if (which == DialogInterface.BUTTON_POSITIVE) "ok" else "cancel")
    }

    override fun unavailableGameClicked() {
        // Builds an acknowledgement dialog telling the user that the game's video is unavailable.
        createAcknowledgementDialog(requireContext(), R.string.dialog_error_message_video_unavailable_url)
    }

    override fun archiveClicked(
        game: EpgListEntry.EpgGameResult,
        itemIndex: Int,
    ) {
        // The list position of the game goes into analytics together with its state, title and
        // game id.
        viewModel.trackArchiveGameClickedAction(
            game.detailedState.analyticState(),
            itemIndex,
            game.matchupTitle,
            game.gamePk,
        ) // Tracking
        fetchVideoUrlAndOpenVideoActivity(game)
    }

    private fun fetchVideoUrlAndOpenVideoActivity(game: GameVideoEntry) {
        // Re-entry guard: while one playback fetch is in flight, further taps and the post-login
        // replay are ignored. The flag is set back to true in doAfterTerminate below, or in
        // onDestroyView when the fetch is disposed.
        if (!shouldHandleRecyclerItemClick) return

        // Set synchronously before the async work starts, so a second tap in the same frame is
        // already blocked.
        shouldHandleRecyclerItemClick = false
        viewModel.startLoadingData(JOB_FETCH_VIDEO_URL)
        // The coroutine only builds the Rx chain. lifecycleScope follows the fragment lifecycle,
        // not the view lifecycle, and the subscription itself lives in compositeDisposable.
        lifecycleScope.launch {
            // The playback data is delayed by 500 ms after it is emitted and then delivered on the
            // main thread. The network work runs on the io scheduler.
            val d =
                viewModel.prepareGameVideoPlayback(game)
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate {
                        // doAfterTerminate runs after onNext/onComplete or onError, but not on
                        // dispose; onDestroyView resets the flag for a fetch disposed mid-way.
                        shouldHandleRecyclerItemClick = true // enable for another onClick event
                        viewModel.stopLoadingData(JOB_FETCH_VIDEO_URL)
                    }
                    .subscribeBy(
                        onNext = { playbackComponents ->
                            view?.context?.let { context ->
                                startActivity(VideoActivity.getIntent(context, game, playbackComponents))
                            }
                        },
                        // TODO: Narrow down exceptions to correctly handle each situation (wrong device, premium, etc)
                        onError = { error ->
                            if (error is CredentialsError) {
                                // Credential failures go to the handler together with the game, so
                                // it can ask for sign-in and replay the game later; the error is
                                // also reported.
                                videoPlaybackErrorHandler.respondToPlaybackServerError(error, game)
                                videoPlaybackErrorHandler.reportAuthError(error)
                            } else if (error is HttpException &&
                                error.code() == HttpURLConnection.HTTP_UNAUTHORIZED
                            ) {
                                Timber.logE(TAG, error, error.message ?: "")
                                // An HTTP 401 is treated as a missing entitlement rather than a
                                // sign-in problem; it is shown and also reported as an auth error.
                                videoPlaybackErrorHandler.respondToMissingEntitlementError(requireContext())
                                videoPlaybackErrorHandler.reportAuthError(error)
                            } else {
                                Timber.logE(TAG, error, error.message ?: "")
                                // Every other failure is logged and shown as content unavailable,
                                // without being reported as an auth error.
                                videoPlaybackErrorHandler.respondToContentUnavailableError(requireContext())
                            }
                        },
                    )
            compositeDisposable.add(d)
        }
    }

    /**
     * Wraps a league selection as a WebViewTab. updateToolbarLabelAndFetchGames reads the tab's
     * title for the button text and its url as the sportId for the fetch.
     */
    private fun getLeagueTabOptionForSelected(selectionItem: MilbLeagueLevelSelection): WebViewTab {
        return WebViewTab(
            selectionItem.milbClassName,
            WebViewTabType.Default,
            selectionItem.milbClassId,
        )
    }

    private fun updateToolbarLabelAndFetchGames(
        button: Button,
        currentLeagueOption: WebViewTab,
    ) {
        button.text = currentLeagueOption.title

        // Passes the league title to trackStateIfDirty before the fetch starts.
        viewModel.trackStateIfDirty(currentLeagueOption.title)
        getGames(viewModel.getCurrentlySelectedDate(), currentLeagueOption.url)
    }

    private fun getGames(
        date: ZonedDateTime,
        sportId: String,
    ) {
        // CompositeDisposable.remove also disposes the removed subscription, so a slow earlier
        // response cannot overwrite the list for a newer league or date.
        gamesDisposable?.let { compositeDisposable.remove(it) }
        viewModel.startLoadingData(JOB_FETCH_GAME_LIST)
        // No subscribeOn is applied here, so any threading before observeOn is left to
        // viewModel.getGames.
        val d =
            viewModel.getGames(date, sportId)
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    viewModel.stopLoadingData(JOB_FETCH_GAME_LIST)
                }
                .subscribeBy(
                    onNext = { games ->
                        val epgItems =
                            games
                                ?.groupBy { game ->
                                    epgGroup(game)
                                }?.let { epgListOfItemsMap ->
                                    flattenToSortedList(epgListOfItemsMap)
                                } ?: emptyList()
                        viewAdapter.updateGames(epgItems)
                        emptyLabel.visibility = if (epgItems.isEmpty()) View.VISIBLE else View.GONE
                    },
                    onError = { error ->
                        Timber.logE(TAG, error, error.localizedMessage ?: "")
                        viewAdapter.updateGames(emptyList())
                        emptyLabel.visibility = View.VISIBLE
                    },
                )

        gamesDisposable = d
        compositeDisposable.add(d)
    }

    /**
     * Maps a game's detailed state to its list section. For example, DELAYED with abstract state
     * Live goes to Live and any other DELAYED goes to Upcoming; SUSPENDED with a resumedFrom value
     * goes to Upcoming and otherwise to Suspended.
     */
    private fun epgGroup(game: EpgListEntry.EpgGameResult): EpgListGroup {
        // The when is used as an expression with no else branch, so a new DetailedGameState value
        // will not compile until it is given a group here.
        return when (game.detailedState) {
            DetailedGameState.DELAYED ->
                if (game.abstractState == AbstractGameState.Live) {
                    EpgListGroup.Live
                } else {
                    EpgListGroup.Upcoming
                }
            DetailedGameState.SCHEDULED -> EpgListGroup.Upcoming
            DetailedGameState.INPROGRESS,
            DetailedGameState.WARMUP,
            DetailedGameState.PREGAME,
            -> EpgListGroup.Live
            DetailedGameState.SUSPENDED ->
                if (game.resumedFrom != null) {
                    EpgListGroup.Upcoming
                } else {
                    EpgListGroup.Suspended
                }
            DetailedGameState.POSTPONED,
            DetailedGameState.CANCELLED,
            DetailedGameState.UNKNOWN,
            -> EpgListGroup.Postponed
            DetailedGameState.FINAL -> EpgListGroup.Completed
        }
    }

    /**
     * Orders games by start time in epoch seconds. A date that is missing or cannot be parsed
     * counts as Long.MAX_VALUE, so for example 1700000000 against an unparsable date returns -1
     * and the unparsable game goes last.
     */
    private fun compareEpgGameResults(
        o1: EpgListEntry.EpgGameResult,
        o2: EpgListEntry.EpgGameResult
    ): Int {
        // Two games whose dates both fail to parse compare equal, and sortedWith is stable, so
        // they keep their order from the fetch.
        val timeFirst = o1.date.parseOptional()?.toEpochSecond() ?: Long.MAX_VALUE
        val timeSecond = o2.date.parseOptional()?.toEpochSecond() ?: Long.MAX_VALUE
        return timeFirst.compareTo(timeSecond)
    }

    /**
     * Builds the adapter list: the groups in EpgListGroup's natural order, each written as a
     * Header followed by that group's games sorted by start time. Groups that hold no games get no
     * header, because groupBy only creates keys that occur.
     */
    private fun flattenToSortedList(epgListOfItemsMap: Map<EpgListGroup, List<EpgListEntry.EpgGameResult>>): List<EpgListEntry> {
        return mutableListOf<EpgListEntry>().also { sortedList ->
            epgListOfItemsMap.keys.toSortedSet().forEach { epgGroup ->
                sortedList.add(EpgListEntry.Header(epgGroup))
                val sortedItems =
                    epgListOfItemsMap[epgGroup]?.sortedWith { o1, o2 ->
                        compareEpgGameResults(o1, o2)
                    }
                // The lookup cannot miss since the keys come from the same map, but the nullable
                // result still needs this guard.
                sortedItems?.let { sortedList.addAll(it) }
            }
        }
    }

    companion object {
        /**
         * Tag passed to Timber.logE for every error logged from this screen.
         */
        val TAG: String = EpgFragment::class.java.simpleName
        /**
         * Key for the playback URL job; started and stopped around each playback fetch and stopped
         * in onDestroyView.
         */
        const val JOB_FETCH_VIDEO_URL = "JOB_FETCH_VIDEO_URL"
        /**
         * Key for the game list job; getGames starts it and its doAfterTerminate stops it.
         */
        const val JOB_FETCH_GAME_LIST = "JOB_FETCH_GAME_LIST"
    }
}
