/*
 * Changes one child's horizontal or vertical bias. It copies the layout's current constraints into
 * a ConstraintSet, edits that bias and applies the set back.
 */
package mlb.atbat.util

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.setHorizontalBias(targetViewId: Int, bias: Float) {
  val set = ConstraintSet()
  set.clone(this)
  set.setHorizontalBias(targetViewId, bias)
  set.applyTo(this)
}

fun ConstraintLayout.setVerticalBias(targetViewId: Int, bias: Float) {
  val set = ConstraintSet()
  set.clone(this)
  set.setVerticalBias(targetViewId, bias)
  set.applyTo(this)
}
