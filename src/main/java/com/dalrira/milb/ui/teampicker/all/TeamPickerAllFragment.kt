/*
 * Hosts the full team list for the team picker, reading an optional "part_of_chain" flag from the
 * fragment arguments. It builds the shared TeamToAddAdapter and sends each selection change to the
 * view model together with that flag. It maps the view model's state into a TeamPickerAllUiModel
 * and hands its teams to the adapter. Data is requested again on every onStart.
 */
package com.dalrira.milb.ui.teampicker.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrira.milb.app.fragment.BaseChildFragment
import com.dalrira.milb.databinding.FragmentTeamPickerAllTeamsBinding
import com.dalrira.milb.ui.teampicker.TeamToAddAdapter
import com.dalrira.milb.ui.teampicker.all.data.TeamPickerAllUiMapper
import com.dalrira.milb.ui.teampicker.all.data.TeamPickerAllUiModel

class TeamPickerAllFragment : BaseChildFragment() {
    private val viewModel: TeamPickerAllViewModel by viewModels()
    private var _binding: FragmentTeamPickerAllTeamsBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays null when the argument is absent, and it is passed to the view model as is.
     */
    private var isPartOfChain: Boolean? = null

    private lateinit var teamAdapter: TeamToAddAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        // The containsKey check keeps "absent" (null) separate from false, because getBoolean
        // returns false for a missing key.
        if (bundle != null && bundle.containsKey("part_of_chain")) {
            isPartOfChain = bundle.getBoolean("part_of_chain")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTeamPickerAllTeamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda reads isPartOfChain at the moment of each click rather than capturing its
        // value when the adapter is built.
        teamAdapter = TeamToAddAdapter(viewModel.teamLogoLoader) { teamId, isSelected ->
            viewModel.onItemSelectionChanged(teamId, isSelected, isPartOfChain)
        }
        binding.teamPickerAllTeamsRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = teamAdapter
        }
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed; the
        // mapping runs for each emitted state.
        viewModel.state.map { TeamPickerAllUiMapper.map(it) }.observe(viewLifecycleOwner) {
            updateUiData(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared to release the view; binding throws if used after this point.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Data is reloaded on every start, and the adapter's diffing leaves unchanged rows in
        // place.
        viewModel.loadData()
    }

    private fun updateUiData(it: TeamPickerAllUiModel) {
        teamAdapter.updateData(it.teams)
    }
}
