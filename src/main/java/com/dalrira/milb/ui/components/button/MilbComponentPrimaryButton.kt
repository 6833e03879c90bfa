/*
 * Primary-styled variant of the loader button. It inflates its layout into itself, reads the
 * initial label from its styleable attributes and hands the layout's button and progress bar to
 * the base class, which handles loading and clicks.
 */
package com.dalrira.milb.ui.components.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ProgressBar
import com.dalrira.milb.R
import com.dalrira.milb.databinding.MilbComponentPrimaryButtonBinding

class MilbComponentPrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MilbComponentButtonWithLoaderView(context, attrs, defStyleAttr) {

    override var currentButtonText: String = ""
    private val binding: MilbComponentPrimaryButtonBinding

    init {
        binding = MilbComponentPrimaryButtonBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.milb_component_primary_button, this, true)
        )
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MilbComponentPrimaryButton,
            0,
            0,
        ).apply {
            try {
                // A missing attribute becomes an empty string, and recycling in finally releases
                // the typed array even if the read throws.
                currentButtonText = getString(0).orEmpty()
            } finally {
                recycle()
            }
        }
        // A blank label is skipped, so the button keeps its layout text until setButtonText is
        // called.
        if (currentButtonText.isNotBlank()) {
            setButtonText(currentButtonText)
        }
    }

    override val button: Button
        get() = binding.milbButtonWithLoaderButton

    override val progressIndicator: ProgressBar
        get() = binding.milbButtonWithLoaderProgressIndicator
}
