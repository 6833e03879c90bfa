/*
 * Keeps horizontal drags within this list, hands mostly vertical drags back to the parent, and
 * scrolls after adapter changes. When the view is used as its own item-touch listener,
 * onInterceptTouchEvent compares each move with the previous event's position in preX and preY and
 * tells the parent whether it may take the gesture. This view's own
 * onRequestDisallowInterceptTouchEvent drops requests from children. setAdapter registers a data
 * observer that schedules a delayed scroll after inserts and removals.
 */
package mlb.atbat.recyclerview

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import mlb.atbat.base.R

class InningsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.layout
): RecyclerView(context, attrs, defStyle), RecyclerView.OnItemTouchListener {

    private var preX = 0f
    private var preY = 0f
    /**
     * Vertical travel in pixels beyond which a mostly vertical move returns the gesture to the
     * parent; for example, 4 px sideways and 12 px down releases it.
     */
    private val yBuffer = 10

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // A move that is more horizontal than vertical keeps the parent from intercepting,
                // however small the move is.
                if (Math.abs(event.x - preX) > Math.abs(event.y - preY)) {
                    rv.parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    if (Math.abs(event.y - preY) > yBuffer) {
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            MotionEvent.ACTION_DOWN -> rv.parent.requestDisallowInterceptTouchEvent(true)
        }
        // Every event, including down, becomes the reference point for the next comparison.
        preX = event.x
        preY = event.y
        // Returning false leaves the gesture to the list's normal handling, so this listener's
        // onTouchEvent is not called.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        //Manage touch event in any way. We don't want to handle touch.
    }

    /**
     * Requests from children stop here and never reach the superclass or the parent; the listener
     * above calls the parent directly.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        //ignore result
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        adapter?.let {
            it.registerAdapterDataObserver(object : AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    // Handler() binds to the looper of the thread that notified the adapter, and
                    // the scroll runs 500 ms after the notification rather than immediately.
                    Handler().postDelayed({ scrollToPosition(itemCount - 1) }, 500)
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    super.onItemRangeRemoved(positionStart, itemCount)
                    Handler().postDelayed({ scrollToPosition(itemCount - 1) }, 500)
                }

            })
        }
    }
}
