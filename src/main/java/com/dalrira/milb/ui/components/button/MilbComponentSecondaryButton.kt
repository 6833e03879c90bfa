/*
 * Secondary-styled counterpart of the primary button, with the same structure but its own layout
 * and styleable. The init block binds the inflated layout, reads the label and pushes it to the
 * button. The overridden properties expose the bound views, so the base class can swap the label
 * for the progress bar and gate clicks.
 */
package com.dalrira.milb.ui.components.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ProgressBar
import com.dalrira.milb.R
import com.dalrira.milb.databinding.MilbComponentSecondaryButtonBinding

class MilbComponentSecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MilbComponentButtonWithLoaderView(context, attrs, defStyleAttr) {

    override var currentButtonText: String = ""
    private val binding: MilbComponentSecondaryButtonBinding

    init {
        binding = MilbComponentSecondaryButtonBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.milb_component_secondary_button, this, true)
        )
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MilbComponentSecondaryButton,
            0,
            0,
        ).apply {
            try {
                // The attribute at index 0 supplies the label, and a null result becomes "".
                currentButtonText = getString(0).orEmpty()
            } finally {
                recycle()
            }
        }
        // Whitespace-only or absent labels are not applied, leaving the button text defined by the
        // layout.
        if (currentButtonText.isNotBlank()) {
            setButtonText(currentButtonText)
        }
    }

    override val button: Button
        get() = binding.milbButtonWithLoaderButton

    override val progressIndicator: ProgressBar
        get() = binding.milbButtonWithLoaderProgressIndicator
}
