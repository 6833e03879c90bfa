/*
 * Login screen that displays state from LoginViewModel and carries out its navigation events. In
 * onViewCreated, click listeners are wired first. Then two flows, contentState and
 * navigationEvent, are each mapped through one LoginUiMapper and collected into updateContent and
 * navigate. Saved credentials are pushed into the inputs through LiveData, and finally load starts
 * the view model. The binding exists only between onCreateView and onDestroyView. Back presses are
 * turned into back-button clicks, so every exit goes through viewModel.goBack.
 */
package com.dalrira.milb.ui.authentication.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.dalrira.milb.R
import com.dalrira.milb.app.VideoSessionCallback
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.databinding.FragmentLoginBinding
import com.dalrira.milb.ui.authentication.AuthOpenFrom
import com.dalrira.milb.ui.authentication.login.data.LoginContentUiModel
import com.dalrira.milb.ui.authentication.login.data.LoginNavigationUiModel
import com.dalrira.milb.ui.authentication.login.data.LoginUiMapper
import com.dalrira.milb.ui.components.TextViewAlignment
import com.dalrira.milb.ui.components.TextViewClickablePart
import com.dalrira.milb.ui.components.TextViewContentsFormatter
import com.dalrira.milb.utility.createBrowserIntent
import com.dalrira.milb.utility.hideKeyboard
import com.dalrira.milb.utility.safeNavigateToDestination
import com.dalrira.milb.utility.safeNavigateUp
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Screen which allows user to login.
 */
class LoginFragment : BaseScreenFragment() {

    companion object {

        /**
         * Stores openFrom as a Serializable under the key "openFrom". onViewCreated reads it back
         * through LoginFragmentArgs.fromBundle, so this key must match what that reader expects.
         */
        fun newInstance(openFrom: AuthOpenFrom) = LoginFragment()
            .apply {
                arguments = Bundle().apply {
                    putSerializable("openFrom", openFrom)
                }
            }
    }

    private var _binding: FragmentLoginBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    private val binding: FragmentLoginBinding get() = _binding!!
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Back press (back gesture, devices with buttons) is handled as the back
     * button click.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Reuses the back button's click listener, so a system back press and a tap on
                    // the button take the same path.
                    binding.loginBackButton.performClick()
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()
        val mapper = LoginUiMapper()

        // Collection is bound to the view lifecycle at CREATED, so it stops once the view is
        // destroyed and updateContent never runs against a cleared binding.
        lifecycleScope.launch {
            viewModel.contentState
                .map(mapper::mapContent)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect(::updateContent)
        }
        // Same pattern for one-off navigation events: each emitted event is mapped and passed to
        // navigate.
        lifecycleScope.launch {
            viewModel.navigationEvent
                .map(mapper::mapNavigation)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collect(::navigate)
        }
        // Observed with viewLifecycleOwner, so the observer is removed together with the view and
        // each recreated view gets the credentials again.
        viewModel.prefillCredentials.observe(viewLifecycleOwner) { credentials ->
            binding.loginInputEmail.value = credentials.username
            binding.loginInputPassword.value = credentials.password
        }

        // openFrom is null when the fragment has no arguments. load runs after the collectors are
        // launched and the observer is attached.
        viewModel.load(arguments?.let { LoginFragmentArgs.fromBundle(it).openFrom }, requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a browser page opened by navigate.
        viewModel.resetState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references. Any later use of binding throws until onCreateView runs
        // again.
        _binding = null
    }

    // region Ui state
    private fun setupUi() {
        binding.loginBackButton.setOnClickListener {
            viewModel.goBack()
        }
        // Email and password are read at click time, and activity may be null if the fragment is
        // detached.
        binding.loginSubmitButton.setOnClickListener {
            viewModel.login(
                email = binding.loginInputEmail.value,
                password = binding.loginInputPassword.value,
                activityContext = activity
            )
        }

        /*------- Styling text -------*/

        // Help message
        TextViewContentsFormatter.formatText(
            textView = binding.loginHelpMessage,
            wholeText = getString(R.string.login_help_message_text),
            clickableParts = listOf(
                TextViewClickablePart(
                    text = getString(R.string.login_help_message_clickable_text),
                    onClick = viewModel::showHelp
                )
            ),
            alignment = TextViewAlignment.CENTER
        )

        // Account recovery option
        binding.loginAccountRecoveryButton.setOnClickListener {
            viewModel.showAccountRecovery()
        }

        // Terms privacy message
        TextViewContentsFormatter.formatText(
            textView = binding.loginTermsPrivacyMessage,
            wholeText = getString(R.string.login_terms_privacy_text),
            clickableParts = listOf(
                TextViewClickablePart(
                    text = getString(R.string.login_terms_of_use_clickable_text),
                    onClick = viewModel::showTermsOfUse
                ),
                TextViewClickablePart(
                    text = getString(R.string.login_privacy_clickable_text),
                    onClick = viewModel::showPrivacy
                )
            ),
            alignment = TextViewAlignment.CENTER
        )
    }

    /**
     * Applies the whole model on every emission, so visibility, loading state and error texts
     * always reflect the latest state.
     */
    private fun updateContent(data: LoginContentUiModel) {
        with(binding) {
            loginDescription.text = data.description
            loginBackButton.isVisible = data.showBackButton
            loginAccountRecoveryButton.isVisible = data.showAccountRecoveryButton
            loginHelpMessage.isVisible = data.showHelpButton
            loginSubmitButton.setLoadingEnabled(data.showLoadingIndicator)

            // Keyboard and focus flags are actions taken only when true. A false value leaves the
            // current keyboard and focus as they are.
            if (data.hideKeyboard) {
                root.hideKeyboard()
            }
            if (data.clearEmailFocus) {
                loginInputEmail.clearFocus()
            }
            if (data.clearPasswordFocus) {
                loginInputPassword.clearFocus()
            }

            loginInputEmail.setError(data.emailErrorMessage)
            loginInputPassword.setError(data.passwordErrorMessage)

            loginErrorMessage.setText(data.generalErrorMessage)
            loginErrorMessage.isVisible = data.showGeneralError
        }
    }
    // endregion

    // region Navigation & final result
    private fun navigate(data: LoginNavigationUiModel) {
        // Only the first true flag, in this order, is acted on. For example, if both navigateBack
        // and navigateToHelp are true, only navigateUp runs. If no flag is set, nothing happens.
        when {
            data.navigateBack -> requireView().safeNavigateUp()
            data.navigateToOnboarding -> {
                requireView().safeNavigateToDestination(
                    LoginFragmentDirections.goToOnboardingFlow()
                )
            }
            // Does nothing when the host activity does not implement VideoSessionCallback.
            data.navigateToVideo -> {
                (activity as? VideoSessionCallback)?.onSignInCompleted()
            }
            data.navigateToAccountRecovery -> {
                requireView().safeNavigateToDestination(
                    LoginFragmentDirections.goToAccountRecoveryFlow()
                )
            }
            // Help, privacy and terms each open their URL from the model in an external browser
            // intent.
            data.navigateToHelp -> startActivity(createBrowserIntent(data.helpURL))
            data.navigateToPrivacy -> startActivity(createBrowserIntent(data.privacyURL))
            data.navigateToTermsOfUse -> startActivity(createBrowserIntent(data.termsOfUseURL))
        }
    }
    // endregion
}
