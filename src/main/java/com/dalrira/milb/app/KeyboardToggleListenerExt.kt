/*
 * Converts dp to pixels using the view's display metrics, rounding; at density 2, 100dp gives 200.
 */
@file:JvmName("KeyboardToggleListenerKt")

package com.dalrira.milb.app

import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

fun View.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    ).roundToInt()
}
