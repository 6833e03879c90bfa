/*
 * Exposes a welcome-screen UI model holding the user's email, or an empty string when the user or
 * email is null; the use case's flow is collected only while the LiveData is observed.
 */
package mlb.atbat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import mlb.atbat.domain.model.UserInfo
import mlb.atbat.model.WelcomeUiModel
import mlb.atbat.usecase.identity.UserForWelcomePageUseCase

class WelcomeViewModel(getUserForWelcomePage: UserForWelcomePageUseCase) : ViewModel() {

    private val user: LiveData<UserInfo?> = liveData {
        emitSource(getUserForWelcomePage().asLiveData())
    }

    private val uiModel = user.map {
        WelcomeUiModel(
            username = it?.email ?: ""
        )
    }

    fun getUiModel(): LiveData<WelcomeUiModel> = uiModel

}
