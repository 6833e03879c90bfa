/*
 * Turns the use case's web user model flow into LiveData, collected in the view model's coroutine
 * context so collection stops once the view model is cleared.
 */
package mlb.atbat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import mlb.atbat.model.WebUserModel
import mlb.atbat.usecase.WebUserModelUseCase

class MlbJavascriptWebViewModel(webUserModelUseCase: WebUserModelUseCase) : ViewModel() {

    val userModel: LiveData<WebUserModel> = webUserModelUseCase.getFlow().asLiveData(viewModelScope.coroutineContext)

}
