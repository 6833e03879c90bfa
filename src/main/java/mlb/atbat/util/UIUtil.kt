/*
 * View and screen helpers: a one-shot callback after layout, a fixed platform check and integer
 * unit conversions based on the system display density.
 */
package mlb.atbat.util

import android.content.res.Resources
import android.view.View
import android.view.ViewTreeObserver

object UIUtil {
    /**
     * Runs action once, after the next global layout pass, and then detaches the listener so it
     * never fires again.
     */
    fun View.waitForLayout(action: () -> Unit) {
        val viewTreeObserver = viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    action()
                } else {
                    // A dead observer can't be used, so removal goes through the view's current
                    // observer, and action is skipped.
                    this@waitForLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    fun hasLollipop(): Boolean {
        // Returns true unconditionally.
        return true
    }

    val Int.dp: Int
        get() {
            val metrics = Resources.getSystem().displayMetrics
            // Divides by density and truncates, e.g. 100 at density 2.0 gives 50, and 3 at density
            // 2.0 gives 1.
            return (((this / metrics.density).toInt()))
        }

    val Int.px: Int
        get() {
            val metrics = Resources.getSystem().displayMetrics
            // Multiplies by density and truncates, e.g. 10 at density 2.75 gives 27.
            return (((this * metrics.density).toInt()))
        }
}
