package mlb.atbat.util

import android.content.Context

/**
 * Get screen width in density independent pixels.
 */
fun Context.getDensityIndependentWidth(): Float {
  // For example, 1080 px at density 3.0 gives 360 dp.
  val displayMetrics = resources.displayMetrics
  return displayMetrics.widthPixels / displayMetrics.density
}
