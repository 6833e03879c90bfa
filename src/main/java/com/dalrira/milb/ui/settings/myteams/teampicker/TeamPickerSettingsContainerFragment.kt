/*
 * Runs a settings screen for picking teams that is driven by two view models: one holds the
 * selection, the header text and back navigation, the other holds the search bar, its results and
 * keyboard behaviour. Each view model's LiveData state goes through a Context-based UI mapper and
 * is then drawn by updateUiData or updateSearch. When the adapter toggles a team, the change goes
 * back to the settings view model. A back press goes to the search view model first and reaches
 * the settings view model only when search does not handle it.
 */
package com.dalrira.milb.ui.settings.myteams.teampicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.databinding.FragmentTeamPickerContainerBinding
import com.dalrira.milb.ui.components.search.MilbComponentSearchListener
import com.dalrira.milb.ui.settings.myteams.teampicker.data.TeamPickerSettingsContainerUiMapper
import com.dalrira.milb.ui.settings.myteams.teampicker.data.TeamPickerSettingsContainerUiModel
import com.dalrira.milb.ui.teampicker.TeamToAddAdapter
import com.dalrira.milb.ui.teampicker.search.TeamPickerSearchViewModel
import com.dalrira.milb.ui.teampicker.search.data.TeamPickerSearchUiMapper
import com.dalrira.milb.ui.teampicker.search.data.TeamPickerSearchUiModel
import com.dalrira.milb.utility.hideKeyboard

class TeamPickerSettingsContainerFragment : BaseScreenFragment() {

    private val viewModel: TeamPickerSettingsContainerViewModel by viewModels()
    private val searchViewModel: TeamPickerSearchViewModel by viewModels()
    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws on the !! assertion.
     */
    private var _binding: FragmentTeamPickerContainerBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in onViewCreated before the search observer is registered, so updateSearch always
     * finds it initialised.
     */
    private lateinit var teamAdapter: TeamToAddAdapter

    private lateinit var onBackCallback: OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept as a field so it can be disabled before navigating back; otherwise the
        // back press would be intercepted by this callback again.
        onBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        }
        // Using the fragment as the lifecycle owner ties the callback to this fragment's
        // lifecycle, so it stops intercepting once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTeamPickerContainerBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Every selection toggle is passed as teamId and isSelected to the settings view model
        // only; the search view model is not told about it.
        teamAdapter = TeamToAddAdapter(
            teamLogoLoader = viewModel.teamLogoLoader,
            onItemSelectionChanged = { teamId, isSelected ->
                viewModel.onItemSelectionChanged(
                    teamId = teamId,
                    isSelected = isSelected
                )
            }
        )

        binding.teamPickerContainerSearchResultsRecycler.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.teamPickerContainerSearchResultsRecycler.adapter = teamAdapter

        binding.teamPickerContainerSearch.setListener(
            object : MilbComponentSearchListener {
                override fun onFocusChanged(hasFocus: Boolean) {
                    searchViewModel.onSearchFocusChanged(hasFocus)
                }

                override fun onClose() {
                    searchViewModel.onCloseSearch()
                }

                override fun onSearch(text: String) {
                    searchViewModel.onSearch(text)
                }
            }
        )
        binding.teamPickerContainerSearchDoneButton.setOnClickListener {
            searchViewModel.onCloseSearch()
        }

        val mapper = TeamPickerSettingsContainerUiMapper(requireContext())
        // Observing with viewLifecycleOwner stops delivery after onDestroyView, so the renderers
        // never touch a cleared binding.
        viewModel.state
            .map { data -> mapper.map(data) }
            .observe(viewLifecycleOwner) { data ->
                updateUiData(data = data)
            }

        val searchMapper = TeamPickerSearchUiMapper(requireContext())
        searchViewModel.searchState
            .map { data -> searchMapper.map(data) }
            .observe(viewLifecycleOwner) { data ->
                updateSearch(data = data)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // The search component is paused and resumed with the fragment; the view exists between
        // onResume and onPause, so binding is valid here.
        binding.teamPickerContainerSearch.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.teamPickerContainerSearch.resume()
    }

    private fun updateUiData(data: TeamPickerSettingsContainerUiModel) {
        if (data.navigateBack) {
            onBackCallback.isEnabled = false
            // With this callback disabled, the dispatcher passes the press to the next enabled
            // callback or to the activity's default back handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
            // The return skips the header and search updates, so a state that asks for navigation
            // draws nothing else.
            return
        }

        // Search availability comes from the settings state, so each settings emission is pushed
        // into the search view model, which may then emit a new searchState for updateSearch.
        searchViewModel.updateSearchState(isAvailable = data.showSearchBar)
        binding.teamPickerContainerHeaderText.setText(data.headerText)
    }

    private fun updateSearch(data: TeamPickerSearchUiModel) {
        binding.teamPickerContainerSearch.isVisible = data.isSearchVisible
        binding.teamPickerContainerHeaderText.isVisible = data.isHeaderVisible

        if (data.showSearchResults) {
            binding.teamPickerContainerSearchResultsContainer.visibility = View.VISIBLE
        } else {
            binding.teamPickerContainerSearchResultsContainer.visibility = View.GONE
        }

        teamAdapter.updateData(newData = data.searchResults)
        // Scrolls to the top after every update, so a new result list starts at its first item
        // even if the list did not change.
        binding.teamPickerContainerSearchResultsRecycler.layoutManager?.scrollToPosition(0)

        binding.teamPickerContainerSearchResultsMessage.isVisible = data.showSearchResultsMessage
        binding.teamPickerContainerSearchResultsMessage.setSearchResultText(data.searchResultsMessage)

        // hideKeyboard, resetSearchField and clearFocusOnSearchField are applied in that order:
        // the keyboard is hidden, then the field is reset, then its focus is cleared.
        if (data.hideKeyboard) {
            binding.root.hideKeyboard()
        }

        if (data.resetSearchField) {
            binding.teamPickerContainerSearch.reset()
        }

        if (data.clearFocusOnSearchField) {
            binding.teamPickerContainerSearch.clearFocus()
        }
    }

    private fun onBack() {
        // The settings view model handles the back press only when the search view model returns
        // false; it may then emit navigateBack, which updateUiData acts on.
        val didBackSearch = searchViewModel.onBack()
        if (!didBackSearch) {
            viewModel.onBack()
        }
    }
}
