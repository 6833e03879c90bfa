/*
 * Shows the confirmation screen that follows a password reset and forwards every user action to
 * ResetPasswordConfirmationViewModel instead of acting on it directly. onViewCreated wires the
 * back button and two formatted messages with tappable phrases to view model callbacks, then
 * starts two collectors. One maps contentState through ResetPasswordConfirmationUiMapper into the
 * title and description. The other maps navigationEvent into a navigation model that either
 * navigates up or opens a browser. The view binding is shared state that exists only from
 * onCreateView until onDestroyView.
 */
package com.dalrira.milb.ui.settings.accountrecovery.confirmation.resetpassword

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
import com.dalrira.milb.databinding.FragmentResetPasswordConfirmationBinding
import com.dalrira.milb.ui.components.TextViewAlignment
import com.dalrira.milb.ui.components.TextViewClickablePart
import com.dalrira.milb.ui.components.TextViewContentsFormatter
import com.dalrira.milb.ui.settings.accountrecovery.confirmation.resetpassword.data.ResetPasswordConfirmationNavigationMapper
import com.dalrira.milb.ui.settings.accountrecovery.confirmation.resetpassword.data.ResetPasswordConfirmationNavigationModel
import com.dalrira.milb.ui.settings.accountrecovery.confirmation.resetpassword.data.ResetPasswordConfirmationUiMapper
import com.dalrira.milb.ui.settings.accountrecovery.confirmation.resetpassword.data.ResetPasswordConfirmationUiModel
import com.dalrira.milb.utility.createBrowserIntent
import com.dalrira.milb.utility.safeNavigateUp
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ResetPasswordConfirmationFragment : BaseScreenFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws if it
     * is read outside that window.
     */
    private var _binding: FragmentResetPasswordConfirmationBinding? = null
    private val binding get() = _binding!!
    private val viewModel: ResetPasswordConfirmationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentResetPasswordConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.resetPasswordConfirmationBackButton.setOnClickListener { viewModel.goBack() }
        // The tap is passed to the view model rather than handled here, so its outcome comes back
        // through the view model's flows.
        TextViewContentsFormatter.formatText(
            textView = binding.resetPasswordConfirmationHelpMessage,
            wholeText = getString(R.string.reset_password_confirmation_help_message_text),
            clickableParts = listOf(
                TextViewClickablePart(
                    text = getString(R.string.reset_password_confirmation_help_message_clickable_text),
                    onClick = { viewModel.onHelpClicked() }
                )
            ),
            alignment = TextViewAlignment.CENTER
        )
        // One text carries two tappable phrases, each tied to its own view model callback.
        TextViewContentsFormatter.formatText(
            textView = binding.resetPasswordConfirmationTermsPrivacyMessage,
            wholeText = getString(R.string.reset_password_confirmation_terms_privacy_text),
            clickableParts = listOf(
                TextViewClickablePart(
                    text = getString(R.string.reset_password_confirmation_terms_of_use_clickable_text),
                    onClick = { viewModel.onTermsOfUseClicked() }
                ),
                TextViewClickablePart(
                    text = getString(R.string.reset_password_confirmation_privacy_clickable_text),
                    onClick = { viewModel.onPrivacyClicked() }
                ),
            ),
            alignment = TextViewAlignment.CENTER
        )

        // flowWithLifecycle collects only while the view lifecycle is at least CREATED, so
        // updateContent never reaches the binding after onDestroyView has cleared it. The mapper
        // is built once per collection and uses the fragment's context.
        lifecycleScope.launch {
            val mapper = ResetPasswordConfirmationUiMapper(requireContext())
            viewModel.contentState
                .map { mapper.map(it) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { contentState -> updateContent(contentState) }
        }

        // Uses the same lifecycle gate as the content collector, so a destination is acted on only
        // while the view exists.
        lifecycleScope.launch {
            viewModel.navigationEvent
                .map { ResetPasswordConfirmationNavigationMapper.map(it) }
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { destination -> navigate(destination) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a browser that navigate opened.
        viewModel.onResumed()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the reference so the fragment does not keep destroyed views alive while it sits on
        // the back stack.
        _binding = null
    }

    private fun updateContent(data: ResetPasswordConfirmationUiModel) {
        binding.run {
            resetPasswordConfirmationTitle.text = data.title
            resetPasswordConfirmationDescription.text = data.description
        }
    }

    private fun navigate(destination: ResetPasswordConfirmationNavigationModel) {
        // navigateBack is checked first, so if both flags are true only navigate-up runs. If
        // neither flag is set, nothing happens.
        when {
            destination.navigateBack -> requireView().safeNavigateUp()
            destination.openInBrowser -> startActivity(createBrowserIntent(destination.url))
        }
    }
}
