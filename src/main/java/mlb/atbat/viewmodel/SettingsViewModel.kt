/*
 * Provides the settings screen's state as LiveData holding a Result of the settings UI model. At
 * creation it starts watching login state and user info, and each time either changes it builds a
 * fresh model with the user's email and abilities. logOut and resetEnvironment both sign the user
 * out, then report the outcome through the same LiveData or clear the local database. The
 * environment and developer-mode values come from stored preferences, while autoplay comes from a
 * remote feature flag.
 */
package mlb.atbat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import mlb.atbat.config.MobileConfigKey
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.media.MediaServiceManager
import mlb.atbat.model.SettingsUiModel
import mlb.atbat.uicomponents.R
import mlb.atbat.usecase.AbilitiesAvailable
import mlb.atbat.usecase.CurrentUserInfo
import mlb.atbat.usecase.UserState
import mlb.atbat.usecase.notification.RemoveUserIdFromNotificationUseCase
import timber.log.Timber

class SettingsViewModel(
    private val preferencesRepository: PreferencesRepository,
    internal val atBatDatabase: AtBatDatabase,
    private val userState: UserState,
    private val userInfo: CurrentUserInfo,
    private val abilitiesAvailable: AbilitiesAvailable,
    private val removeUserIdFromNotificationUseCase: RemoveUserIdFromNotificationUseCase,
    private val mediaServiceManager: MediaServiceManager,
    private val remoteConfigRepository: RemoteConfigRepository,
) : ViewModel() {

    /**
     * Read once, when the view model is built, with the resource default as fallback; assigning a
     * new value does not write it back to preferences.
     */
    var environment: String = preferencesRepository.getOrResource(
        R.string.preference_environment_key,
        R.string.preference_environment_default
    )

    /**
     * Updated only through postValue, because every writer runs on the IO dispatcher.
     */
    internal val _uiModel = MutableLiveData<Result<SettingsUiModel>>()
    val uiModel: LiveData<Result<SettingsUiModel>>
        get() = _uiModel

    var isEnvironmentOptionActive: Boolean
        get() = preferencesRepository.get(R.string.preference_developer_mode_key, false, Boolean::class)
        set(value) = preferencesRepository.set(R.string.preference_developer_mode_key, value, Boolean::class)

    // The stored value is ignored on read; the remote feature flag decides.
    var isAutoplayOptionActive: Boolean = false
        get() {
            return remoteConfigRepository.isFeatureEnabled(MobileConfigKey.THUMBNAIL_AUTOPLAY)
        }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // combine waits until both flows have emitted, then re-runs this block whenever either
            // emits, fetching the abilities again each time. After catch handles an error,
            // collection ends and later emissions never reach the LiveData.
            combine(userState.isLoggedInFlow(), userInfo.getFlow()) { isLogged, info ->
                val userAddress = info?.email

                val abilitiesList = getUserAbilityList()

                Result.success(SettingsUiModel(isLogged, userAddress, abilitiesList))
            }.catch {
                _uiModel.postValue(Result.failure(it))
            }.collect {
                _uiModel.postValue(it)
            }
        }
    }

    /**
     * Drops map entries with null values and keeps the rest in the map's iteration order; the !!
     * cannot fail because the preceding filter removed nulls.
     */
    private suspend fun getUserAbilityList(): List<Ability> {
        return abilitiesAvailable.buildList()
            .filterValues { it != null }
            .mapValues { it.value!! }
            .entries
            .map { it.value }
            .also { Timber.d("Abilities found for user $it") }
    }

    fun logOut() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                userState.logout()
            }.also {
                // Only after logout succeeds are media refreshed and notifications detached; the
                // posted model carries just isLogged = false.
                if (it.isSuccess) {
                    mediaServiceManager.refresh()
                    removeUserIdFromNotificationUseCase()
                    _uiModel.postValue(Result.success(SettingsUiModel(false)))
                }

                // On failure the exception is posted instead, and media refresh and notification
                // removal are skipped.
                it.exceptionOrNull()?.let { exception ->
                    _uiModel.postValue(Result.failure(exception))
                }
            }
        }
    }

    /**
     * Sign-out and notification removal run on the launching dispatcher, and only the table wipe
     * moves to IO, after logout. Nothing is posted to uiModel.
     */
    fun resetEnvironment() {
        viewModelScope.launch {
            userState.logout()
            removeUserIdFromNotificationUseCase()
            withContext(Dispatchers.IO) {
                atBatDatabase.clearAllTables()
            }
        }
    }
}
