/*
 * Shows the about screen as Compose content inside a fragment view. onCreateView sets up the
 * mapper and a ComposeView, and passes the UI the view model's content flow mapped into UI models.
 * onViewCreated then starts collecting navigation events, which also go through the mapper, so
 * mapper must already be set when it runs. Back presses go to the view model, which emits
 * navigation events that navigate turns into an up navigation.
 */
package com.dalrira.milb.ui.settings.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.ui.settings.about.compose.AboutUI
import com.dalrira.milb.ui.settings.about.data.AboutNavigationUiModel
import com.dalrira.milb.ui.settings.about.data.AboutUiMapper
import com.dalrira.milb.utility.safeNavigateUp
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AboutFragment : BaseScreenFragment() {
    private val viewModel: AboutViewModel by viewModels()

    /**
     * Assigned in onCreateView, and assigned again each time the view is recreated; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mapper: AboutUiMapper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        mapper = AboutUiMapper(requireContext())
        // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
        // content follows the fragment's view rather than window attachment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            AboutUI.ContentView(
                contentState = viewModel.contentState.map { mapper.mapContent(it) },
                onBack = { viewModel.onBack() },
                onBuildNumberLongClick = { message ->
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigation events
        lifecycleScope.launch {
            // Collection pauses whenever the view lifecycle is below CREATED and resumes when it
            // returns.
            viewModel.navigationEvent
                .map { mapper.mapNavigation(it) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect(::navigate)
        }

        // Runs on every view creation, so a recreated view loads its data again.
        viewModel.loadData()
    }

    private fun navigate(direction: AboutNavigationUiModel) {
        // Only the navigateBack flag is acted on; if the view is already gone, view? skips
        // navigation.
        if (direction.navigateBack) {
            view?.safeNavigateUp()
        }
    }
}
