/*
 * Drives a sign-up screen by checking the entered email, passwords and birthday, then registering
 * the user, loading their profile and syncing team notifications. Each outcome is published as a
 * State on LiveData. The screen should call load first, because every later state carries the
 * stored openFrom, and handleSuccess picks the navigation target from it. A separate LiveData
 * holds the birthday picker's bounds and selection in UTC, and register only goes ahead once the
 * user has picked a date there. Rx subscriptions started by register are kept in a
 * CompositeDisposable that onCleared clears, and analytics calls report the page view, the click,
 * success and failure.
 */
package com.dalrira.milb.ui.authentication.register

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalrira.identity.idk.api.exception.IDKError
import com.dalrira.identity.idk.api.exception.description
import com.dalrira.milb.R
import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.app.logE
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.domain.notifications.NotificationsProvider
import com.dalrira.milb.domain.profile.ProfileProvider
import com.dalrira.milb.domain.user.UserProvider
import com.dalrira.milb.ui.authentication.AuthOpenFrom
import com.dalrira.milb.ui.authentication.AuthOpenFrom.EPG
import com.dalrira.milb.ui.authentication.AuthOpenFrom.MILB_TV_SCOREBOARD
import com.dalrira.milb.ui.authentication.AuthOpenFrom.ONBOARDING
import com.dalrira.milb.ui.authentication.AuthOpenFrom.SETTINGS
import com.dalrira.milb.ui.authentication.AuthOpenFrom.VIDEO_PLAYER
import com.dalrira.milb.utility.AnalyticAction
import com.dalrira.milb.utility.AnalyticManager
import com.dalrira.milb.utility.AnalyticState
import com.dalrira.milb.utility.AuthUtility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch
import timber.log.Timber

class RegisterViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Every state carries openFrom, so the screen can tell which entry flow it is serving when it
     * reacts to a state.
     */
    sealed interface State {
        data class Default(val openFrom: AuthOpenFrom) : State

        data class NavigateBack(val openFrom: AuthOpenFrom) : State

        data class NavigateBackFromFlow(val openFrom: AuthOpenFrom) : State

        data class NavigateToPrivacy(
            val openFrom: AuthOpenFrom,
            val url: String
        ) : State

        data class NavigateToTerms(
            val openFrom: AuthOpenFrom,
            val url: String
        ) : State

        data class Loading(val openFrom: AuthOpenFrom) : State

        /**
         * An empty string means no message for that input. passwordErrors lists each unmet
         * password rule and is left empty whenever the password passes
         * AuthUtility.isPasswordValid.
         */
        data class Failure(
            val openFrom: AuthOpenFrom,
            val emailErrorText: String = "",
            val passwordErrorText: String = "",
            val passwordErrors: Set<PasswordError> = emptySet(),
            val passwordConfirmationErrorText: String = "",
            val generalErrorText: String = ""
        ) : State

        data class NavigateToOnboarding(val openFrom: AuthOpenFrom) : State
    }

    enum class PasswordError {
        LENGTH,
        NO_NUMBER,
        NO_LOWERCASE,
        NO_UPPERCASE,
        CONTAINS_SPECIAL
    }

    /**
     * Bounds and openAt are epoch milliseconds, and selectedDate is an instant viewed in UTC.
     * isSetByUser stays false until setSelectedDateValue runs, and register treats false as if no
     * birthday had been chosen.
     */
    data class DatePickerState(
        val datePickerLowerBound: Long,
        val datePickerUpperBound: Long,
        val openAt: Long,
        val selectedDate: ZonedDateTime,
        val isSetByUser: Boolean
    )

    private val compositeDisposable = CompositeDisposable()

    private val analyticState: AnalyticState by lazy { AnalyticState() }
    private val analyticManager: AnalyticManager by lazy { (application as MilbApplication).analyticManager }

    private val userProvider: UserProvider by lazy { (application as MilbApplication).userProvider }
    private val profileProvider: ProfileProvider by lazy { (application as MilbApplication).profileProvider }
    private val notificationsProvider: NotificationsProvider by lazy {
        (application as MilbApplication).notificationsProvider
    }

    /**
     * Built once when the ViewModel is constructed, so the bounds are fixed from that moment
     * rather than recomputed each time the picker opens.
     */
    private val _datePickerState = MutableLiveData(generateInitialDatePickerState())
    val datePickerState: LiveData<DatePickerState> = _datePickerState

    /**
     * Holds SETTINGS until load runs. Every state posted afterwards copies this value.
     */
    private var openFrom = OPEN_FROM_DEFAULT_VALUE

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    /**
     * A null origin falls back to SETTINGS, which on success leads to a plain NavigateBack.
     */
    fun load(openFromFlow: AuthOpenFrom?) {
        openFrom = openFromFlow ?: OPEN_FROM_DEFAULT_VALUE
        _state.value = State.Default(openFrom = openFrom)
    }

    fun resetState() {
        _state.value = State.Default(openFrom)
    }

    fun goBack() {
        _state.value = State.NavigateBack(openFrom)
    }

    fun register(
        email: String,
        password: String,
        confirmedPassword: String,
        birthday: String,
        optIn: Boolean,
        activityContext: Activity
    ) {
        // When this returns true, handleWrongInput has already posted a Failure with the per-field
        // messages, so nothing else is done.
        if (handleWrongInput(email, password, confirmedPassword, birthday)) {
            return
        }

        _state.value = State.Loading(openFrom)
        // The birthday text was only checked for being non-blank. The date actually sent comes
        // from the picker state, and only when the user set it. Otherwise the run branch below
        // reports the empty-fields error.
        datePickerState.value
            ?.takeIf { it.isSetByUser }
            ?.selectedDate
            ?.let { birthdayDate ->
                viewModelScope.launch {
                    // register emits the user, and flatMap uses that user's oktaAccessToken to
                    // load the profile. doOnNext then starts a notification sync for each profile
                    // item. Results are delivered on the main thread, so handleSuccess runs once
                    // per item and handleFailure runs for an error from any step.
                    userProvider
                        .register(
                            email,
                            password,
                            birthdayDate.dayOfMonth,
                            birthdayDate.monthValue,
                            birthdayDate.year,
                            optIn,
                            activityContext,
                        )
                        .flatMap { user ->
                            profileProvider
                                .loadProfileData(user.oktaAccessToken)
                                .doOnNext {
                                    // Reads the favourite and followed team ids from
                                    // profileProvider after the profile load has emitted, so they
                                    // reflect the newly registered user.
                                    notificationsProvider
                                        .syncTeamNotifications(profileProvider.favouriteAndFollowedTeamIds)
                                }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                            onError = { error ->
                                handleFailure(error)
                            },
                            onNext = {
                                handleSuccess()
                            }
                        )
                        .addTo(compositeDisposable)
                }
            }
            ?: run {
                // Reached when the picker value is missing or still has isSetByUser false, even
                // though the birthday text was non-blank.
                _state.value = State.Failure(
                    openFrom = openFrom,
                    generalErrorText = getEmptyErrorMessage()
                )
            }
    }

    /**
     * The millisecond value is read as a UTC instant, so the day, month and year passed to
     * register are UTC calendar fields. For example, 0 gives 1970-01-01. openAt is updated too, so
     * the picker reopens on the chosen date.
     */
    fun setSelectedDateValue(selectedDate: Long) {
        val selectedDateInTDatePickerTimeZone = Instant.ofEpochMilli(selectedDate)

        _datePickerState.value =
            _datePickerState.value?.copy(
                selectedDate = ZonedDateTime
                    .ofInstant(
                        selectedDateInTDatePickerTimeZone,
                        ZoneId.of("UTC")
                    ),
                isSetByUser = true,
                openAt = selectedDate
            )
    }

    /**
     * The picker opens at the upper bound (13 years ago), and selectedDate also starts there.
     * Because isSetByUser is false, this default is never sent to register.
     */
    private fun generateInitialDatePickerState(): DatePickerState {
        val lowerAndUpperBounds = generateCalendarLowerAndUpperBounds()

        val defaultOpenAt = lowerAndUpperBounds.second

        return DatePickerState(
            datePickerLowerBound = lowerAndUpperBounds.first,
            datePickerUpperBound = lowerAndUpperBounds.second,
            isSetByUser = false,
            openAt = defaultOpenAt,
            selectedDate = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(lowerAndUpperBounds.second),
                ZoneId.of("UTC")
            )
        )
    }

    fun showPrivacy() {
        _state.value = State.NavigateToPrivacy(openFrom, getPrivacyUrl())
    }

    fun showTerms() {
        _state.value = State.NavigateToTerms(openFrom, getTermsUrl())
    }

    override fun onCleared() {
        super.onCleared()

        // Disposes the running registration chain so its callbacks stop writing to LiveData once
        // the ViewModel is gone.
        compositeDisposable.clear()
    }

    private fun handleSuccess() {
        trackRegisterSuccessAction()

        // Onboarding moves on to NavigateToOnboarding, and settings returns with NavigateBack. EPG
        // and the scoreboard use NavigateBackFromFlow, and the video player logs an error and then
        // goes back.
        when (openFrom) {
            ONBOARDING -> _state.value = State.NavigateToOnboarding(openFrom)
            SETTINGS -> _state.value = State.NavigateBack(openFrom)
            EPG,
            MILB_TV_SCOREBOARD -> _state.value = State.NavigateBackFromFlow(openFrom)
            VIDEO_PLAYER -> {
                Timber.logE(
                    TAG,
                    "Register from Video is not implemented. Closing fragment."
                )
                _state.value = State.NavigateBack(openFrom)
            }
        }
    }

    private fun handleFailure(throwable: Throwable) {
        // Unknown is tested before the broader SignUp branch, so it gets the generic text instead
        // of its own description. Every other error type also gets the generic text.
        val generalErrorMessage = when (throwable) {
            is IDKError.SignUp.Unknown -> getGeneralErrorMessage()
            is IDKError.SignUp -> throwable.description
            else -> getGeneralErrorMessage()
        }

        Timber.logE(TAG, throwable, generalErrorMessage)

        trackRegisterFailureAction(generalErrorMessage)

        // A failure at any step, including the profile load after a successful register, resets
        // the profile provider to its unauthenticated state before the error is shown.
        profileProvider.resetOnUserUnauthenticated()
        _state.value = State.Failure(
            openFrom = openFrom,
            generalErrorText = generalErrorMessage
        )
    }

    /**
     * Returns true and posts a Failure if any check fails. Field messages appear only for a field
     * that is non-empty but invalid, and the general empty-fields message appears when any of the
     * four inputs is blank. For example, email "a@" rejected by isEmailValid, a blank password and
     * a blank confirmation give an invalid-email text and the empty-fields text, with no password
     * messages.
     */
    private fun handleWrongInput(
        email: String,
        password: String,
        confirmedPassword: String,
        birthday: String
    ): Boolean {
        val isEmailEmpty = email.isBlank()
        val isPasswordEmpty = password.isBlank()
        val isConfirmedPasswordEmpty = confirmedPassword.isBlank()
        val isBirthdayEmpty = birthday.isBlank()
        // "Incorrect" also covers "empty", which is why the emailErrorText branch below excludes
        // the empty case again.
        val isEmailIncorrect = isEmailEmpty || !AuthUtility.isEmailValid(email)
        val isPasswordUnacceptable = isPasswordEmpty || !AuthUtility.isPasswordValid(password)
        // A blank confirmation counts as a mismatch, so a blank confirmation alone is enough to
        // fail validation.
        val isPasswordsNotEqual =
            isConfirmedPasswordEmpty || password != confirmedPassword

        if (isEmailEmpty ||
            isPasswordEmpty ||
            isConfirmedPasswordEmpty ||
            isBirthdayEmpty ||
            isEmailIncorrect ||
            isPasswordUnacceptable ||
            isPasswordsNotEqual
        ) {
            val emptyErrorMessage = getEmptyErrorMessage()
            _state.value = State.Failure(
                openFrom = openFrom,
                emailErrorText = when {
                    isEmailEmpty || !isEmailIncorrect -> ""
                    else -> getInvalidEmailErrorMessage()
                },
                passwordErrorText = when {
                    isPasswordEmpty || !isPasswordUnacceptable -> ""
                    // Password errors are only shown if the password entered is invalid
                    else -> getInvalidPasswordErrorMessage()
                },
                passwordErrors = when {
                    // This does not test isPasswordEmpty, so a blank password still gets its rule
                    // set computed from the empty string.
                    !isPasswordUnacceptable -> emptySet()
                    else -> getPasswordErrors(password)
                },
                passwordConfirmationErrorText = when {
                    isConfirmedPasswordEmpty || !isPasswordsNotEqual -> ""
                    else -> getConfirmationPasswordErrorMessage()
                },
                generalErrorText = when {
                    isEmailEmpty || isPasswordEmpty || isConfirmedPasswordEmpty || isBirthdayEmpty -> emptyErrorMessage
                    else -> ""
                }
            )
            return true
        } else {
            return false
        }
    }

    private fun getEmptyErrorMessage(): String =
        getApplication<MilbApplication>().resources.getString(R.string.register_error_empty_fields)

    private fun getInvalidEmailErrorMessage(): String =
        getApplication<MilbApplication>().resources.getString(R.string.register_error_email_invalid)

    private fun getInvalidPasswordErrorMessage(): String =
        getApplication<MilbApplication>().resources.getString(R.string.register_error_password_invalid)

    /**
     * Each rule is checked on its own, so several errors can apply at once. CONTAINS_SPECIAL is
     * added when a special symbol is present, the reverse of the other checks, which fire when a
     * condition is not met.
     */
    private fun getPasswordErrors(
        password: String
    ): Set<PasswordError> {
        val errors = mutableSetOf<PasswordError>()
        if (!AuthUtility.isPasswordLengthValid(password)) {
            errors.add(PasswordError.LENGTH)
        }
        if (!AuthUtility.isPasswordUppercaseConditionValid(password)) {
            errors.add(PasswordError.NO_UPPERCASE)
        }
        if (!AuthUtility.isPasswordLowercaseConditionValid(password)) {
            errors.add(PasswordError.NO_LOWERCASE)
        }
        if (!AuthUtility.isPasswordNumberConditionValid(password)) {
            errors.add(PasswordError.NO_NUMBER)
        }
        if (AuthUtility.containsSpecialSymbol(password)) {
            errors.add(PasswordError.CONTAINS_SPECIAL)
        }
        return errors
    }

    private fun getConfirmationPasswordErrorMessage(): String =
        getApplication<MilbApplication>().resources.getString(R.string.register_error_confirmation_password)

    private fun getGeneralErrorMessage(): String =
        getApplication<MilbApplication>().resources.getString(R.string.register_error_general)

    private fun getPrivacyUrl() =
        ConfigValue.PRIVACY_POLICY_URL.string()

    private fun getTermsUrl() =
        ConfigValue.TERMS_CONDITIONS_URL.string()

    // Users must be at least 13 years old; the earliest selectable date is 1900-01-01
    private fun generateCalendarLowerAndUpperBounds(): Pair<Long, Long> {
        // The Calendar starts at the current instant in UTC, so both bounds keep the current UTC
        // time of day.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(ZoneId.of("UTC")))

        // Only the year changes, so the upper bound is today's date and time 13 years back. For
        // example, 2024-05-10T14:00Z becomes 2011-05-10T14:00Z.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 13)
        val upperDate = calendar.timeInMillis

        // Month 0 is January. set(year, month, day) leaves the hour and minute unchanged, so the
        // lower bound is 1900-01-01 at the current UTC time of day.
        calendar.set(1900, 0, 1)
        val lowerDate = calendar.timeInMillis

        return Pair(lowerDate, upperDate)
    }

    /**
     * The same lazily created AnalyticState is reused on every call, and its fields are
     * overwritten before each report.
     */
    fun trackState() {
        analyticManager.trackState(
            pageName = "milb first pitch : account : sign up",
            analyticsObject = analyticState.apply {
                pageName = "milb first pitch : account : sign up"
                pageType = "authentication"
            }
        )
    }

    /**
     * Called by the screen directly. register itself does not report the click.
     */
    fun trackRegisterButtonClickAction() {
        analyticManager.trackAction(
            actionName = "milb first pitch : account : sign up click",
            analyticsObject = AnalyticAction().apply {
                actionName = "milb first pitch : account : sign up click"
                actionTitle = "continue"
                actionIndex = "2"
            }
        )
    }

    private fun trackRegisterSuccessAction() {
        analyticManager.trackAction(
            actionName = "milb first pitch : account : sign up success",
            analyticsObject = AnalyticAction().apply {
                actionName = "milb first pitch : account : sign up success"
            }
        )
    }

    /**
     * The message reported here is the same text shown in the Failure state.
     */
    private fun trackRegisterFailureAction(errorMessage: String) {
        analyticManager.trackAction(
            actionName = "milb first pitch : account : sign up failure",
            analyticsObject = AnalyticAction().apply {
                actionName = "milb first pitch : account : sign up failure"
                this.errorMessage = errorMessage
            }
        )
    }

    companion object {
        private const val TAG = "RegisterViewModel"
        /**
         * Used both before load runs and when load receives a null origin.
         */
        private val OPEN_FROM_DEFAULT_VALUE = SETTINGS
    }
}
