/*
 * Converts color strings to Android ARGB ints or Compose colors, falling back to the decorative
 * icon color resource.
 */
package com.dalrira.milb.ui

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.dalrira.milb.R
import com.dalrira.milb.app.logE
import timber.log.Timber

object UiUtils {

    private val TAG: String
        get() = "UiUtils"

    fun parseColor(context: Context, colorCode: String): Color {
        return Color(getColorFromHexCode(context, colorCode))
    }

    /**
     * An empty string skips parsing; a string that parseColor rejects, such as "#GG0000", is
     * logged and also returns the fallback color.
     */
    fun getColorFromHexCode(context: Context, colorCode: String): Int {
        if (colorCode.isNotEmpty()) {
            try {
                return android.graphics.Color.parseColor(colorCode)
            } catch (e: Throwable) {
                Timber.logE(TAG, e, "Cannot parse the passed color code: $colorCode \n${e.localizedMessage}")
            }
        }

        return ContextCompat.getColor(context, R.color.icon_decorative)
    }

}
