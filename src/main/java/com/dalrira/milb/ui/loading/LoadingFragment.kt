/*
 * Hosts the splash view. Content states and navigation events of the view model are mapped through
 * LoadingUiMapper into LoadingUiModel and applied to the views or to navigation while the view
 * lifecycle is at least CREATED. load starts the work once both collectors are launched, and the
 * view's resume, pause and destroy are passed on to the ad calls for the ad container.
 */
package com.dalrira.milb.ui.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.dalrira.milb.app.activity.MainActivity
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.databinding.FragmentLoadingBinding
import com.dalrira.milb.ui.loading.data.LoadingUiMapper
import com.dalrira.milb.ui.loading.data.LoadingUiModel
import com.dalrira.milb.utility.safeNavigateToDestination
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The loading (splash) screen, the start destination of the navigation graph. It shows the logo
 * and a progress indicator, or a banner ad while remote config, user and profile data load, then
 * follows the view model to the promote-feature modal, the welcome flow or the home screen.
 */
class LoadingFragment : BaseScreenFragment() {

    private val viewModel by viewModels<LoadingViewModel>()

    private var _binding: FragmentLoadingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // CREATED instead of STARTED keeps updates arriving while the screen is stopped;
            // collection ends when the view is destroyed.
            viewModel.contentState.map { LoadingUiMapper.mapState(it) }.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.CREATED
            ).collect { updateContent(it) }
        }

        lifecycleScope.launch {
            viewModel.navigationEvent.map { LoadingUiMapper.mapEvent(it) }.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.CREATED
            ).collect { navigate(it) }
        }

        // Runs on every view creation, after both collectors are set up.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeAds(binding.loadingAdContainer)
    }

    override fun onPause() {
        viewModel.pauseAds(binding.loadingAdContainer)
        super.onPause()
    }

    override fun onDestroyView() {
        // Ads are destroyed before the binding is cleared, because destroyAds still needs the
        // container view.
        viewModel.destroyAds(binding.loadingAdContainer)
        super.onDestroyView()
        _binding = null
    }

    private fun updateContent(ui: LoadingUiModel) {
        binding.loadingProgressIndicator.visibility = if (ui.showLoadingIndicator) View.VISIBLE else View.GONE
        binding.loadingAdContainer.visibility = if (ui.showAdContainer) View.VISIBLE else View.GONE
        // The display timer starts only once the ad has been shown or has failed.
        if (ui.requestAd) {
            // MainActivity supplies the screen width for the ad; under any other host activity the
            // width is null.
            viewModel.showAd(binding.loadingAdContainer, (activity as? MainActivity)?.getScreenWidth())
        }
    }

    private fun navigate(ui: LoadingUiModel) {
        // Only the first true flag acts, in this order: load teams, promote feature, welcome flow,
        // home. When none is set, nothing happens.
        when {
            ui.loadTeams -> (activity as? MainActivity)?.loadTeams()
            ui.navigateToPromoteFeature -> LoadingFragmentDirections
                .goToPromoteFeatureFlow(ui.promoteFeatureContinueTo)
                .safeNavigateToDestination(requireView())
            ui.navigateToWelcomeFlow -> LoadingFragmentDirections.goToWelcomeFlow()
                .safeNavigateToDestination(requireView())
            ui.navigateToHomeScreen -> LoadingFragmentDirections.goToHomeScreen()
                .safeNavigateToDestination(requireView())
        }
    }
}
