/*
 * Runs the onboarding flow. It shows one step fragment at a time in a container, a horizontal step
 * indicator, and a team search whose results can be selected. Two view models drive the screen.
 * The onboarding state is mapped to UI models that either swap the step fragment, with an
 * animation that depends on direction, or trigger navigation. The search state is mapped to
 * visibility, results, keyboard and focus changes. Back presses, whether from the system or the
 * back button, go first to the search view model and reach the onboarding view model only when
 * search does not take them.
 */
package com.dalrira.milb.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrira.milb.R
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.databinding.FragmentOnboardingContainerBinding
import com.dalrira.milb.ui.components.search.MilbComponentSearchListener
import com.dalrira.milb.ui.onboarding.data.OnboardingContainerNavigationModel
import com.dalrira.milb.ui.onboarding.data.OnboardingContainerUiDataModel
import com.dalrira.milb.ui.onboarding.data.OnboardingContainerUiMapper
import com.dalrira.milb.ui.onboarding.data.OnboardingContainerUiModel
import com.dalrira.milb.ui.teampicker.TeamToAddAdapter
import com.dalrira.milb.ui.teampicker.search.TeamPickerSearchViewModel
import com.dalrira.milb.ui.teampicker.search.data.TeamPickerSearchUiMapper
import com.dalrira.milb.ui.teampicker.search.data.TeamPickerSearchUiModel
import com.dalrira.milb.utility.hideKeyboard
import com.dalrira.milb.utility.safeNavigateToDestination

class OnboardingContainerFragment : BaseScreenFragment() {

    private val onboardingViewModel: OnboardingContainerViewModel by viewModels()

    private val searchViewModel: TeamPickerSearchViewModel by viewModels()

    private var _binding: FragmentOnboardingContainerBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException through the non-null assertion.
     */
    private val binding get() = _binding!!

    private lateinit var onBackCallback: OnBackPressedCallback

    private lateinit var teamAdapter: TeamToAddAdapter

    private lateinit var stepAdapter: OnboardingCurrentStepIndicatorRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created enabled, so every system back press is routed into onBack until this callback is
        // turned off before navigating back.
        onBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        }
        // Passing the fragment as owner ties the callback to its lifecycle, so it only intercepts
        // back while the fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stepAdapter = OnboardingCurrentStepIndicatorRecyclerViewAdapter()
        binding.onboardingCurrentStepIndicator.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.onboardingCurrentStepIndicator.adapter = stepAdapter

        val teamLogoLoader = onboardingViewModel.teamLogoLoader

        // Selection toggles go to the onboarding view model, not the search view model, so picked
        // teams are kept there rather than in the search state.
        teamAdapter = TeamToAddAdapter(teamLogoLoader) { teamId, selected ->
            onboardingViewModel.onItemSelectionChanged(teamId, selected)
        }
        binding.onboardingSearchResultsRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.onboardingSearchResultsRecycler.adapter = teamAdapter

        // Skip just advances the flow through onNext, the same entry point any step progression
        // uses.
        binding.onboardingSkipButton.setOnClickListener {
            onboardingViewModel.onNext()
        }

        binding.onboardingBackButton.setOnClickListener {
            onBack()
        }

        binding.onboardingSearch.setListener(object : MilbComponentSearchListener {
            override fun onFocusChanged(focused: Boolean) {
                searchViewModel.onSearchFocusChanged(focused)
            }

            override fun onClose() {
                searchViewModel.onCloseSearch()
            }

            override fun onSearch(keyword: String) {
                searchViewModel.onSearch(keyword)
            }
        })

        // The done button closes search exactly like the search component's own close action.
        binding.onboardingSearchDoneButton.setOnClickListener {
            searchViewModel.onCloseSearch()
        }

        val onboardingContainerUiMapper = OnboardingContainerUiMapper(requireContext())

        // Observed on viewLifecycleOwner so updates stop at onDestroyView, when the binding
        // becomes null.
        onboardingViewModel.state.map {
            onboardingContainerUiMapper.map(it)
        }.observe(viewLifecycleOwner) { state ->
            updateUiData(state)
        }

        val teamPickerSearchUiMapper = TeamPickerSearchUiMapper(requireContext())

        searchViewModel.searchState.map {
            teamPickerSearchUiMapper.map(it)
        }.observe(viewLifecycleOwner) { state ->
            updateSearch(state)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded so the search component follows the fragment's lifecycle.
        binding.onboardingSearch.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.onboardingSearch.resume()
    }

    private fun updateUiData(data: OnboardingContainerUiModel) {
        when(data) {
            is OnboardingContainerUiDataModel -> {
                // The onboarding state decides whether the search bar may show, and pushes that
                // into the search view model, whose state then drives the actual search visibility
                // in updateSearch.
                searchViewModel.updateSearchState(data.showSearchBar)
                binding.onboardingBackButton.isVisible = data.showBackButton
                binding.onboardingHeaderText.setText(data.headerText)

                stepAdapter.updateCurrentStep(data.bottomStepIndicatorState)

                // Moving forward slides the new step in from the right and the old one out to the
                // left; moving back uses the mirrored pair.
                val enterTransition =
                    if (data.isMovingForward) R.anim.enter_from_right else R.anim.enter_from_left
                val exitTransition =
                    if (data.isMovingForward) R.anim.exit_to_the_left else R.anim.exit_to_the_right

                childFragmentManager.beginTransaction()
                    .setCustomAnimations(enterTransition, exitTransition)
                    .apply {
                        // A container with no child views means no step is shown yet, so the first
                        // step is added; later steps replace the current one.
                        if (binding.onboardingStepContainer.childCount < 1) {
                            add(
                                R.id.onboarding_step_container,
                                data.currentStepFragmentReference.getDeclaredConstructor()
                                    .newInstance()
                            )
                        } else {
                            replace(
                                R.id.onboarding_step_container,
                                data.currentStepFragmentReference.getDeclaredConstructor()
                                    .newInstance()
                            )
                        }
                    }
                    .commit()
            }
            is OnboardingContainerNavigationModel -> {
                if (data.navigateBack) {
                    // Disabling the callback first lets the dispatched back press fall through to
                    // the next handler instead of re-entering onBack and looping.
                    onBackCallback.isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                } else if (data.navigateToHomeScreen) {
                    safeNavigateToDestination(
                        OnboardingContainerFragmentDirections.goToHomeScreen(),
                        requireView()
                    )
                }
            }
        }
    }

    private fun updateSearch(data: TeamPickerSearchUiModel) {
        binding.onboardingSearch.isVisible = data.isSearchVisible
        binding.onboardingHeader.isVisible = data.isHeaderVisible
        if (data.showSearchResults) {
            binding.onboardingSearchResultsContainer.visibility = View.VISIBLE
        } else {
            binding.onboardingSearchResultsContainer.visibility = View.GONE
        }
        teamAdapter.updateData(data.searchResults)
        // Every search state update scrolls the results list back to the top, even when the
        // results did not change.
        binding.onboardingSearchResultsRecycler.layoutManager?.scrollToPosition(0)
        binding.onboardingSearchResultsMessage.isVisible = data.showSearchResultsMessage
        binding.onboardingSearchResultsMessage.setSearchResultText(data.searchResultsMessage)

        // These flags are checked independently, so one update can hide the keyboard, reset the
        // field and clear focus together.
        if (data.hideKeyboard) {
            binding.root.hideKeyboard()
        }
        if (data.resetSearchField) {
            binding.onboardingSearch.reset()
        }
        if (data.clearFocusOnSearchField) {
            binding.onboardingSearch.clearFocus()
        }
    }

    private fun onBack() {
        // The search view model gets first claim on back; the onboarding view model is asked only
        // when search returns false.
        if (!searchViewModel.onBack()) {
            onboardingViewModel.onBack()
        }
    }
}
