/*
 * Holds sign-up form input for data binding. Each setter stores its value, then notifies its own
 * binding and the derived properties that read it. Views bound to the password hint visibility or
 * to the overall validity flag therefore refresh after every edit.
 */
package mlb.atbat.model

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import mlb.atbat.uicomponents.BR
import mlb.atbat.util.isValidDate
import mlb.atbat.util.isValidEmail
import mlb.atbat.util.isValidPassword
import mlb.atbat.util.toValidFormDate

class SignUpUiModel : BaseObservable() {
    @Bindable
    var email: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.email)
            notifyPropertyChanged(BR.allFieldsAreValid)
        }

    @Bindable
    var password: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.password)
            notifyPropertyChanged(BR.passwordValidationVisibility)
            notifyPropertyChanged(BR.allFieldsAreValid)
        }

    @Bindable
    var date: String? = null
        set(value) {
            // If the value is null, or toValidFormDate yields null, the setter returns early,
            // keeping the old date and sending no notifications.
            field = value?.toValidFormDate() ?: return
            notifyPropertyChanged(BR.date)
            notifyPropertyChanged(BR.allFieldsAreValid)
        }

    @Bindable
    var passwordValidationVisibility: Int = View.GONE
        get() = if (password.isNullOrEmpty()) View.GONE else View.VISIBLE

    /**
     * The getter recomputes from all three fields on every read, so the initial false is never
     * returned.
     */
    @Bindable
    var allFieldsAreValid = false
        get() = (email.isValidEmail() && password.isValidPassword() && date.isValidDate())
}
