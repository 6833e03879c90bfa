/*
 * Shows one onboarding notifications step: an image, a title, a description and a next button that
 * can show loading. The view model's state LiveData is mapped through a context-bound UI mapper
 * and observed with the view's lifecycle, so updates stop once the view is destroyed. Taps on the
 * next button go straight to the view model's onNext.
 */
package com.dalrira.milb.ui.onboarding.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import com.dalrira.milb.app.fragment.BaseChildFragment
import com.dalrira.milb.databinding.FragmentOnboardingNotificationsBinding
import com.dalrira.milb.ui.onboarding.notifications.data.OnboardingNotificationsUiMapper
import com.dalrira.milb.ui.onboarding.notifications.data.OnboardingNotificationsUiModel

class OnboardingNotificationsFragment : BaseChildFragment() {

    private val viewModel by viewModels<OnboardingNotificationsViewModel>()

    private var _binding: FragmentOnboardingNotificationsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardingNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.onboardingNotificationsNextButton.setOnClickListener {
            viewModel.onNext()
        }

        val uiMapper = OnboardingNotificationsUiMapper(requireContext())

        viewModel.state.map { uiMapper.map(it) }
            .observe(viewLifecycleOwner) { updateUiData(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding stops the fragment from holding the destroyed view hierarchy while
        // the fragment itself lives on.
        _binding = null
    }

    private fun updateUiData(data: OnboardingNotificationsUiModel) = with(binding) {
        onboardingNotificationsContent.apply {
            setImage(data.iconRes)
            setTitle(data.title)
            setDescription(data.description)
        }

        onboardingNotificationsNextButton.setLoadingEnabled(data.isLoading)
    }
}
