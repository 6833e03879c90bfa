/*
 * Data binding adapters that show form validation state. A password check drives an icon and a
 * text color, and email and date strings set or clear a TextInputLayout error message.
 */
package mlb.atbat.ui.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout
import mlb.atbat.uicomponents.R
import mlb.atbat.util.isValidDate
import mlb.atbat.util.isValidEmail

@BindingAdapter("passwordValidationDrawable")
fun ImageView.setPasswordValidationDrawable(isValid: Boolean?) {
    // A null value leaves the view unchanged, so nothing shows until a validation result exists.
    isValid?.let {
        setImageResource(
            if (isValid) R.drawable.icon_pw_check else R.drawable.icon_pw_error
        )
    }
}

@BindingAdapter("passwordValidationTextColor")
fun TextView.setPasswordValidationTextColor(isValid: Boolean?) {
    isValid?.let {
        val textColor =
            if (it) resources.getColor(R.color.mid_light_grey, null)
            else resources.getColor(R.color.status_alert, null)
        setTextColor(textColor)
    }
}

@BindingAdapter("validEmail")
fun TextInputLayout.validEmail(email: String?) {
    email?.let {
        // An empty field counts as valid, so no error appears before the user types.
        error = if (email.isEmpty() || email.isValidEmail()) {
            null
        } else {
            resources.getString(R.string.email_validation_error)
        }
    }
}

@BindingAdapter("validDate")
fun TextInputLayout.validDate(date: String?) {
    date?.let {
        error = if (date.isEmpty() || date.isValidDate()) {
            null
        } else {
            resources.getString(R.string.date_validation_error)
        }
    }
    // This runs even when date is null, and it puts the cursor at the end of the current text.
    editText?.text?.let {
        editText?.setSelection(it.length)
    }
}
