/*
 * FrameLayout that, when disabled, lays a 40% opacity foreground over its children and consumes
 * every touch so none of them reach the children.
 */
package mlb.atbat.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import mlb.atbat.uicomponents.R

class BlockingFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val overlayId = if (enabled) R.color.transparent else R.color.notifications_overlay_40_opacity
        foreground = resources.getDrawable(overlayId, context?.theme)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true while disabled marks the event as handled, so children never receive it.
        return if (isEnabled) super.dispatchTouchEvent(ev)
        else true
    }
}
