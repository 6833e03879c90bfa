package com.dalrira.milb.app

import android.view.View
import android.view.ViewTreeObserver

open class KeyboardToggleListener(
    private val root: View?,
    private val onKeyboardToggleAction: (Boolean) -> Unit
) :
    ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        /**
         * Threshold in dp, converted to pixels at each layout so it scales with screen density.
         */
        private const val keyboardDetectionHeight = 100f
    }

    private var shown = false

    override fun onGlobalLayout() {
        // With a null root the listener does nothing.
        root?.run {
            // The keyboard counts as shown when the view is shorter than its root by more than the threshold.
            val densityPixelsHeight =
                rootView.height - height > dpToPx(keyboardDetectionHeight)
            // The callback fires only when the state changes, not on every layout pass.
            if (shown != densityPixelsHeight) {
                onKeyboardToggleAction(densityPixelsHeight)
                shown = densityPixelsHeight
            }
        }
    }
}
