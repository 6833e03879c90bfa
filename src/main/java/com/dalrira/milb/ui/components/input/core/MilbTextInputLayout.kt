/*
 * A TextInputLayout subclass that keeps the inner EditText's background matched to its error,
 * focus and enabled state. It also forwards focus changes to listeners registered on it. When
 * attached to a window, it installs a focus listener on the EditText that calls each registered
 * listener in order and then refreshes the background.
 */
package com.dalrira.milb.ui.components.input.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import com.dalrira.milb.R

class MilbTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * Listeners only start receiving events after onAttachedToWindow installs the dispatcher. A
     * listener added twice is called twice, and remove drops one matching entry.
     */
    private val editTextFocusChangeListeners = mutableListOf<OnFocusChangeListener>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // This replaces any focus listener set directly on the EditText. If there is no EditText,
        // nothing is installed.
        editText?.apply {
            onFocusChangeListener =
                OnFocusChangeListener { v, hasFocus ->
                    editTextFocusChangeListeners.forEach { listener ->
                        listener.onFocusChange(v, hasFocus)
                    }

                    setEditTextDrawable()
                }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        setEditTextDrawable()
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)

        setEditTextDrawable()
    }

    fun addEditTextFocusChangeListener(l: OnFocusChangeListener) {
        editTextFocusChangeListeners.add(l)
    }

    fun removeEditTextFocusChangeListener(l: OnFocusChangeListener) {
        editTextFocusChangeListeners.remove(l)
    }

    private fun setEditTextDrawable() {
        editText?.apply {
            // A non-empty error outranks focus. If error is disabled, the getter returns null and
            // the focused or default background is used.
            val shouldSetErrorDrawable = (this@MilbTextInputLayout.error.isNullOrEmpty()).not()

            when {
                shouldSetErrorDrawable -> setBackground(getDrawable(R.drawable.milb_input_text_view_background_error))
                isFocused -> setBackground(getDrawable(R.drawable.milb_input_text_view_background_focused))
                else -> setBackground(getDrawable(R.drawable.milb_input_text_view_background_default))
            }
        }
    }

    private fun getDrawable(
        @DrawableRes resId: Int,
    ): Drawable? {
        return ResourcesCompat.getDrawable(resources, resId, null)
    }
}
