/*
 * Drives a sign-up form: Compose-held SignupUI fields are reformatted and validated, then signUp
 * registers the user and, when credentials come back, logs in at once. Progress and outcome are
 * published through uiState as one State value, moving from Form to FormSubmittedLoading and then
 * to an error or LoginSuccess. Registration and login each run in their own coroutine on the IO
 * dispatcher, and the login coroutine is launched from the registration's success. onUpdate must
 * run before validation or submission, since both read formattedBirthdate rather than the raw
 * birthdate text.
 */
package mlb.atbat.viewmodel

import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mlb.atbat.domain.exception.BillingException
import mlb.atbat.domain.model.LoginCredentials
import mlb.atbat.domain.model.SignUpProfile
import mlb.atbat.uicomponents.R
import mlb.atbat.usecase.AgeGateException
import mlb.atbat.usecase.UserRegistration
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.billing.LinkPurchasesUseCase
import mlb.atbat.usecase.notification.SetUserIdForNotificationUseCase
import mlb.atbat.util.isValidDate
import mlb.atbat.util.isValidEmail
import mlb.atbat.util.isValidPassword
import mlb.atbat.util.toValidDate
import timber.log.Timber

class SignUpViewModel(
    private val userState: UserState,
    private val userSignUp: UserRegistration,
    private val linkPurchases: LinkPurchasesUseCase,
    private val setUserIdForNotificationUseCase: SetUserIdForNotificationUseCase,
) : ViewModel() {
    /**
     * Replaced whole on each onUpdate call; the copy stored here is what validation and profile
     * building read.
     */
    var signupState: MutableState<SignupUI> = mutableStateOf(SignupUI())

    private val _uiState = MutableStateFlow<State>(State.Form)
    val uiState: StateFlow<State> = _uiState

    sealed class State {
        object Form : State()
        data class FormSubmittedError(
            val error: Throwable? = null,
            @StringRes val errorMessageResId: Int = 0
        ) : State()

        object FormSubmittedLoading : State()
        object LoginSuccess : State()
        object SignupSuccess : State()
    }

    // Turns the raw birthdate digits into a slashed date by adding "/" after the 2nd and 4th characters.
    fun onUpdate(signupState: SignupUI) {
        // For raw text "01021990" the mapping yields "01/02/1990"; characters after the fourth
        // pass through unchanged, and shorter input gets fewer slashes.
        val newBirthdate = signupState.birthdate.text
            .mapIndexed { i, c -> if (i == 1 || i == 3) "$c/" else c.toString() }
            .joinToString("")
        this.signupState.value = signupState.copy(formattedBirthdate = newBirthdate)
    }

    /**
     * Every check must pass, and the repeat password is compared to the password by exact text
     * equality.
     */
    fun allFieldsAreValid(): Boolean = with(signupState.value) {
        this.email.text.isValidEmail() &&
                this.password.text.isValidPassword() &&
                this.formattedBirthdate.isValidDate() &&
                this.repeatPassword.text == this.password.text
    }

    fun signUp() {
        // Loading is published before the coroutine starts, so the UI shows the submission as soon
        // as signUp is called.
        _uiState.update {
            State.FormSubmittedLoading
        }
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                generateSignUpProfileFromComposeDataClass()?.let {
                    userSignUp.signUp(it)
                }
            }.onFailure {
                // An age-gate failure is shown through a string resource, while any other failure
                // carries the throwable itself.
                _uiState.update { _ ->
                    if (it is AgeGateException) {
                        State.FormSubmittedError(errorMessageResId = R.string.sign_up_ineligible)
                    } else {
                        State.FormSubmittedError(it)
                    }
                }
            }.onSuccess {
                // A null result makes loginAfterSignUp return without logging in.
                loginAfterSignUp(it)
            }
        }
    }

    private fun loginAfterSignUp(credentials: LoginCredentials?) {
        if (credentials == null) return
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                Timber.d("Login attempted")
                userState.login(
                    credentials.userName,
                    credentials.password
                )
            }.onFailure {
                Timber.e(it, "Login error")
                // Registration has already succeeded at this point, so the message tells the user
                // the account exists.
                _uiState.update { _ ->
                    State.FormSubmittedError(Exception("Your account was created, but we had some trouble logging you in, try again later."))
                }
            }.onSuccess { info ->
                Timber.d("Native login successful")
                // A billing failure is only logged, so the notification user id is still set and
                // LoginSuccess is still published.
                try {
                    linkPurchases.invoke()
                } catch (ex: BillingException) {
                    Timber.e(ex, "Failed to link purchases")
                }
                setUserIdForNotificationUseCase.invoke(info.uid)
                _uiState.update {
                    State.LoginSuccess
                }
            }
        }
    }

    private fun generateSignUpProfileFromComposeDataClass(): SignUpProfile? {
        // Year, month and day are taken from the slashed birthdate, so onUpdate must have stored
        // it first.
        val date = signupState.value.formattedBirthdate.toValidDate()
        return SignUpProfile(
            signupState.value.email.text,
            signupState.value.email.text,
            signupState.value.password.text,
            date.year,
            date.monthValue,
            date.dayOfMonth,
            signupState.value.subscription
        )
    }
}
