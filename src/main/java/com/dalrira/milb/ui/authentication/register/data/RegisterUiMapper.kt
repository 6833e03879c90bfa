/*
 * Turns register view model states into complete RegisterUiModel snapshots for the screen, and
 * date picker state into a RegisterDatePickerUiModel. map dispatches on State with an exhaustive
 * when, and each branch builds a whole model from scratch, so nothing carries over between calls:
 * error texts, password hints and navigation flags reset unless the new state sets them. Each
 * navigation state raises exactly one navigate flag and, for privacy and terms, fills the URL that
 * state carries. Title, subtitle and hint strings are read again on every call rather than cached,
 * through config values and the held Context.
 */
package com.dalrira.milb.ui.authentication.register.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.R.drawable.ic_text_check
import com.dalrira.milb.R.drawable.ic_text_cross
import com.dalrira.milb.data.config.ConfigValue.REGISTRATION_SCREEN_SUBTITLE
import com.dalrira.milb.data.config.ConfigValue.REGISTRATION_SCREEN_TITLE
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.DatePickerState
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.PasswordError
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.PasswordError.CONTAINS_SPECIAL
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.PasswordError.LENGTH
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.PasswordError.NO_LOWERCASE
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.PasswordError.NO_NUMBER
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.PasswordError.NO_UPPERCASE
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.State
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.State.Default
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.State.Failure
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.State.Loading
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.State.NavigateBack
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.State.NavigateBackFromFlow
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.State.NavigateToOnboarding
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.State.NavigateToPrivacy
import com.dalrira.milb.ui.authentication.register.RegisterViewModel.State.NavigateToTerms
import com.dalrira.milb.ui.components.TextViewColoredPart
import com.dalrira.milb.utility.formatDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The Context is used only to resolve the password hint strings.
 */
class RegisterUiMapper(
        private val context: Context
) {

    /**
     * Because the when is used as an expression with no else branch, it must cover every State
     * subtype, so adding a state will not compile until a branch and builder are added here.
     * Example: NavigateToTerms carrying url u yields navigateToTerms true, termsURL u, and every
     * other flag false.
     */
    fun map(state: State) = when (state) {
        is Default -> prepareDefaultData()
        is Loading -> prepareLoadingData()
        is NavigateBackFromFlow -> prepareNavigateBackFromFlowData()
        is NavigateBack -> prepareNavigateBackData()
        is NavigateToOnboarding -> prepareNavigateToOnboardingData()
        is NavigateToPrivacy -> prepareNavigateToPrivacyData(state)
        is NavigateToTerms -> prepareNavigateToTermsData(state)
        is Failure -> prepareFailStateData(state)
    }

    /**
     * The bounds and openAt pass through unchanged in epoch milliseconds; only selectedDate is
     * converted, via its instant, to epoch millis so that all four picker values share one unit.
     */
    fun mapDatePickerData(state: DatePickerState) = RegisterDatePickerUiModel(
            titleResId = getDatePickerTitleResId(),
            datePickerLowerBound = state.datePickerLowerBound,
            datePickerUpperBound = state.datePickerUpperBound,
            openAt = state.openAt,
            selectedDate = state.selectedDate.toInstant().toEpochMilli(),
            textFieldFormattedDate = if (state.isSetByUser) {
                // The field shows text only once the user has picked a date, so a preset default
                // selection leaves it empty. Formatting is done in UTC, so the shown day is the
                // UTC calendar day of selectedDate, written as two-digit month, two-digit day and
                // four-digit year separated by slashes.
                state.selectedDate.formatDate(DateTimeFormatter.ofPattern("MM/dd/yyyy"), ZoneId.of("UTC"))
            } else {
                ""
            }
    )

    /**
     * Initial form with no errors and no navigation. The password helpers called with an empty set
     * return empty lists, which matches the emptyList used by the other non-failure builders.
     */
    private fun prepareDefaultData() = RegisterUiModel(
            title = getTitle(),
            description = getDescription(),
            showLoadingIndicator = false,
            showGeneralError = false,
            generalErrorMessage = "",
            emailErrorMessage = "",
            passwordConfirmErrorMessage = "",
            passwordErrorMessage = "",
            passwordColoredParts = getPasswordErrorColoredParts(setOf()),
            passwordIcons = getPasswordErrorIcons(setOf()),
            navigateToPrivacy = false,
            navigateToTerms = false,
            navigateToOnboarding = false,
            navigateBack = false,
            navigateBackFromFlow = false,
            privacyURL = "",
            termsURL = ""
    )

    /**
     * Same as the default model except that the loading indicator is on; password hints are
     * cleared while the request runs.
     */
    private fun prepareLoadingData() = RegisterUiModel(
            title = getTitle(),
            description = getDescription(),
            showLoadingIndicator = true,
            showGeneralError = false,
            generalErrorMessage = "",
            emailErrorMessage = "",
            passwordConfirmErrorMessage = "",
            passwordErrorMessage = "",
            passwordColoredParts = emptyList(),
            passwordIcons = emptyList(),
            navigateToPrivacy = false,
            navigateToTerms = false,
            navigateToOnboarding = false,
            navigateBack = false,
            navigateBackFromFlow = false,
            privacyURL = "",
            termsURL = ""
    )

    /**
     * Sets navigateBackFromFlow, a separate flag from navigateBack, so the screen receives the two
     * exits as distinct signals.
     */
    private fun prepareNavigateBackFromFlowData() = RegisterUiModel(
            title = getTitle(),
            description = getDescription(),
            showLoadingIndicator = false,
            showGeneralError = false,
            generalErrorMessage = "",
            emailErrorMessage = "",
            passwordConfirmErrorMessage = "",
            passwordErrorMessage = "",
            passwordColoredParts = emptyList(),
            passwordIcons = emptyList(),
            navigateToPrivacy = false,
            navigateToTerms = false,
            navigateToOnboarding = false,
            navigateBack = false,
            navigateBackFromFlow = true,
            privacyURL = "",
            termsURL = ""
    )

    /**
     * Only navigateBack is true; all messages and URLs are cleared.
     */
    private fun prepareNavigateBackData() = RegisterUiModel(
            title = getTitle(),
            description = getDescription(),
            showLoadingIndicator = false,
            showGeneralError = false,
            generalErrorMessage = "",
            emailErrorMessage = "",
            passwordConfirmErrorMessage = "",
            passwordErrorMessage = "",
            passwordColoredParts = emptyList(),
            passwordIcons = emptyList(),
            navigateToPrivacy = false,
            navigateToTerms = false,
            navigateToOnboarding = false,
            navigateBack = true,
            navigateBackFromFlow = false,
            privacyURL = "",
            termsURL = ""
    )

    /**
     * Only navigateToOnboarding is true, and neither URL is set.
     */
    private fun prepareNavigateToOnboardingData() = RegisterUiModel(
            title = getTitle(),
            description = getDescription(),
            showLoadingIndicator = false,
            showGeneralError = false,
            generalErrorMessage = "",
            emailErrorMessage = "",
            passwordConfirmErrorMessage = "",
            passwordErrorMessage = "",
            passwordColoredParts = emptyList(),
            passwordIcons = emptyList(),
            navigateToPrivacy = false,
            navigateToTerms = false,
            navigateToOnboarding = true,
            navigateBack = false,
            navigateBackFromFlow = false,
            privacyURL = "",
            termsURL = ""
    )

    /**
     * Copies the state's url into privacyURL while termsURL stays empty, so only the link being
     * opened is filled.
     */
    private fun prepareNavigateToPrivacyData(state: NavigateToPrivacy) = RegisterUiModel(
            title = getTitle(),
            description = getDescription(),
            showLoadingIndicator = false,
            showGeneralError = false,
            generalErrorMessage = "",
            emailErrorMessage = "",
            passwordConfirmErrorMessage = "",
            passwordErrorMessage = "",
            passwordColoredParts = emptyList(),
            passwordIcons = emptyList(),
            navigateToPrivacy = true,
            navigateToTerms = false,
            navigateToOnboarding = false,
            navigateBack = false,
            navigateBackFromFlow = false,
            privacyURL = state.url,
            termsURL = ""
    )

    /**
     * Mirror of the privacy builder: the state's url goes into termsURL and privacyURL stays
     * empty.
     */
    private fun prepareNavigateToTermsData(state: State.NavigateToTerms) = RegisterUiModel(
            title = getTitle(),
            description = getDescription(),
            showLoadingIndicator = false,
            showGeneralError = false,
            generalErrorMessage = "",
            emailErrorMessage = "",
            passwordConfirmErrorMessage = "",
            passwordErrorMessage = "",
            passwordColoredParts = emptyList(),
            passwordIcons = emptyList(),
            navigateToPrivacy = false,
            navigateToTerms = true,
            navigateToOnboarding = false,
            navigateBack = false,
            navigateBackFromFlow = false,
            privacyURL = "",
            termsURL = state.url
    )

    /**
     * The general error banner is shown only when its text is non-empty, so a Failure with empty
     * general text gives showGeneralError false. Field messages pass through as given, and an
     * empty string means that field has no error. Icons are built with isInErrorState true, which
     * produces the four-entry check or cross list.
     */
    private fun prepareFailStateData(state: Failure) = RegisterUiModel(
            title = getTitle(),
            description = getDescription(),
            showLoadingIndicator = false,
            showGeneralError = state.generalErrorText.isNotEmpty(),
            generalErrorMessage = state.generalErrorText,
            emailErrorMessage = state.emailErrorText,
            passwordConfirmErrorMessage = state.passwordConfirmationErrorText,
            passwordErrorMessage = state.passwordErrorText,
            passwordColoredParts = getPasswordErrorColoredParts(state.passwordErrors),
            passwordIcons = getPasswordErrorIcons(state.passwordErrors, true),
            navigateToPrivacy = false,
            navigateToTerms = false,
            navigateToOnboarding = false,
            navigateBack = false,
            navigateBackFromFlow = false,
            privacyURL = "",
            termsURL = ""
    )

    /**
     * Collects one alert-colored fragment per failing password rule, in the fixed order length,
     * number, letters, special. Rules that pass add nothing, so an empty set returns an empty
     * list.
     */
    private fun getPasswordErrorColoredParts(passwordErrors: Set<PasswordError>): List<TextViewColoredPart> {
        val coloredParts = arrayListOf<TextViewColoredPart>()
        if (passwordErrors.contains(LENGTH)) {
            // Fragment texts come from string resources through the held Context, so they follow
            // the app's current locale.
            val item = context.getString(R.string.register_password_suggestions_colored_text_length)
            coloredParts.add(TextViewColoredPart(item, R.color.text_alert))
        }
        if (passwordErrors.contains(NO_NUMBER)) {
            val item = context.getString(R.string.register_password_suggestions_colored_text_number)
            coloredParts.add(TextViewColoredPart(item, R.color.text_alert))
        }
        // NO_LOWERCASE and NO_UPPERCASE share one letters fragment, which is added once even if
        // both are present. Example: {LENGTH, NO_UPPERCASE, NO_LOWERCASE} gives two parts, length
        // then letters.
        if (passwordErrors.contains(NO_LOWERCASE) || passwordErrors.contains(NO_UPPERCASE)) {
            val item = context.getString(R.string.register_password_suggestions_colored_text_letters)
            coloredParts.add(TextViewColoredPart(item, R.color.text_alert))
        }
        if (passwordErrors.contains(CONTAINS_SPECIAL)) {
            val item = context.getString(R.string.register_password_suggestions_colored_text_special)
            coloredParts.add(TextViewColoredPart(item, R.color.text_alert))
        }
        return coloredParts
    }

    /**
     * Outside error state this returns an empty list whatever the set holds. In error state it
     * always returns four drawables, one per rule in the same order as the colored parts: a cross
     * when the rule fails and a check when it passes. Example: {LENGTH, NO_UPPERCASE} gives cross,
     * check, cross, check.
     */
    private fun getPasswordErrorIcons(passwordErrors: Set<PasswordError>, isInErrorState: Boolean = false): List<Int> {
        val drawableIds = arrayListOf<Int>()
        if (isInErrorState) {
            drawableIds.add(if (passwordErrors.contains(LENGTH)) ic_text_cross else ic_text_check)
            drawableIds.add(if (passwordErrors.contains(NO_NUMBER)) ic_text_cross else ic_text_check)
            // The letters slot shows a cross if either case rule fails, matching the single
            // letters fragment above.
            drawableIds.add(if (passwordErrors.contains(NO_LOWERCASE) || passwordErrors.contains(NO_UPPERCASE)) ic_text_cross else ic_text_check)
            drawableIds.add(if (passwordErrors.contains(CONTAINS_SPECIAL)) ic_text_cross else ic_text_check)
        }
        return drawableIds
    }

    /**
     * Title and subtitle come from config values and are read on every map call rather than
     * stored.
     */
    private fun getTitle() = REGISTRATION_SCREEN_TITLE.string()
    private fun getDescription() = REGISTRATION_SCREEN_SUBTITLE.string()
    /**
     * Returned as a resource id rather than text, so resolving it is left to whoever consumes
     * RegisterDatePickerUiModel, unlike the title above, which is resolved here.
     */
    private fun getDatePickerTitleResId() = R.string.register_input_date_picker_birthday_title
}
