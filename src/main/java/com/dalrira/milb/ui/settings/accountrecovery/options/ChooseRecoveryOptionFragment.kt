/*
 * Shows an account recovery screen with two actions, sending a magic link or resetting the
 * password, plus help, terms of use and privacy links, and passes every click to the view model.
 * The view model's content state is mapped to a UI model and drawn into the bound views. Its
 * navigation events are mapped to a navigation model and carried out once the view is started.
 * After both collectors are launched, the view model gets the optional email argument, and it is
 * also told of every resume.
 */
package com.dalrira.milb.ui.settings.accountrecovery.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.dalrira.milb.R
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.databinding.FragmentChooseRecoveryOptionBinding
import com.dalrira.milb.ui.components.TextViewAlignment
import com.dalrira.milb.ui.components.TextViewClickablePart
import com.dalrira.milb.ui.components.TextViewContentsFormatter
import com.dalrira.milb.ui.settings.accountrecovery.options.data.ChooseRecoveryOptionNavigationMapper
import com.dalrira.milb.ui.settings.accountrecovery.options.data.ChooseRecoveryOptionNavigationModel
import com.dalrira.milb.ui.settings.accountrecovery.options.data.ChooseRecoveryOptionUiMapper
import com.dalrira.milb.ui.settings.accountrecovery.options.data.ChooseRecoveryOptionUiModel
import com.dalrira.milb.utility.createBrowserIntent
import com.dalrira.milb.utility.safeNavigateToDestination
import com.dalrira.milb.utility.safeNavigateUp
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ChooseRecoveryOptionFragment : BaseScreenFragment() {

    private var _binding: FragmentChooseRecoveryOptionBinding? = null
    /**
     * The `!!` throws if this is read before onCreateView or after onDestroyView, so it may only
     * be used while the view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: ChooseRecoveryOptionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentChooseRecoveryOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.chooseRecoveryOptionBackButton.setOnClickListener { viewModel.onBackClicked() }

        binding.chooseRecoveryOptionSendMagicLinkButton.setOnClickListener { viewModel.onSendMagicLinkClicked() }
        binding.chooseRecoveryOptionResetPasswordButton.setOnClickListener { viewModel.onResetPasswordClicked() }

        // The help text gets one clickable part whose click goes to onHelpClicked, and the text is
        // centred.
        TextViewContentsFormatter.formatText(
            textView = binding.chooseRecoveryOptionHelpMessage,
            wholeText = getString(R.string.choose_recovery_option_help_message_text),
            clickableParts = listOf(
                TextViewClickablePart(
                    text = getString(R.string.choose_recovery_option_help_message_clickable_text),
                    onClick = { viewModel.onHelpClicked() }
                )
            ),
            alignment = TextViewAlignment.CENTER
        )
        // A single text carries two clickable parts, and each has its own view model handler.
        TextViewContentsFormatter.formatText(
            textView = binding.chooseRecoveryOptionTermsPrivacyMessage,
            wholeText = getString(R.string.choose_recovery_option_terms_privacy_text),
            clickableParts = listOf(
                TextViewClickablePart(
                    text = getString(R.string.choose_recovery_option_terms_of_use_clickable_text),
                    onClick = { viewModel.onTermsOfUseClicked() }
                ),
                TextViewClickablePart(
                    text = getString(R.string.choose_recovery_option_privacy_clickable_text),
                    onClick = { viewModel.onPrivacyClicked() }
                ),
            ),
            alignment = TextViewAlignment.CENTER
        )

        // Created once per view and reused for every state emission collected below.
        val uiMapper = ChooseRecoveryOptionUiMapper(context = requireContext())

        // lifecycleScope follows the fragment, but flowWithLifecycle follows the view lifecycle.
        // Collection therefore ends when the view is destroyed, and updateContent never runs
        // against a cleared binding.
        lifecycleScope.launch {
            viewModel.contentState
                .map(uiMapper::map)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect(::updateContent)
        }

        // An event that arrives while the screen is stopped waits until it starts again, since a
        // navigation after the state is saved is ignored.
        lifecycleScope.launch {
            // Events are handled one at a time: collect takes no new event until withStarted has
            // run navigate for the current one.
            viewModel.navigationEvent
                .map(ChooseRecoveryOptionNavigationMapper::map)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { viewLifecycleOwner.withStarted { navigate(it) } }
        }

        // When there are no arguments, onCreated receives null instead of an email.
        viewModel.onCreated(arguments?.let { ChooseRecoveryOptionFragmentArgs.fromBundle(it).email })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from an activity started by navigate, such as
        // the browser.
        viewModel.onResumed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the destroyed view hierarchy, and any later use of binding throws.
        _binding = null
    }

    /**
     * Every field of the model is applied each time, so the screen shows only the latest state.
     */
    private fun updateContent(data: ChooseRecoveryOptionUiModel) {
        binding.chooseRecoveryOptionTitle.text = data.title
        binding.chooseRecoveryOptionDescription.text = data.description
        binding.chooseRecoveryOptionSendMagicLinkButton.run {
            setLoadingEnabled(data.isMagicLinkButtonLoading)
            setBlocked(data.isMagicLinkButtonBlocked)
        }
        binding.chooseRecoveryOptionResetPasswordButton.run {
            setLoadingEnabled(data.isResetPasswordButtonLoading)
            setBlocked(data.isResetPasswordButtonBlocked)
        }
        binding.chooseRecoveryOptionErrorMessage.run {
            visibility = if (data.isErrorMessageVisible) View.VISIBLE else View.GONE
            // The text is set even when the message is hidden, so it is already in place once it
            // becomes visible.
            setText(data.errorMessageText)
        }
    }

    private fun navigate(destination: ChooseRecoveryOptionNavigationModel) {
        // The first true flag wins, checked as back, magic link, reset password, then browser. For
        // example, if navigateBack and openInBrowser are both true, only navigate up happens. If
        // no flag is true, nothing happens.
        when {
            destination.navigateBack -> {
                requireView().safeNavigateUp()
            }
            destination.navigateToConfirmationForMagicLink -> {
                // Only the magic link confirmation receives the email, while the reset password
                // confirmation takes no argument.
                ChooseRecoveryOptionFragmentDirections.goToMagicLinkConfirmation(
                    destination.email
                ).safeNavigateToDestination(requireView())
            }
            destination.navigateToConfirmationForResetPassword -> {
                ChooseRecoveryOptionFragmentDirections.goToResetPasswordConfirmation()
                    .safeNavigateToDestination(requireView())
            }
            destination.openInBrowser -> {
                // Leaves the app for the url carried by the navigation model.
                startActivity(createBrowserIntent(url = destination.url))
            }
        }
    }
}
