/*
 * Password field with a label, a focus-only description, an error message and a show/hide toggle.
 * Init binds the layout, applies the label and description attributes, wires the toggle to switch
 * the input type, then installs the focus listener and records the container's first measured
 * height. setError and focus changes drive the error state. After each error change, both icons
 * are repositioned by comparing the container's current height with the recorded one.
 */
package com.dalrira.milb.ui.components.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dalrira.milb.R
import com.dalrira.milb.databinding.MilbComponentPasswordInputViewBinding
import com.dalrira.milb.ui.components.input.core.MilbComponentInputView

class MilbComponentPasswordInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MilbComponentInputView(context, attrs, defStyleAttr) {

    private val binding: MilbComponentPasswordInputViewBinding
    private val label: String
    private val description: String
    /**
     * Stays 0 until the posted measurement runs, and icon repositioning does nothing while it is
     * 0.
     */
    private var initialHeight: Int = 0

    override fun getEditTextField(): EditText = binding.milbInputTextValue

    var value: String
        get() = binding.milbInputTextValue.text.toString()
        set(newValue) {
            binding.milbInputTextValue.setText(newValue)
        }

    init {
        binding = MilbComponentPasswordInputViewBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.milb_component_password_input_view,
                this,
                true,
            )
        )
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MilbComponentPasswordInputView,
            0,
            0,
        )
        try {
            label = array.getString(1).orEmpty()
            description = array.getString(0).orEmpty()
        } finally {
            array.recycle()
        }
        setLabel(label)
        setDescription(description)
        updateInputType()
        prepareInitialState()
    }

    fun setLabel(text: String) {
        binding.milbInputTextContainer.hint = text
    }

    fun setDescription(text: String) {
        binding.milbInputDescription.text = text
    }

    fun getDescriptionTextView(): TextView = binding.milbInputDescription

    fun setError(text: String) {
        with(binding) {
            // An empty or blank string counts as no error, so setError("") removes the message,
            // turns the error slot off and hides the error icon.
            val isError = !text.isNullOrBlank()
            if (isError) {
                // Error display is switched on before the message is set and off only after it is
                // cleared, so no message is assigned while the slot is off.
                milbInputTextContainer.isErrorEnabled = true
            }
            milbInputTextContainer.error = text

            if (!isError) {
                milbInputTextContainer.isErrorEnabled = false
            }
            milbInputErrorIcon.isVisible = isError

            milbInputErrorIcon.updateIconPositionOnErrorState()
            milbInputPasswordIcon.updateIconPositionOnErrorState()
        }
    }

    private fun prepareInitialState() {
        with(binding) {
            milbInputTextContainer.error = ""
            milbInputTextContainer.isErrorEnabled = false
            milbInputTextContainer.addEditTextFocusChangeListener { _, hasFocus ->
                val hasError = milbInputTextContainer.isErrorEnabled
                val hasDescription = milbInputDescription.text.isNotBlank()

                // With a description present, any focus change clears an existing error, and the
                // description shows only while the field has focus.
                if (hasError && hasDescription) {
                    setError("")
                }
                milbInputDescription.isVisible = hasDescription && hasFocus
            }
        }
        // A zero delay still defers the read until after the pending layout pass, when
        // measuredHeight is filled in.
        postDelayed({ initialHeight = binding.milbInputTextContainer.measuredHeight }, 0L)
    }

    // Shifts the icon up by however much the container grew since the initial layout (e.g. when an error is shown).
    private fun View.updateIconPositionOnErrorState() {
        // Posted so that the container is measured after the error text has changed its height.
        this@MilbComponentPasswordInputView.postDelayed({
            val originalHeight = binding.milbInputTextContainer.measuredHeight

            if (initialHeight > 0 && originalHeight > 0) {
                // Example: a first height of 56 px grows to 80 px with an error, giving a bottom
                // margin of 24 px. When the error is cleared and the heights match again, the
                // margin returns to 0.
                val bottomMargin = if (originalHeight > initialHeight) {
                    originalHeight - initialHeight
                } else {
                    0
                }
                val params = layoutParams as? ConstraintLayout.LayoutParams
                params?.apply {
                    this.bottomMargin = bottomMargin
                    // Assigning the params back makes the view lay out again with the new margin.
                    layoutParams = this
                }
            }
        }, 0L)
    }

    private fun updateInputType() {
        with(binding) {
            milbInputPasswordIcon.isVisible = true
            // Matches the toggle's checked state at creation, where checked means the characters
            // are shown.
            milbInputTextValue.inputType = if (milbInputPasswordIcon.isChecked) {
                visibleInputType
            } else {
                hiddenInputType
            }

            milbInputPasswordIcon.setOnCheckedChangeListener { _, isChecked ->
                milbInputTextValue.inputType = if (isChecked) {
                    visibleInputType
                } else {
                    hiddenInputType
                }
                // Puts the cursor back at the end of the text after the type switch.
                milbInputTextValue.setSelection(milbInputTextValue.editableText.length)
            }
        }
    }

    /**
     * Both types stay in the text class, and only the variation changes, which masks or reveals
     * the characters.
     */
    private val hiddenInputType: Int
        get() = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

    private val visibleInputType: Int
        get() = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
}
