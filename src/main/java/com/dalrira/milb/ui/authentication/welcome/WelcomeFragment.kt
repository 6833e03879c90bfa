/*
 * The welcome screen's fragment wires its buttons to the view model, then collects two flows from
 * it: content states, which are mapped and bound onto the views, and navigation events, which are
 * mapped and turned into a navigation action. Both mappings use one WelcomeUiMapper built from the
 * fragment's context. Loading starts only after both collectors are launched, and the view model
 * state is reset on every resume. The binding exists only between onCreateView and onDestroyView.
 */
package com.dalrira.milb.ui.authentication.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.dalrira.milb.R
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.databinding.FragmentWelcomeBinding
import com.dalrira.milb.ui.authentication.welcome.data.WelcomeContentUiModel
import com.dalrira.milb.ui.authentication.welcome.data.WelcomeNavigationUiModel
import com.dalrira.milb.ui.authentication.welcome.data.WelcomeUiMapper
import com.dalrira.milb.ui.components.TextViewAlignment
import com.dalrira.milb.ui.components.TextViewClickablePart
import com.dalrira.milb.ui.components.TextViewContentsFormatter
import com.dalrira.milb.utility.safeNavigateToDestination
import com.dalrira.milb.utility.safeNavigateUp
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The welcome screen.
 *
 * The optional destination argument [openFrom] is read from the fragment arguments and
 * handed to the view model when the view is created.
 *
 * @constructor Creates the fragment.
 */
class WelcomeFragment : BaseScreenFragment() {

    /** The instance of the view model. */
    private val viewModel by viewModels<WelcomeViewModel>()

    /** The binding of the view. */
    private var _binding: FragmentWelcomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view code must only run while
     * the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // connect the view with the view model
        binding.welcomeSkipButton.setOnClickListener { viewModel.skip() }
        binding.welcomeLoginButton.setOnClickListener { viewModel.openLogin() }

        val uiMapper = WelcomeUiMapper(requireContext())
        // flowWithLifecycle with CREATED keeps collecting while the view lifecycle is at least
        // CREATED, so updates stop once the view is destroyed.
        lifecycleScope.launch {
            viewModel.contentState.map { uiMapper.mapContent(it) }.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.CREATED
            ).collect { updateContent(it) }
        }

        lifecycleScope.launch {
            viewModel.navigationEvent.map { uiMapper.mapNavigation(it) }.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.CREATED
            ).collect { navigate(it) }
        }

        // With no fragment arguments, openFrom is passed as null; the collectors above are already
        // launched when loading begins.
        viewModel.loadData(openFromFlow = arguments?.let { WelcomeFragmentArgs.fromBundle(it).openFrom }, requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held; the binding accessor
        // throws from here on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the login or registration flow, so the
        // screen starts again from a reset state.
        viewModel.resetState()
    }

    /**
     * Applies the given content model to the views.
     *
     * @param ui the content to show.
     */
    private fun updateContent(ui: WelcomeContentUiModel) {
        binding.welcomeMessage.text = ui.welcomeMessage
        binding.welcomeLoginButton.text = ui.loginButtonText
        binding.welcomeDirectLoginUser.text = ui.directLoginUserText
        binding.welcomeDirectLoginButton.text = ui.directLoginButtonText
        // GONE removes hidden views from the layout instead of leaving empty space.
        binding.welcomeProgressIndicator.visibility = if (ui.showLoadingIndicator) View.VISIBLE else View.GONE
        binding.welcomeSkipButton.visibility = if (ui.showSkipButton) View.VISIBLE else View.GONE
        binding.welcomeLoginButton.visibility = if (ui.showLoginButton) View.VISIBLE else View.GONE
        binding.welcomeDirectLoginSection.visibility = if (ui.showDirectLoginSection) View.VISIBLE else View.GONE
        binding.welcomeLoginMessage.visibility = if (ui.showLoginTextMessage) View.VISIBLE else View.GONE
        binding.welcomeRegisterMessage.visibility = if (ui.showRegistrationTextMessage) View.VISIBLE else View.GONE

        // The listener is replaced on each content update, so it always uses the credentials from
        // the latest model; the activity check keeps requireActivity from throwing when the
        // fragment is detached.
        binding.welcomeDirectLoginButton.setOnClickListener {
            if (activity != null) viewModel.loginDirectly(ui.loginDirectlyWithUsername, ui.loginDirectlyWithPassword, requireActivity())
        }

        // The clickable text comes from resources, and tapping it opens the login flow, just like
        // the login button.
        TextViewContentsFormatter.formatText(
            binding.welcomeLoginMessage,
            ui.loginMessageText,
            clickableParts = listOf(
                TextViewClickablePart(
                    getString(R.string.welcome_login_message_text_clickable_text),
                    onClick = { viewModel.openLogin() }
                )
            ),
            alignment = TextViewAlignment.CENTER
        )

        TextViewContentsFormatter.formatText(
            binding.welcomeRegisterMessage,
            ui.registrationMessageText,
            clickableParts = listOf(
                TextViewClickablePart(
                    getString(R.string.welcome_register_message_clickable_text),
                    onClick = { viewModel.openRegistration() }
                )
            ),
            alignment = TextViewAlignment.CENTER
        )

        // A new dialog is built each time a content model arrives with this flag set; it cannot be
        // cancelled, so the user must choose between loading the prefill credentials and loading
        // the default screen.
        if (ui.showFailedLoginDialog) {
            AlertDialog.Builder(requireContext())
                .setMessage(ui.failedLoginDialogText)
                .setPositiveButton(ui.failedLoginPositiveButtonText) { _, _ -> viewModel.loadPrefillCredentials(requireActivity()) }
                .setNegativeButton(ui.failedLoginNegativeButtonText) { _, _ -> viewModel.loadDefaultScreen() }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Performs the navigation described by the given model.
     *
     * @param ui the navigation to perform.
     */
    private fun navigate(ui: WelcomeNavigationUiModel) {
        // Only the first true flag is acted on, checked in the order back, onboarding, login,
        // registration; for example, if navigateBack and navigateToLogin are both true, only
        // navigate up runs, and if none are true nothing happens.
        when {
            ui.navigateBack -> safeNavigateUp(requireView())
            ui.navigateToOnboarding -> safeNavigateToDestination(
                WelcomeFragmentDirections.goToOnboardingFlow(),
                requireView()
            )
            // openFrom is forwarded to the login and registration flows but not to onboarding.
            ui.navigateToLogin -> safeNavigateToDestination(
                WelcomeFragmentDirections.goToLoginFlow(ui.openFrom),
                requireView()
            )
            ui.navigateToRegistration -> safeNavigateToDestination(
                WelcomeFragmentDirections.goToRegistrationFlow(ui.openFrom),
                requireView()
            )
        }
    }
}
