/*
 * Shows a selectable list of suggested teams, driven by the view model's state. When the view is
 * created, an adapter is wired so that each selection change is sent to the view model with the
 * club id, the selected flag and the optional chain flag read from the arguments. State is mapped
 * to a UI model and rendered by toggling the empty-state and content sections, setting texts and
 * refreshing the adapter. Data is requested on every onStart, and the binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.dalrira.milb.ui.teampicker.suggested

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrira.milb.app.fragment.BaseChildFragment
import com.dalrira.milb.databinding.FragmentTeamPickerSuggestedTeamsBinding
import com.dalrira.milb.ui.teampicker.TeamToAddAdapter
import com.dalrira.milb.ui.teampicker.suggested.data.TeamPickerSuggestedUiMapper
import com.dalrira.milb.ui.teampicker.suggested.data.TeamPickerSuggestedUiModel

class TeamPickerSuggestedFragment : BaseChildFragment() {

    private val viewModel: TeamPickerSuggestedViewModel by viewModels()

    private var _binding: FragmentTeamPickerSuggestedTeamsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    private lateinit var teamAdapter: TeamToAddAdapter

    /**
     * Stays null when the arguments lack "part_of_chain", so "not given" differs from false; it is
     * passed unchanged to the view model.
     */
    private var isPartOfChain: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (it.containsKey("part_of_chain")) {
                isPartOfChain = it.getBoolean("part_of_chain")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTeamPickerSuggestedTeamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt on each view creation, so the adapter never outlives the RecyclerView it is
        // attached to.
        teamAdapter = TeamToAddAdapter(viewModel.teamLogoLoader) { clubId, isSelected ->
            viewModel.onItemSelectionChanged(clubId, isSelected, isPartOfChain)
        }

        binding.teamPickerSuggestedTeamsRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = teamAdapter
        }

        val uiMapper = TeamPickerSuggestedUiMapper(requireContext())
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // updateUiData never reads a null binding.
        viewModel.state.map { state ->
            uiMapper.map(state)
        }.observe(viewLifecycleOwner) { updateUiData(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references so the destroyed view hierarchy can be collected while the
        // fragment itself lives on.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back to the fragment triggers another load.
        viewModel.loadData()
    }

    private fun updateUiData(data: TeamPickerSuggestedUiModel) {
        // The two visibility flags are applied independently, so both sections can show or hide at
        // once.
        binding.teamPickerSuggestedTeamsEmptyState.visibility = if (data.showEmptyState) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.teamPickerSuggestedTeamsContainer.visibility = if (data.showTeamsContent) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.teamPickerSuggestedTeamsEmptyStateTitle.text = data.emptyStateTitle
        binding.teamPickerSuggestedTeamsEmptyStateDescription.text = data.emptyStateDescription
        binding.teamPickerSuggestedTeamsTitle.text = data.teamsTitle

        teamAdapter.updateData(data.teams)
    }
}
