/*
 * Container that paints a two-tone card: a left-colored rounded background, plus a right-colored
 * shape with a diagonal left edge drawn on every frame. The background is rebuilt lazily on draw
 * after radius, strokeWidth or leftHex change. When the view is focused or selected, both the
 * background and the diagonal shape pull in by strokeWidth.
 */
package mlb.atbat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import androidx.constraintlayout.widget.ConstraintLayout
import okhttp3.internal.toHexString

class DiagonalCutBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val path: Path by lazy {  Path() }
    private val paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

    /**
     * Cleared by the radius, strokeWidth and leftHex setters and set after a rebuild, so setting
     * the background from onDraw happens once per change rather than on every frame.
     */
    private var hasBackgroundUpdated = false

    var radius: Float = 0f
        set(value) { field = value; hasBackgroundUpdated = false }
    var strokeWidth: Float = 0f
        set(value) { field = value; hasBackgroundUpdated = false }
    var leftHex: String? = "#${0xFF888888.toInt().toHexString()}"
        set(value) { field = value; hasBackgroundUpdated = false }
    /**
     * Read on every draw, so a new value shows on the next redraw without rebuilding the
     * background.
     */
    var rightHex: String? = "#${0xFF444444.toInt().toHexString()}"


    init {
        // A ViewGroup skips onDraw by default; this turns it back on.
        setWillNotDraw(false)

        with(paint) {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDiagonalBackground(canvas)
    }

    private fun drawDiagonalBackground(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        if (!hasBackgroundUpdated) {
            val strokeWeight = strokeWidth
            val grey = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadii =
                    floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                setColor(Color.parseColor(leftHex ?: "#${0xFF888888.toInt().toHexString()}"))
            }
            val selectionInnerColor = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadii =
                    floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                setColor(Color.parseColor(leftHex ?: "#${0xFF888888.toInt().toHexString()}"))
            }
            // Insets on the left, top and right by strokeWidth, but not on the bottom.
            val cutoutDrawable =
                InsetDrawable(
                    grey,
                    strokeWeight.toInt(),
                    strokeWeight.toInt(),
                    strokeWeight.toInt(),
                    0
                )
            val stateList = StateListDrawable()
            // A StateListDrawable uses the first matching entry, so focused or selected states get
            // the inset shape, and the wildcard covers all other states.
            stateList.addState(intArrayOf(android.R.attr.state_focused), cutoutDrawable)
            stateList.addState(intArrayOf(android.R.attr.state_selected), cutoutDrawable)
            stateList.addState(StateSet.WILD_CARD, selectionInnerColor)
            background = stateList
            hasBackgroundUpdated = true
        }
        if (hasBackgroundUpdated) {
            paint.color = Color.parseColor(rightHex ?: "#${0xFF444444.toInt().toHexString()}")
            // Example: width 200, strokeWidth 4, focused gives 196; the diagonal then runs from x
            // 117.6 at the top to 78.4 at the bottom.
            val borderStart = (width - strokeWidth).takeIf { isSelected || isFocused }?.toFloat() ?: width.toFloat()
            // The top edge drops by strokeWidth only when selected; focus alone keeps it at 0.
            val borderEnd = strokeWidth.takeIf { isSelected }?.toFloat() ?: 0f

            with(path) {

                reset()
                moveTo(borderStart * DIAGONAL_CUT_TOP, borderEnd)
                lineTo(borderStart * DIAGONAL_CUT_BOTTOM, height.toFloat())
                lineTo(borderStart, height.toFloat())
                lineTo(borderStart, borderEnd)
                close()
            }

            canvas?.drawPath(path, paint)
        }
    }

    companion object {
        /**
         * Fractions of borderStart giving the diagonal's x position at the top and bottom edges.
         */
        private const val DIAGONAL_CUT_TOP = 0.6f
        private const val DIAGONAL_CUT_BOTTOM = 0.4f
    }
}
