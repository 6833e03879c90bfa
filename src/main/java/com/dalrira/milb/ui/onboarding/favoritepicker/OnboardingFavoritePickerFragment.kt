/*
 * Hosts the onboarding step where the user picks among the listed teams, showing them in a
 * vertical RecyclerView and passing taps and the next button to the view model. The view model's
 * state LiveData is mapped through OnboardingFavoritePickerUiMapper into a UI model. updateData
 * pushes that model into the adapter and uses it to switch between the list and an empty-state
 * message. Data is requested again at every onStart, and the view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.dalrira.milb.ui.onboarding.favoritepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.app.fragment.BaseChildFragment
import com.dalrira.milb.databinding.FragmentOnboardingFavoritePickerBinding
import com.dalrira.milb.ui.onboarding.favoritepicker.data.OnboardingFavoritePickerUiMapper
import com.dalrira.milb.ui.onboarding.favoritepicker.data.OnboardingFavoritePickerUiModel

class OnboardingFavoritePickerFragment : BaseChildFragment() {
    private val viewModel: OnboardingFavoritePickerViewModel by viewModels()
    private var _binding: FragmentOnboardingFavoritePickerBinding? = null
    /**
     * Throws if it is read outside the view's lifetime, when _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var pickerAdapter: OnboardingFavoritePickerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingFavoritePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The adapter must exist before the observer below is registered, because updateData
            // reads the lateinit pickerAdapter and would throw without it.
            pickerAdapter =
                OnboardingFavoritePickerAdapter(
                    viewModel.teamLogoLoader,
                    viewModel::onItemSelectionChanged
                )

            onboardingFavoritePickerTeamsRecycler.apply {
                layoutManager = LinearLayoutManager(this@OnboardingFavoritePickerFragment.requireContext(), RecyclerView.VERTICAL, false)
                adapter = pickerAdapter
                addItemDecoration(
                    DividerItemDecoration(
                        this@OnboardingFavoritePickerFragment.requireContext(),
                        DividerItemDecoration.VERTICAL
                    )
                )
            }

            onboardingFavoritePickerTeamNextButton.setOnClickListener {
                viewModel.onNext()
            }

            // Because the observer is tied to viewLifecycleOwner, updates stop once the view is
            // destroyed, so updateData does not run after _binding is cleared.
            viewModel.state.map { OnboardingFavoritePickerUiMapper.map(it) }
                .observe(viewLifecycleOwner, ::updateData)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including a return from the background, so the list is
        // reloaded each time the fragment becomes visible.
        viewModel.loadData()
    }

    private fun updateData(onboardingFavoritePickerUiModel: OnboardingFavoritePickerUiModel) {
        binding.apply {
            pickerAdapter.updateCurrentFavorite(onboardingFavoritePickerUiModel.teams)
            // The adapter is updated even in the empty case, so an old list is cleared before the
            // recycler is hidden.
            if (onboardingFavoritePickerUiModel.showEmptyState) {
                onboardingFavoritePickerHeaderSubtitle.isGone = true
                onboardingFavoritePickerTeamsRecycler.isGone = true
                onboardingFavoritePickerRecyclerHeaderSubtitle.isGone = true
                onboardingFavoritePickerNoFollowedTeamsText.isVisible = true
            } else {
                onboardingFavoritePickerHeaderSubtitle.isVisible = true
                onboardingFavoritePickerTeamsRecycler.isVisible = true
                onboardingFavoritePickerRecyclerHeaderSubtitle.isVisible = true
                onboardingFavoritePickerNoFollowedTeamsText.isGone = true
            }
        }
    }
}
