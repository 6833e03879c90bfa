/*
 * Compound view holding a single error message text, set either from the XML text attribute or
 * later through setText. The init block reads the attribute once and applies it only when it is
 * not blank.
 */
package com.dalrira.milb.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrira.milb.R
import com.dalrira.milb.databinding.MilbComponentErrorMessageViewBinding

class MilbComponentErrorMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the layout under this view. Because binding is
     * declared before init, it already exists when init calls setText.
     */
    private val binding =
        MilbComponentErrorMessageViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.milb_component_error_message_view, this, true)
        )

    private val text: String

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MilbComponentErrorMessageView,
            0,
            0
        )
        try {
            text = typedArray.getString(R.styleable.MilbComponentErrorMessageView_text) ?: ""
        } finally {
            typedArray.recycle()
        }

        // A blank or missing attribute leaves the layout's own text in place instead of
        // overwriting it with an empty string.
        if (!text.isBlank()) {
            setText(text)
        }
    }

    fun setText(text: String) {
        with(binding) {
            milbTextErrorMessage.text = text
        }
    }

}
