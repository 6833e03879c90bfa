/*
 * Draws a copy of a section header pinned to the top of the notification settings list as it
 * scrolls. One header layout is inflated once. On every onDrawOver pass it gets the text the
 * adapter reports for the first visible row, is sized to that row's width and is drawn above the
 * items. calculateHeaderTop moves it upward when the next section's header scrolls into it, so the
 * new header seems to push the old one off. Lists of four items or fewer get no pinned header.
 */
package com.dalrira.milb.ui.settings.notifications

import android.content.Context
import android.graphics.Canvas
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalrira.milb.databinding.NotificationSettingsItemHeaderBinding

class NotificationsStickyHeaderDecoration(val adapter: NotificationSettingsAdapter, root: View) :
    RecyclerView.ItemDecoration() {

    /**
     * Inflated with no parent, so it is never attached to the window; this class measures, lays
     * out and draws it by hand.
     */
    private val headerViewBinding: NotificationSettingsItemHeaderBinding = NotificationSettingsItemHeaderBinding.inflate(
        LayoutInflater.from(root.context), null, false)
    private val rootView: ConstraintLayout = headerViewBinding.root

    companion object {
        /**
         * Extra gap in dp between the pinned header's bottom and an incoming header before the
         * push starts; at 0 the push starts as soon as they touch.
         */
        const val THRESHOLD_VALUE = 0f
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        //early exit when the list has 4 items or fewer
        if (adapter.itemCount <= 4) return

        //get 3 children
        val topView = parent.getChildAt(0)
        // getChildAt returns null when fewer children are attached, so secondView and thirdView
        // may be null.
        val secondView = parent.getChildAt(1)
        val thirdView = parent.getChildAt(2)
        val topChildPositionInt = parent.getChildAdapterPosition(topView)

        //check position is ok
        if (topChildPositionInt >= 0) {
            //get header and bind it
            val header = if (adapter.itemCount >= topChildPositionInt + 1) adapter.getHeaderTextForPosition(topChildPositionInt) else null
            // A null header means the adapter gives no section title for this row, so the text is
            // cleared and nothing is drawn.
            if (header != null) {

                headerViewBinding.notificationSettingsItemHeaderText.text = header
                //draw header
                layoutHeaderView(topView)
                drawHeaderView(canvas, topView!!, secondView, thirdView, topChildPositionInt)
            } else {
                headerViewBinding.notificationSettingsItemHeaderText.text = null
            }
        }
    }

    private fun layoutHeaderView(topView: View?) {
        topView?.let {
            rootView.measure(
                View.MeasureSpec.makeMeasureSpec(topView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            // Laid out at top 0, so rootView.bottom equals the measured header height, which
            // calculateHeaderTop uses as the push threshold.
            rootView.layout(topView.left, 0, topView.right, rootView.measuredHeight)
        }
    }

    private fun drawHeaderView(
        canvas: Canvas,
        topView: View,
        secondView: View?,
        thirdView: View?,
        topChildPositionInt: Int
    ) {
        canvas.save()
        canvas.translate(0f, calculateHeaderTop(topView, secondView, thirdView, topChildPositionInt))
        rootView.draw(canvas)
        canvas.restore()
    }

    // 0 is the view type of a header row
    private fun calculateHeaderTop(topView: View?,  secondView: View?,  thirdView: View?,  topChildPositionInt: Int): Float {
        // If the row after the top one is a header, the second view is the incoming header.
        // Example: header 48 px tall and second view top at 30 px gives 30 - 48 = -18, so the
        // pinned header slides up 18 px.
        return (if (adapter.getItemViewType(topChildPositionInt + 1) == NotificationSettingsAdapter.VIEW_TYPE_HEADER) {
            if (secondView != null) {
                val headerHeightWithMarginBottom =
                    rootView.bottom + rootView.context.getPixels()
                val validHeader = secondView.findViewById<View>(rootView.id)
                // The push is skipped only when the incoming view holds a view with the header
                // root's id and that view is GONE.
                if (!(validHeader != null && validHeader.visibility == View.GONE) && secondView.top <= headerHeightWithMarginBottom) {
                    secondView.top - headerHeightWithMarginBottom
                } else {
                    Math.max(topView?.top ?: 0, 0)
                }
            }
            else {
                Math.max(topView?.top ?: 0, 0)
            }
        } else {
            // Otherwise the incoming header must be two rows down; without one, the pinned header
            // stays at 0.
            if (adapter.itemCount < topChildPositionInt + 3 || adapter.getItemViewType(topChildPositionInt + 2) != NotificationSettingsAdapter.VIEW_TYPE_HEADER) {
                return 0f
            }
            // The third view is only checked once the pinned header fully covers the second view.
            if (!isCoveringView(secondView!!)) {
                return 0f
            }
            if (thirdView != null) {
                val headerHeightWithMarginBottom =
                    rootView.bottom + rootView.context.getPixels()
                val validHeader = thirdView.findViewById<View>(rootView.id)
                if (!(validHeader != null && validHeader.visibility == View.GONE) && thirdView.top <= headerHeightWithMarginBottom) {
                    thirdView.top - headerHeightWithMarginBottom
                } else {
                    Math.max(topView?.top ?: 0, 0)
                }
            }
            else {
                Math.max(topView?.top ?: 0, 0)
            }
        }).toFloat()
    }

    private fun Context.getPixels() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        THRESHOLD_VALUE,
        resources.displayMetrics
    ).toInt()

    /**
     * True when the second view's bounds lie entirely inside the laid-out header's bounds.
     */
    private fun isCoveringView(bottomView: View) : Boolean {
        return rootView.top <= bottomView.top &&
                rootView.left >= bottomView.left &&
                rootView.right <= bottomView.right &&
                rootView.bottom >= bottomView.bottom
    }
}
