/*
 * Drives the login screen: it holds the form input and runs sign-in on an IO coroutine. Progress
 * goes out through two channels, a Compose uiState and a LiveData loginState from which isLoading
 * and errorMsg are mapped. login sets both channels to loading at once, and on failure puts the
 * error in each. On success it links purchases, refreshes media and registers the user id for
 * notifications, then posts success to loginState.
 */
package mlb.atbat.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mlb.atbat.domain.exception.BillingException
import mlb.atbat.media.MediaServiceManager
import mlb.atbat.model.LoginUiModel
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.billing.LinkPurchasesUseCase
import mlb.atbat.usecase.notification.SetUserIdForNotificationUseCase
import mlb.atbat.util.Resource
import timber.log.Timber

class LoginViewModel(
    private val userState: UserState,
    private val linkPurchases: LinkPurchasesUseCase,
    private val setUserIdForNotificationUseCase: SetUserIdForNotificationUseCase,
    private val mediaServiceManager: MediaServiceManager
) : ViewModel() {
    val loginModel = mutableStateOf(Login())


    private val _uiState = mutableStateOf<LoginUiState>(LoginUiState.Form())
    val uiState: State<LoginUiState> = _uiState

    val uiModel = LoginUiModel()

    /**
     * Status of the latest attempt; it is written from the IO coroutine with postValue, so
     * observers get it on the main thread.
     */
    val loginState: MediatorLiveData<Resource<Unit>> = MediatorLiveData()

    fun onLoginModelChange(newLoginModel: Login) {
        loginModel.value = newLoginModel
    }

    val isLoading: LiveData<Boolean> =
        loginState.map { res -> res.status == Resource.Status.LOADING }

    /**
     * Empty unless the status is ERROR; an error whose throwable has no message also maps to
     * empty.
     */
    var errorMsg: LiveData<String> =
        loginState.map { res -> if (res.status == Resource.Status.ERROR) res.throwable?.message ?: "" else "" }

    /**
     * A blank or whitespace-only email or password makes the form invalid.
     */
    fun allFieldsAreValid(): Boolean = loginModel.value.email.text.isNotBlank() && loginModel.value.password.text.isNotBlank()

    fun login(username: String? = null, password: String? = null) {
        Timber.d("Login clicked")
        loginState.value = Resource.loading()
        _uiState.value = LoginUiState.Loading

        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                Timber.d("Login attempted")
                // Explicit arguments win; otherwise the form text is read when the coroutine runs.
                val usernameInput = username ?: loginModel.value.email.text
                val passwordInput = password ?: loginModel.value.password.text
                userState.login(usernameInput, passwordInput)
            }.onFailure { throwable ->
                Timber.e(throwable, "Login error")
                loginState.postValue(Resource.error(throwable))
                _uiState.value = LoginUiState.Form(
                    errorMessage = throwable.message ?: ""
                )
            }.onSuccess { userInfo ->
                Timber.d("Native login successful")
                // A BillingException here is only logged, so login still completes; other
                // exceptions thrown inside onSuccess are not caught by runCatching.
                try {
                    linkPurchases()
                } catch (e: BillingException) {
                    Timber.e(e, "Failed to link purchases")
                }
                mediaServiceManager.refresh()
                setUserIdForNotificationUseCase(userInfo.uid)
                loginState.postValue(Resource.success(Unit))
            }
        }
    }

    /**
     * Form carries an error message, empty when there is none; Loading is the only other state.
     */
    sealed class LoginUiState {
        data class Form(
            val errorMessage: String = ""
        ) : LoginUiState()
        object Loading : LoginUiState()
    }
}
