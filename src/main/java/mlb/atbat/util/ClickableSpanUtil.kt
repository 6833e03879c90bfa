/*
 * Styles link text with the given color and an underline.
 */
package mlb.atbat.util

import android.text.TextPaint
import androidx.annotation.ColorInt

fun TextPaint.updateDrawState(@ColorInt linkColor : Int) {
  color = linkColor
  isUnderlineText = true
}
