/*
 * Registration screen that sends form input and clicks to RegisterViewModel and draws whatever
 * state it publishes. Two LiveData streams, state and datePickerState, pass through one
 * RegisterUiMapper, and the resulting UI models are applied to the view binding by updateContent
 * and updateDateState. Each date-state update builds a fresh date picker and stores it in
 * datePicker. Tapping the birthday field shows that picker, and confirming a date sends the value
 * back to the view model. The binding exists only between onCreateView and onDestroyView, and both
 * observers use viewLifecycleOwner so they stop updating when the view is destroyed.
 */
package com.dalrira.milb.ui.authentication.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.dalrira.milb.R
import com.dalrira.milb.app.fragment.BaseScreenFragment
import com.dalrira.milb.databinding.FragmentRegisterBinding
import com.dalrira.milb.ui.authentication.register.data.RegisterDatePickerUiModel
import com.dalrira.milb.ui.authentication.register.data.RegisterUiMapper
import com.dalrira.milb.ui.authentication.register.data.RegisterUiModel
import com.dalrira.milb.ui.components.TextViewAlignment
import com.dalrira.milb.ui.components.TextViewClickablePart
import com.dalrira.milb.ui.components.TextViewColoredPart
import com.dalrira.milb.ui.components.TextViewContentsFormatter
import com.dalrira.milb.utility.createBrowserIntent
import com.dalrira.milb.utility.hideKeyboard
import com.dalrira.milb.utility.safeNavigateToDestination
import com.dalrira.milb.utility.safeNavigateUp

class RegisterFragment : BaseScreenFragment() {
    private var _binding: FragmentRegisterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding: FragmentRegisterBinding
        get() = _binding!!

    private val viewModel: RegisterViewModel by viewModels()

    /**
     * Stays null until the first date state arrives, so tapping the birthday field before then
     * does nothing.
     */
    private var datePicker: MaterialDatePicker<Long>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered against the fragment lifecycle and forwarded to the back button, so system
        // back and on-screen back both end in viewModel.goBack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                binding.registerBackButton.performClick()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            registerBackButton.setOnClickListener {
                viewModel.goBack()
            }

            // Field values and the opt-in checkbox are read at click time, so the view model gets
            // whatever is on screen at that moment.
            registerSubmitButton.setOnClickListener {
                viewModel.trackRegisterButtonClickAction()
                viewModel.register(
                    email = registerInputEmail.value,
                    password = registerInputPassword.value,
                    confirmedPassword = registerInputPasswordConfirm.value,
                    birthday = registerInputBirthday.value,
                    optIn = registerNewsletterAndPromotions.isChecked,
                    activityContext = requireActivity()
                )
            }

            registerInputBirthday.setOnClickListener {
                datePicker?.let {
                    // Showing a dialog fragment that is already added throws, so fast repeated
                    // taps must not call show twice.
                    if (!it.isAdded) {
                        it.show(childFragmentManager, REGISTER_DATE_PICKER_TAG)
                    }
                }
            }

            setEmailDisclaimerContent()
        }

        // One mapper instance serves both streams.
        RegisterUiMapper(requireContext()).let {
            viewModel.datePickerState.map(it::mapDatePickerData).observe(viewLifecycleOwner) { registerDatePickerUiModel ->
                updateDateState(registerDatePickerUiModel)
            }
            viewModel.state.map(it::map).observe(viewLifecycleOwner) { registerUiModel ->
                updateContent(registerUiModel)
            }
        }

        // Passes null when the fragment was opened without arguments; otherwise passes openFrom
        // from the navigation args.
        viewModel.load(
            arguments?.let { RegisterFragmentArgs.fromBundle(it).openFrom }
        )

        viewModel.trackState()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from the browser opened for the terms or
        // privacy page.
        viewModel.resetState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is released here to avoid holding
        // destroyed views.
        _binding = null
    }

    private fun updateContent(state: RegisterUiModel) {
        with(binding) {
            registerTitle.text = state.title
            registerDescription.text = state.description
            registerSubmitButton.setLoadingEnabled(state.showLoadingIndicator)
            if (state.hideKeyboard) {
                root.hideKeyboard()
            }

            if (state.clearFocus) {
                registerInputEmail.clearFocus()
                registerInputPassword.clearFocus()
                registerInputPasswordConfirm.clearFocus()
                registerInputBirthday.clearFocus()
            }

            registerErrorMessage.visibility = if (state.showGeneralError) View.VISIBLE else View.GONE
            // The text is set even when the message is hidden.
            registerErrorMessage.setText(state.generalErrorMessage)

            registerInputEmail.setError(state.emailErrorMessage)
            registerInputPassword.setError(state.passwordErrorMessage)
            registerInputPasswordConfirm.setError(state.passwordConfirmErrorMessage)
            updatePasswordErrorSuggestions(state.passwordColoredParts, state.passwordIcons)
        }

        when {
            // Leaves the whole flow: pops this screen and the one below it
            state.navigateBackFromFlow -> {
                safeNavigateUp(requireView())
                safeNavigateUp(requireView())
            }
            // The branches are checked in order, so only the first true flag navigates. For
            // example, if navigateBackFromFlow and navigateBack are both set, the screen pops
            // twice, not three times. If no flag is set, nothing happens.
            state.navigateBack -> safeNavigateUp(requireView())
            state.navigateToOnboarding -> RegisterFragmentDirections.goToOnboardingFlow()
                .safeNavigateToDestination(requireView())
            state.navigateToPrivacy -> startActivity(createBrowserIntent(state.privacyURL))
            state.navigateToTerms -> startActivity(createBrowserIntent(state.termsURL))
        }
    }

    private fun updatePasswordErrorSuggestions(
        passwordColoredParts: List<TextViewColoredPart>,
        passwordIcons: List<Int>
    ) {
        // Rebuilt on every state update, so the icons and coloured parts in the password field's
        // hint always match the latest check.
        TextViewContentsFormatter.formatText(
            binding.registerInputPassword.getDescriptionTextView(),
            getString(R.string.register_password_suggestions_text),
            passwordIcons,
            passwordColoredParts,
            alignment = TextViewAlignment.START
        )
    }

    private fun updateDateState(state: RegisterDatePickerUiModel) {
        // The picker's range runs from the lower to the upper bound, and the validator also blocks
        // any day after the upper bound.
        val constraintsBuilder =
            CalendarConstraints.Builder()
                .setStart(state.datePickerLowerBound)
                .setEnd(state.datePickerUpperBound)
                .setOpenAt(state.openAt)
                .setValidator(DateValidatorPointBackward.before(state.datePickerUpperBound))

        val builder = MaterialDatePicker.Builder.datePicker()
            .setTitleText(state.titleResId)
        builder.setCalendarConstraints(constraintsBuilder.build())

        val selection = state.selectedDate

        builder.setSelection(selection)

        // Each call replaces the previous picker. The positive button sends the selected value, a
        // Long, to the view model, which later publishes a new date state.
        val newDatePickerInstance = builder.build().also {
            it.addOnPositiveButtonClickListener { selectedDate ->
                viewModel.setSelectedDateValue(selectedDate)
            }
        }

        datePicker = newDatePickerInstance

        // The field shows the mapper's formatted date, not the raw selection.
        binding.registerInputBirthday.value = state.textFieldFormattedDate
    }

    private fun FragmentRegisterBinding.setEmailDisclaimerContent() {
        val emailDisclaimer: String = getString(R.string.register_message_text)

        val clickableText1 = getString(R.string.register_message_clickable_text_terms)
        val clickableText2 = getString(R.string.register_message_clickable_text_privacy)

        // The two clickable parts only notify the view model. The browser is opened later, in
        // updateContent, when the state sets navigateToTerms or navigateToPrivacy.
        TextViewContentsFormatter.formatText(
            registerAcknowledgementMessage,
            emailDisclaimer,
            clickableParts = listOf(
                TextViewClickablePart(text = clickableText1, onClick = {
                    viewModel.showTerms()
                }),
                TextViewClickablePart(text = clickableText2, onClick = {
                    viewModel.showPrivacy()
                })
            ),
            alignment = TextViewAlignment.START
        )
    }

    companion object {
        /**
         * Used to find the picker in childFragmentManager.
         */
        private const val REGISTER_DATE_PICKER_TAG = "RegisterDatePicker"
    }
}
