/*
 * Shows web content for a screen set up by navigation arguments. When the view model's content
 * state has more than one tab, the content goes in a view pager linked to a tab layout; otherwise
 * it goes in a single JsBridgeWebViewFragment in a child container. onViewCreated passes the
 * arguments to the view model and then observes its state. Each Content emission reapplies the
 * toolbar, title, team icon, video and audio buttons and the web content, then tracks the state.
 * The current tab name is kept in selectedTabName, which the content updaters set and the tracking
 * calls read. The binding and the tab mediator exist only between onCreateView and onDestroyView.
 */
package com.dalrira.milb.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrira.milb.R
import com.dalrira.milb.app.activity.MainActivity
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.databinding.FragmentMilbWebviewBinding
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.domain.webview.WebViewTab
import com.dalrira.milb.ui.teampicker.dialog.news.TeamPickerNewsTeamDialogFragment
import com.dalrira.milb.ui.webview.jsbridge.JsBridgeWebViewFragment
import com.dalrira.milb.utility.createBrowserIntent
import com.dalrira.milb.utility.safeNavigateToDestination
import com.dalrira.milb.utility.safeNavigateUp

class MilbWebViewFragment : BaseScreenFragment() {

    private var _binding: FragmentMilbWebviewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * the view lifecycle.
     */
    private val binding get() = _binding!!

    private val viewModel: MilbWebViewViewModel by viewModels()

    /**
     * Title of the tab now shown, or empty when there is no tab. Click listeners read it at click
     * time, not when they were set.
     */
    private var selectedTabName: String = ""

    /**
     * Kept so that the next Content state can detach the old mediator before a new adapter is
     * attached.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of super is ignored; the returned view is always the inflated binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentMilbWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments reach the view model before the state is observed, so the first observed state
        // already reflects them. Pager swiping is turned off, so pages change only through tab
        // taps.
        super.onViewCreated(view, savedInstanceState)

        // Get arguments
        val args = MilbWebViewFragmentArgs.fromBundle(requireArguments())

        // Send arguments to view model
        viewModel.initializeWithArguments(args)

        // Setup the view pager
        binding.webviewPager.isUserInputEnabled = false

        // Setup tap listeners
        setupListeners()

        // Observe the view model
        subscribeToViewModel()
    }

    override fun onResume() {
        super.onResume()
        // On each resume, the bottom navigation item held by the view model is highlighted again,
        // but only when it is non-null and the host is MainActivity.
        viewModel.selectedBottomNavigationTab?.let {
            val mainActivity = activity as? MainActivity
            mainActivity?.invalidateBottomNavigation(selectedItem = it)
        }
        viewModel.onResumeFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is told first; then the mediator reference and the binding are dropped,
        // so the binding accessor throws after this point.
        viewModel.onDestroyView()
        tabLayoutMediator = null
        _binding = null
    }

    private fun setupListeners() {
        // Both this button and the title container (when updateTeamButton enables it) open the
        // same team picker dialog on the parent fragment manager.
        binding.webviewTeamButton.setOnClickListener {
            val dialog = TeamPickerNewsTeamDialogFragment()
            dialog.show(parentFragmentManager, TeamPickerNewsTeamDialogFragment.TAG)
        }

        binding.webviewBackButton.setOnClickListener {
            safeNavigateUp(requireView())
        }
    }

    private fun subscribeToViewModel() {
        // Tied to the view lifecycle, so no updates reach a destroyed binding. Loading leaves the
        // current views unchanged.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                MilbWebViewViewModel.State.Loading -> Unit
                is MilbWebViewViewModel.State.Content -> update(content = state)
            }
        }
    }

    private fun update(content: MilbWebViewViewModel.State.Content) {
        // Update buttons
        binding.webviewBackButton.isVisible = content.showBackButton
        binding.webviewToolbar.isVisible = content.showActionBar

        // Update content
        val teamTemp = content.selectedTeam
        updateTitle(showTitle = content.title.isNotEmpty(), titlePrefix = content.titlePrefix, title = content.title)
        updateTeamButton(showButton = content.showTeamButton)
        updateTeamIcon(showIcon = content.showTeamIcon, selectedTeam = teamTemp)
        updateVideoButton(showButton = content.showTvButton, selectedTeam = teamTemp, title = content.title)
        updateAudioButton(showButton = content.showAudioButton, selectedTeam = teamTemp, gameDayUrl = content.gameDayUrl, title = content.title)
        // Content is updated before tracking because updateTabs and updateSingleWebView set
        // selectedTabName, so the tracked tab name belongs to the new state.
        updateContent(tabs = content.tabs, selectedTeam = teamTemp, url = content.url, title = content.title, canClose = content.canClose)

        // Track state
        viewModel.trackState(content.title, tabName = selectedTabName, selectedTeam = content.selectedTeam)
    }

    private fun updateTitle(showTitle: Boolean, titlePrefix: String, title: String) {
        binding.webviewTitle.isVisible = showTitle
        // The title is shown only for a non-empty title and is formatted with the prefix through a
        // string resource.
        if (!showTitle) {
            return
        }

        binding.webviewTitle.text =
            getString(R.string.web_view_title, titlePrefix, title)
    }

    private fun updateTeamButton(showButton: Boolean) {
        binding.webviewTeamButton.isVisible = showButton
        if (!showButton) {
            // The listener is cleared when the button is hidden, so the title container stops
            // opening the picker.
            binding.webviewTitleContainer.setOnClickListener(null)
            return
        }

        binding.webviewTitleContainer.setOnClickListener {
            // Open team picker
            val dialog = TeamPickerNewsTeamDialogFragment()
            dialog.show(parentFragmentManager, TeamPickerNewsTeamDialogFragment.TAG)
        }
    }

    private fun updateTeamIcon(showIcon: Boolean, selectedTeam: TeamDomainModel?) {
        binding.webviewTeamIcon.isVisible = showIcon
        if (!showIcon) {
            return
        }

        // A null team or team id falls back to the ic_logo_milb drawable, which the loader also
        // uses as its error image.
        val teamId = selectedTeam?.teamId
        if (teamId != null) {
            viewModel.teamLogoLoader.loadTeamLogoInView(
                teamId = teamId,
                intoView = binding.webviewTeamIcon,
                errorRes = R.drawable.ic_logo_milb
            )
        } else {
            binding.webviewTeamIcon.setImageResource(R.drawable.ic_logo_milb)
        }
    }

    private fun updateVideoButton(showButton: Boolean, selectedTeam: TeamDomainModel?, title: String) {
        binding.webviewVideoButton.isVisible = showButton
        if (!showButton) {
            return
        }

        // The listener captures this state's title and team but reads selectedTabName when
        // clicked, so it reports the tab shown at that moment.
        binding.webviewVideoButton.setOnClickListener {
            viewModel.trackEpgIconClickAction(title = title, tabName = selectedTabName, selectedTeam = selectedTeam)
            safeNavigateToDestination(
                MilbWebViewFragmentDirections.goToEpg(),
                requireView()
            )
        }
    }

    private fun updateAudioButton(showButton: Boolean, selectedTeam: TeamDomainModel?, gameDayUrl: String, title: String) {
        binding.webviewAudioButton.isVisible = showButton
        if (!showButton) {
            return
        }

        binding.webviewAudioButton.setOnClickListener {
            viewModel.trackGameDayAudioIconClickAction(title = title, tabName = selectedTabName, selectedTeam = selectedTeam)
            // Game-day audio opens outside the app through a browser intent for gameDayUrl.
            startActivity(createBrowserIntent(gameDayUrl))
        }
    }

    private fun updateContent(tabs: List<WebViewTab>, selectedTeam: TeamDomainModel?, url: String, title: String, canClose: Boolean) {
        // Example: two tabs use the pager and tab layout; one tab or an empty list uses the single
        // container, with the first tab or null.
        val useTabs = tabs.size > 1

        // Update tabs or single screen
        if (useTabs) {
            updateTabs(tabs = tabs, selectedTeam = selectedTeam, title = title, canClose = canClose)
        } else {
            updateSingleWebView(tab = tabs.firstOrNull(), url = url, selectedTeam = selectedTeam, canClose = canClose)
        }

        // Update views
        binding.webviewTabs.isVisible = useTabs
        binding.webviewPager.isVisible = useTabs
        binding.webviewFragmentContainer.isVisible = !useTabs
    }

    /**
     * Shows the tabs in a view pager connected to a tab layout and tracks the state whenever a tab is selected.
     */
    private fun updateTabs(tabs: List<WebViewTab>, selectedTeam: TeamDomainModel?, title: String, canClose: Boolean) {
        // A new adapter is built for every Content state. Its pages belong to this fragment's
        // child manager and view lifecycle.
        val pagerAdapter = MilbWebViewPagerAdapter(
            fragmentManager = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle,
            webViewTabs = tabs,
            canClose = canClose,
        )
        binding.webviewPager.adapter = pagerAdapter
        binding.webviewPager.currentItem = 0
        // The name is seeded from page 0 before any selection listener exists, so the tracking
        // call in update uses the first tab's title.
        selectedTabName = pagerAdapter.getPageTitle(binding.webviewPager.currentItem)
        // The old mediator is detached and the listeners are cleared so that repeated states don't
        // stack mediators or track one selection several times.
        tabLayoutMediator?.detach()
        binding.webviewTabs.clearOnTabSelectedListeners()
        tabLayoutMediator = TabLayoutMediator(
            binding.webviewTabs,
            binding.webviewPager
        ) { tab, position -> tab.text = pagerAdapter.getPageTitle(position) }.also { it.attach() }
        binding.webviewTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                // A tab with null text is tracked with an empty tab name.
                selectedTabName = tab.text?.toString() ?: ""
                viewModel.trackState(title, tabName = selectedTabName, selectedTeam = selectedTeam)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Adds a JS bridge web view fragment to the fragment container, or replaces the one already shown there.
     */
    private fun updateSingleWebView(tab: WebViewTab?, url: String, selectedTeam: TeamDomainModel?, canClose: Boolean) {
        selectedTabName = tab?.title ?: ""
        val fragmentManager = childFragmentManager
        // The fragment is replaced when the child manager holds any fragment at all; otherwise a
        // new one is added.
        val isAdded = fragmentManager.fragments.isNotEmpty()
        val webViewTransaction = fragmentManager.beginTransaction()

        webViewTransaction
            .setReorderingAllowed(true)

        // The URL is chosen in this order: the tab's URL, then the state's URL, then the view
        // model's default for an empty name and the team's urlParam. Example: no tab and an empty
        // url with a team make getWebViewTab supply the URL.
        val tabUrl = tab?.url ?: url.ifEmpty { viewModel.getWebViewTab(name = "", urlParam = selectedTeam?.urlParam).url }
        val fragmentArgs = bundleOf(
            "url" to tabUrl,
            "canClose" to canClose,
        )

        if (isAdded) {
            webViewTransaction.replace(
                R.id.webview_fragment_container,
                JsBridgeWebViewFragment::class.java,
                fragmentArgs
            )
        } else {
            webViewTransaction.add(
                R.id.webview_fragment_container,
                JsBridgeWebViewFragment::class.java,
                fragmentArgs,
                null
            )
        }

        // commit schedules the transaction instead of running it at once.
        webViewTransaction.commit()
    }
}
