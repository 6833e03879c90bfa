/*
 * Shows a feature promotion screen whose buttons pass clicks to PromoteFeatureViewModel. The view
 * model emits states that a PromoteFeatureUiMapper turns into display models. Each model refreshes
 * the image, title and message, and its navigation flags pick at most one destination. The view
 * model is loaded with the continueTo argument only after the observer is registered.
 */
package com.dalrira.milb.ui.promotefeature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.databinding.FragmentPromoteFeatureBinding
import com.dalrira.milb.ui.promotefeature.data.PromoteFeatureUiMapper
import com.dalrira.milb.ui.promotefeature.data.PromoteFeatureUiModel
import com.dalrira.milb.utility.safeNavigateToDestination

class PromoteFeatureFragment : BaseScreenFragment() {

    private var _binding: FragmentPromoteFeatureBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so use it only while the view
     * exists.
     */
    private val binding: FragmentPromoteFeatureBinding get() = _binding!!

    private val viewModel: PromoteFeatureViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPromoteFeatureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.promoteFeatureCloseButton.setOnClickListener {
            viewModel.dismiss()
        }
        binding.promoteFeatureGetStartedButton.setOnClickListener {
            viewModel.showGetStarted()
        }
        binding.promoteFeatureLearnMoreButton.setOnClickListener {
            viewModel.showLearnMore()
        }

        val mapper = PromoteFeatureUiMapper(requireContext())
        val data = viewModel.state.map { mapper.map(it) }
        data.observe(viewLifecycleOwner) { model ->
            updateContent(model)
        }
        // Without arguments the view model falls back to its default, ONBOARDING, and load also
        // resets the state to Default.
        viewModel.load(arguments?.let { PromoteFeatureFragmentArgs.fromBundle(it).continueTo })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    private fun updateContent(data: PromoteFeatureUiModel) {
        binding.promoteFeatureImage.setImageResource(data.imageRes)
        binding.promoteFeatureTitle.text = data.title
        binding.promoteFeatureMessage.text = data.message

        // The flags are checked in the order learn more, welcome flow, home. If several were set
        // only the first navigates, and nothing navigates when all are false.
        if (data.navigateToLearnMore) {
            PromoteFeatureFragmentDirections.goToWebview(data.learnMoreUrl).safeNavigateToDestination(
                requireView()
            )
        } else if (data.navigateToWelcomeFlow) {
            PromoteFeatureFragmentDirections.goToWelcomeFlow().safeNavigateToDestination(
                requireView()
            )
        } else if (data.navigateToHomeScreen) {
            PromoteFeatureFragmentDirections.goToHomeScreen().safeNavigateToDestination(
                requireView()
            )
        }
    }
}
