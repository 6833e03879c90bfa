/*
 * Shows a closable tooltip popup with a title and message beside an anchor view. The constructor
 * inflates the layout once and wraps it in a focusable PopupWindow. showToolTip first shows the
 * popup at the screen origin. A one-shot layout listener then waits until the content has measured
 * sizes, computes the final position from the anchor's screen bounds and the chosen side, and
 * moves the popup there. The close button dismisses the popup, and isTooltipShown reports whether
 * it is still on screen.
 */
package mlb.atbat.coachmark

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import mlb.atbat.uicomponents.R
import mlb.atbat.uicomponents.databinding.CoachmarkLayoutBinding
import mlb.atbat.util.UIUtil.px

/**
 * offsetMargin is given in dp and is converted through px each time a position is computed.
 */
class CoachMark(
        ctx: Context,
        title: String,
        message: String,
        private val position: Position = Position.BOTTOM,
        private val offsetMargin: Int = DEFAULT_OFFSET_MARGIN_DP
) {
    enum class Position {
        TOP, BOTTOM, LEFT, RIGHT
    }

    private val view: PopupWindow

    private lateinit var binding: CoachmarkLayoutBinding

    init {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CoachmarkLayoutBinding.inflate(inflater).apply {
            setTitle(title)
            setMessage(message)
            // Tapping the close view dismisses the popup only if it is showing.
            coachmarkClose.setOnClickListener { dismissTooltip() }
        }

        view = PopupWindow(binding.root).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            animationStyle = R.style.CoachmarkAnimation
            isOutsideTouchable = true
            isTouchable = true
            isFocusable = true
            setBackgroundDrawable(null)
        }
    }

    fun showToolTip(anchor: View) {
        view.contentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
            ) {
                // The listener removes itself first, so later relayouts of the content do not move
                // the popup again.
                view.removeOnLayoutChangeListener(this)
                calculatePositionAndUpdate(anchor)
                view.requestFocus(View.FOCUS_DOWN)
            }
        })

        // The popup is shown at 0,0 only so that its content is laid out and measured; the
        // listener above then moves it beside the anchor.
        view.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
    }

    private fun calculatePositionAndUpdate(anchor: View) {

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)

        val anchorRect = Rect(
                location[0],
                location[1],
                location[0] + anchor.width,
                location[1] + anchor.height
        )

        val popupWidth = view.contentView.measuredWidth
        val popupHeight = view.contentView.measuredHeight

        var popupX = 0
        var popupY = 0

        // Worked BOTTOM example: anchor at x 100 with width 200, popup width 150, anchor bottom
        // 500, and offsetMargin.px giving 48: x = 200 - 75 = 125 and y = 500 + 48 = 548, centring
        // the popup under the anchor.
        when (position) {
            Position.TOP -> {
                popupX = anchorRect.centerX() - popupWidth / 2
                popupY = anchorRect.top - popupHeight - offsetMargin.px
            }
            Position.BOTTOM -> {
                popupX = anchorRect.centerX() - popupWidth / 2
                popupY = anchorRect.bottom + offsetMargin.px
            }
            Position.LEFT -> {
                popupX = anchorRect.left - popupWidth - offsetMargin.px
                popupY = anchorRect.top + anchorRect.height() / 2 - popupHeight / 2
            }
            Position.RIGHT -> {
                popupX = anchorRect.right + offsetMargin.px
                popupY = anchorRect.top + anchorRect.height() / 2 - popupHeight / 2
            }
        }

        // The window's own width and height settings are passed back, so only the position
        // changes.
        view.update(popupX, popupY, view.width, view.height)
    }

    fun isTooltipShown(): Boolean {
        return view.isShowing
    }

    private fun dismissTooltip() {
        if (view.isShowing) {
            view.dismiss()
        }
    }

    companion object {
        const val DEFAULT_OFFSET_MARGIN_DP = 24
    }
}
