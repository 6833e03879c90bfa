/*
 * Runs the account-recovery screen: it reads an email, passes button and link taps to
 * AccountRecoveryViewModel, and renders what the view model emits. Two coroutines collect the view
 * model's contentState and navigationEvent flows, map them through AccountRecoveryUiMapper and
 * AccountRecoveryNavigationMapper, and hand the results to updateContent and navigate. The view
 * binding exists only between onCreateView and onDestroyView. viewModel.onCreated runs once both
 * collectors are launched, and onResumed runs on every resume.
 */
package com.dalrira.milb.ui.settings.accountrecovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.dalrira.milb.R
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.databinding.FragmentAccountRecoveryBinding
import com.dalrira.milb.ui.components.TextViewAlignment
import com.dalrira.milb.ui.components.TextViewClickablePart
import com.dalrira.milb.ui.components.TextViewContentsFormatter
import com.dalrira.milb.ui.settings.accountrecovery.data.AccountRecoveryNavigationMapper
import com.dalrira.milb.ui.settings.accountrecovery.data.AccountRecoveryNavigationModel
import com.dalrira.milb.ui.settings.accountrecovery.data.AccountRecoveryUiMapper
import com.dalrira.milb.ui.settings.accountrecovery.data.AccountRecoveryUiModel
import com.dalrira.milb.utility.createBrowserIntent
import com.dalrira.milb.utility.hideKeyboard
import com.dalrira.milb.utility.safeNavigateToDestination
import com.dalrira.milb.utility.safeNavigateUp
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AccountRecoveryFragment : BaseScreenFragment() {
    private val viewModel: AccountRecoveryViewModel by viewModels()

    // region Private Properties

    private var _binding: FragmentAccountRecoveryBinding? = null
    /**
     * Non-null accessor for the binding; it throws if used before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    // region Public Methods

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountRecoveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.accountRecoveryBackButton.setOnClickListener {
            viewModel.onBack()
        }

        binding.accountRecoveryNextButton.setOnClickListener {
            // The email is read only at tap time, so the view model sees the field's contents as
            // they are when Next is pressed.
            val email = binding.accountRecoveryEmailInput.value
            viewModel.onNext(email)
        }

        // Only the substring matching the clickable text reacts to taps, and it reports them to
        // the view model rather than acting here.
        TextViewContentsFormatter.formatText(
            binding.accountRecoveryHelpMessage,
            wholeText = getString(R.string.account_recovery_help_message_text),
            clickableParts = listOf(
                TextViewClickablePart(
                    text = getString(R.string.account_recovery_help_message_clickable_text),
                    onClick = {
                        viewModel.onHelpClicked()
                    })
            ),
            alignment = TextViewAlignment.CENTER
        )

        // Two clickable parts share one message, each routed to its own view-model callback.
        TextViewContentsFormatter.formatText(
            binding.accountRecoveryTermsPrivacyMessage,
            wholeText = getString(R.string.account_recovery_terms_privacy_text),
            clickableParts = listOf(
                TextViewClickablePart(
                    text = getString(R.string.account_recovery_terms_of_use_clickable_text),
                    onClick = {
                        viewModel.onTermsOfUseClicked()
                    }),
                TextViewClickablePart(
                    text = getString(R.string.account_recovery_privacy_clickable_text),
                    onClick = {
                        viewModel.onPrivacyClicked()
                    })
            ),
            alignment = TextViewAlignment.CENTER
        )

        // Built here because the mapper needs a context; requireContext throws if the fragment is
        // not attached.
        val mapper = AccountRecoveryUiMapper(context = requireContext())

        lifecycleScope.launch {
            viewModel.contentState
                .map { data -> mapper.map(data) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { data -> updateContent(data) }
        }

        lifecycleScope.launch {
            viewModel.navigationEvent
                .map(AccountRecoveryNavigationMapper::map)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { destination -> navigate(destination) }
        }

        viewModel.onCreated()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; any later use of binding throws.
        _binding = null
    }

    // region Internal Methods

    internal fun updateContent(data: AccountRecoveryUiModel) {
        with(binding) {
            accountRecoveryTitle.text = data.title
            accountRecoveryDescription.text = data.description

            // Keyboard and focus flags are applied on every emission, so a state that keeps them
            // true repeats the action each time it is emitted.
            if (data.hideKeyboard) {
                root.hideKeyboard()
            }

            if (data.clearEmailFocus) {
                accountRecoveryEmailInput.clearFocus()
            }

            // The input's error and the general error are set on every update, so the screen
            // always mirrors the latest state.
            accountRecoveryEmailInput.setError(data.emailErrorMessage)

            accountRecoveryErrorMessage.setText(data.generalErrorMessage)
            // Visibility follows showGeneralErrorMessage alone, independent of whether
            // generalErrorMessage has text.
            accountRecoveryErrorMessage.visibility = if (data.showGeneralErrorMessage) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    internal fun navigate(destination: AccountRecoveryNavigationModel) {
        // The first true flag wins: back, then recovery choice, then browser. For example,
        // navigateBack and openInBrowser both true only navigates up. If no flag is true, nothing
        // happens.
        when {
            destination.navigateBack -> safeNavigateUp(requireView())
            destination.navigateToRecoveryChoice -> {
                // The entered email is passed as the navigation argument to the recovery-choice
                // destination.
                val directions = AccountRecoveryFragmentDirections.goToRecoveryChoice(destination.email)
                safeNavigateToDestination(directions, requireView())
            }
            destination.openInBrowser -> {
                // Opens destination.url outside the app via an intent built by
                // createBrowserIntent.
                startActivity(createBrowserIntent(destination.url))
            }
        }
    }
}
