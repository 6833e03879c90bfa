/*
 * Holds login form input for data binding. Setting either field notifies its own binding and
 * loginFormComplete. That flag's getter recomputes from both fields on each read, so it is true
 * only when neither is null or blank.
 */
package mlb.atbat.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import mlb.atbat.uicomponents.BR

class LoginUiModel : BaseObservable() {
    @Bindable
    var username: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.username)
            notifyPropertyChanged(BR.loginFormComplete)
        }

    @Bindable
    var password: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.password)
            notifyPropertyChanged(BR.loginFormComplete)
        }

    @Bindable
    var loginFormComplete: Boolean = false
        get() = (!username.isNullOrBlank() && !password.isNullOrBlank())

}
