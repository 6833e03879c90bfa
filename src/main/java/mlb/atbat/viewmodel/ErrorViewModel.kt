/*
 * Holds an error screen's state as two separate LiveData streams: the error content that setError
 * sets, and a visibility flag that show and hide switch.
 */
package mlb.atbat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import mlb.atbat.model.error.ErrorUiStateModel

class ErrorViewModel : ViewModel() {

    private val _errorUiStateModel: MutableLiveData<ErrorUiStateModel> = MutableLiveData()
    val errorUiStateModel: LiveData<ErrorUiStateModel>
        get() = _errorUiStateModel

    /**
     * Has no value until show or hide is first called.
     */
    private val _visibility: MutableLiveData<Boolean> = MutableLiveData()
    val visibility: LiveData<Boolean>
        get() = _visibility

    fun setError(errorModel: ErrorUiStateModel) {
        _errorUiStateModel.value = errorModel
    }

    fun hide() {
        _visibility.value = false
    }

    fun show() {
        _visibility.value = true
    }

}
