/*
 * Builds 400 ms ScaleAnimation objects that scale a view along one axis between 0 and full size
 * while the other axis stays at 1. The pivot is a fraction of the view's own width or height. Each
 * call returns a new instance.
 */
package mlb.atbat.animations

import android.view.animation.Animation
import android.view.animation.ScaleAnimation

class ScaleAnimations {
    companion object {
        /**
         * Scale 1 leaves an axis unchanged. As a pivot, 0f is the view's left or top edge and 1f
         * its right or bottom edge.
         */
        private const val NO_ANIMATION = 1f
        private const val ANIMATION_DURATION = 400L

        private const val COLLAPSED = 0f
        private const val EXPANDED = 1f

        private const val LEFT = 0f
        private const val RIGHT = 1f

        private const val BOTTOM = 0f
        private const val TOP = 1f

        /**
         * Width goes from 0 to 1 about x = 0, so the left edge stays put and the view grows
         * rightward. The y pivot has no effect because height stays at 1.
         */
        fun expandFromLeftToRight() =
            ScaleAnimation(
                COLLAPSED,
                EXPANDED,
                NO_ANIMATION,
                NO_ANIMATION,
                Animation.RELATIVE_TO_SELF,
                LEFT,
                Animation.RELATIVE_TO_SELF,
                TOP
            ).apply {
                duration = ANIMATION_DURATION
            }

        /**
         * A pivot at 1f × width keeps the right edge fixed while the view shrinks toward it.
         */
        fun collapseFromRightToLeft() =
            ScaleAnimation(
                EXPANDED,
                COLLAPSED,
                NO_ANIMATION,
                NO_ANIMATION,
                Animation.RELATIVE_TO_SELF,
                RIGHT,
                Animation.RELATIVE_TO_SELF,
                TOP
            ).apply {
                duration = ANIMATION_DURATION
            }

        fun expandFromRightToLeft() =
            ScaleAnimation(
                COLLAPSED,
                EXPANDED,
                NO_ANIMATION,
                NO_ANIMATION,
                Animation.RELATIVE_TO_SELF,
                RIGHT,
                Animation.RELATIVE_TO_SELF,
                TOP
            ).apply {
                duration = ANIMATION_DURATION
            }

        fun collapseFromLeftToRight() =
            ScaleAnimation(
                EXPANDED,
                COLLAPSED,
                NO_ANIMATION,
                NO_ANIMATION,
                Animation.RELATIVE_TO_SELF,
                LEFT,
                Animation.RELATIVE_TO_SELF,
                TOP
            ).apply {
                duration = ANIMATION_DURATION
            }

        /**
         * Height goes from 1 to 0 about y = 1f × height, so the bottom edge stays fixed and the
         * top edge moves down to it.
         */
        fun collapseDownward() =
            ScaleAnimation(
                NO_ANIMATION,
                NO_ANIMATION,
                EXPANDED,
                COLLAPSED,
                Animation.RELATIVE_TO_SELF,
                TOP,
                Animation.RELATIVE_TO_SELF,
                TOP
            ).apply {
                duration = ANIMATION_DURATION
            }

        fun expandUpward() =
            ScaleAnimation(
                NO_ANIMATION,
                NO_ANIMATION,
                COLLAPSED,
                EXPANDED,
                Animation.RELATIVE_TO_SELF,
                TOP,
                Animation.RELATIVE_TO_SELF,
                TOP,
            ).apply {
                duration = ANIMATION_DURATION
            }
    }
}
