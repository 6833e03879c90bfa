/*
 * Shows a confirmation screen whose text comes from MagicLinkConfirmationViewModel state and whose
 * user actions go back to that view model. Button clicks and clickable text spans call view model
 * handlers. The view model answers through two flows: contentState is mapped to a UI model and
 * drawn by updateContent, and navigationEvent is mapped to a navigation model and handled by
 * navigate. View access goes through a binding that exists only between onCreateView and
 * onDestroyView. The system back press is routed through the on-screen back button, so both reach
 * the same handler.
 */
package com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.dalrira.milb.R
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.databinding.FragmentMagicLinkConfirmationBinding
import com.dalrira.milb.ui.components.TextViewAlignment
import com.dalrira.milb.ui.components.TextViewClickablePart
import com.dalrira.milb.ui.components.TextViewContentsFormatter
import com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink.data.MagicLinkConfirmationNavigationMapper
import com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink.data.MagicLinkConfirmationNavigationModel
import com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink.data.MagicLinkConfirmationUiMapper
import com.dalrira.milb.ui.settings.accountrecovery.confirmation.magiclink.data.MagicLinkConfirmationUiModel
import com.dalrira.milb.utility.createBrowserIntent
import com.dalrira.milb.utility.safeNavigateToDestination
import com.dalrira.milb.utility.safeNavigateUp
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MagicLinkConfirmationFragment : BaseScreenFragment() {

    private val viewModel: MagicLinkConfirmationViewModel by viewModels()

    /**
     * Backing field for the view binding; it holds a value only from onCreateView until
     * onDestroyView, and reading binding outside that window throws a NullPointerException.
     */
    private var _binding: FragmentMagicLinkConfirmationBinding? = null
    private val binding get() = _binding!!

    //region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is enabled from the start and tied to this fragment's lifecycle. It clicks
        // the back button instead of calling the view model, so system back and the on-screen
        // button share the onBackClicked path.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.magicLinkConfirmationBackButton.performClick()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMagicLinkConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            magicLinkConfirmationBackButton.setOnClickListener { viewModel.onBackClicked() }
            // Each clickable part pairs a string resource with a view model callback; the retry
            // text is start-aligned, while the help and terms texts below are centered.
            TextViewContentsFormatter.formatText(
                magicLinkConfirmationRetry,
                getString(R.string.magic_link_confirmation_retry_message_text),
                clickableParts = listOf(
                    TextViewClickablePart(
                        getString(R.string.magic_link_confirmation_retry_message_clickable_text),
                        onClick = { viewModel.onRetryClicked() }
                    )
                ),
                alignment = TextViewAlignment.START
            )
            TextViewContentsFormatter.formatText(
                magicLinkConfirmationHelpMessage,
                getString(R.string.magic_link_confirmation_help_message_text),
                clickableParts = listOf(
                    TextViewClickablePart(
                        getString(R.string.magic_link_confirmation_help_message_clickable_text),
                        onClick = { viewModel.onHelpClicked() }
                    )
                ),
                alignment = TextViewAlignment.CENTER
            )
            // One text view holds two clickable parts, each routed to its own handler: terms of
            // use and privacy.
            TextViewContentsFormatter.formatText(
                magicLinkConfirmationTermsPrivacyMessage,
                getString(R.string.magic_link_confirmation_terms_privacy_text),
                clickableParts = listOf(
                    TextViewClickablePart(
                        getString(R.string.magic_link_confirmation_terms_of_use_clickable_text),
                        onClick = { viewModel.onTermsOfUseClicked() }
                    ),
                    TextViewClickablePart(
                        getString(R.string.magic_link_confirmation_privacy_clickable_text),
                        onClick = { viewModel.onPrivacyClicked() }
                    )
                ),
                alignment = TextViewAlignment.CENTER
            )
        }

        // The UI mapper is built once with the context, then reused for every emitted state.
        // flowWithLifecycle with CREATED keeps collecting while the view lifecycle exists and
        // stops once it is destroyed, so updateContent does not run after the binding is cleared.
        lifecycleScope.launch {
            val mapper = MagicLinkConfirmationUiMapper(requireContext())
            viewModel
                .contentState
                .map { mapper.map(it) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { updateContent(it) }
        }

        // Navigation events go through the same lifecycle gating as content, but are mapped by the
        // mapper object without a context.
        lifecycleScope.launch {
            viewModel
                .navigationEvent
                .map { MagicLinkConfirmationNavigationMapper.map(it) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { navigate(it) }
        }

        // Reads the email argument from the navigation arguments. The value is null when the
        // fragment has no arguments. It is passed to the view model only after both collectors are
        // launched.
        val token = arguments?.let { MagicLinkConfirmationFragmentArgs.fromBundle(it).email }
        viewModel.onCreated(token)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by this fragment.
        _binding = null
    }

    //endregion

    //region MVI

    internal fun updateContent(data: MagicLinkConfirmationUiModel) {
        binding.apply {
            magicLinkConfirmationTitle.setText(data.title)
            magicLinkConfirmationDescriptionItemOrder1.setText(data.descriptionIndexText1)
            magicLinkConfirmationDescriptionItemText1.setText(data.descriptionText1)
            magicLinkConfirmationDescriptionItemOrder2.setText(data.descriptionIndexText2)
            magicLinkConfirmationDescriptionItemText2.setText(data.descriptionText2)
            // GONE removes the retry text from the layout entirely rather than leaving blank
            // space.
            magicLinkConfirmationRetry.visibility = if (data.showRetry) View.VISIBLE else View.GONE
        }
    }

    internal fun navigate(destination: MagicLinkConfirmationNavigationModel) {
        // Order matters: if both flags are set, only back navigation happens. If neither is set,
        // the event is ignored.
        when {
            destination.navigateBack -> {
                requireView().safeNavigateUp()
            }

            destination.openInBrowser -> {
                // The browser intent is built from the model's url and started as a new activity
                // on top of this screen.
                startActivity(createBrowserIntent(destination.url))
            }
        }
    }

    /**
     * These helpers do nothing while no view exists, for example before onCreateView or after
     * onDestroyView; otherwise each passes its generated direction and the current view to
     * safeNavigateToDestination.
     */
    fun navigateToOnboarding() {
        view?.let {
            safeNavigateToDestination(MagicLinkConfirmationFragmentDirections.goToOnboardingFlow(), it)
        }
    }

    fun navigateToSettings() {
        view?.let {
            safeNavigateToDestination(MagicLinkConfirmationFragmentDirections.goToSettingsFlow(), it)
        }
    }

    fun navigateToEpgScreen() {
        view?.let {
            safeNavigateToDestination(MagicLinkConfirmationFragmentDirections.goToEpg(), it)
        }
    }

    fun navigateToHomeScreen() {
        view?.let {
            safeNavigateToDestination(MagicLinkConfirmationFragmentDirections.goToHomeFlow(), it)
        }
    }

    //endregion

}
