/*
 * Hosts a Compose screen of social items and opens the browser when the view model asks for it.
 * Content state from the view model is turned into a UI model by SocialsUiMapper and drawn by
 * SocialsUi. Item clicks go back to viewModel.onItemClick. The view model's navigation events are
 * mapped to SocialsNavigationModel and handled by navigate. Resume and pause are forwarded to the
 * view model.
 */
package com.dalrira.milb.ui.home.socials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dalrira.milb.app.fragment.BaseChildFragment
import com.dalrira.milb.ui.home.socials.compose.SocialsUi
import com.dalrira.milb.ui.home.socials.data.SocialsNavigationMapper
import com.dalrira.milb.ui.home.socials.data.SocialsNavigationModel
import com.dalrira.milb.ui.home.socials.data.SocialsUiMapper
import com.dalrira.milb.utility.createBrowserIntent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SocialsFragment : BaseChildFragment() {
    private val viewModel by viewModels<SocialsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built once per onCreateView, so every recomposition reuses the same mapper.
        val sectionUiMapper = SocialsUiMapper(requireContext())
        return ComposeView(requireContext()).apply {
            setContent {
                // The null initial value means nothing is drawn until the first content arrives.
                // Collection pauses while the lifecycle is below STARTED, which is the default for
                // collectAsStateWithLifecycle.
                viewModel.contentState
                    .collectAsStateWithLifecycle(initialValue = null)
                    .value?.let { content ->
                        val sectionUiModel = sectionUiMapper.map(content)
                        SocialsUi.SocialsSectionView(
                            data = sectionUiModel,
                            onItemClick = viewModel::onItemClick
                        )
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine runs in the fragment's scope. flowWithLifecycle limits collection to the
        // times when the view lifecycle is at least CREATED, so events are not handled after the
        // view is destroyed.
        lifecycleScope.launch {
            viewModel.navigationEvent
                .map { event -> SocialsNavigationMapper.map(event) }
                .flowWithLifecycle(
                    lifecycle = viewLifecycleOwner.lifecycle,
                    minActiveState = Lifecycle.State.CREATED
                ).collect { navigationModel ->
                    navigate(navigationModel)
                }
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.onResumed()
    }

    override fun onPause() {
        super.onPause()

        viewModel.onPaused()
    }

    private fun navigate(destination: SocialsNavigationModel) {
        // Models without openBrowser set are dropped and trigger no action.
        if (destination.openBrowser) {
            startActivity(createBrowserIntent(destination.url))
        }
    }
}
