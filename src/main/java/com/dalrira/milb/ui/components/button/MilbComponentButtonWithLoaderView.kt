/*
 * Wraps a button and a progress bar in a frame so that a loading state can replace the label. A
 * loading flag, a blocked flag and a stored listener are combined: whenever any of them changes,
 * the inner button gets the listener only if neither flag is set. Subclasses supply the button,
 * the indicator and the saved label, which loading clears from the button and later restores.
 */
package com.dalrira.milb.ui.components.button

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible

abstract class MilbComponentButtonWithLoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var isLoading = false
    private var isBlocked = false
    /**
     * Kept apart from the button so it can be reattached once loading or blocking ends.
     */
    private var buttonListener: OnClickListener? = null

    protected abstract var currentButtonText: String

    abstract val button: Button

    abstract val progressIndicator: ProgressBar

    fun setButtonText(text: String) {
        setButtonText(text, true)
    }

    fun setLoadingEnabled(isEnabled: Boolean) {
        isLoading = isEnabled
        // Passing false leaves currentButtonText untouched, so turning loading off writes the
        // saved label back.
        setButtonText(if (isEnabled) "" else currentButtonText, false)
        progressIndicator.isVisible = isLoading
        button.setOnClickListener(if (isLoading || isBlocked) null else buttonListener)
    }

    fun setBlocked(blocked: Boolean) {
        isBlocked = blocked
        button.setOnClickListener(if (isLoading || isBlocked) null else buttonListener)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        buttonListener = listener
        button.setOnClickListener(if (isLoading || isBlocked) null else buttonListener)
    }

    private fun setButtonText(text: String, preserveText: Boolean) {
        button.text = text
        if (preserveText) {
            currentButtonText = text
        }
    }
}
