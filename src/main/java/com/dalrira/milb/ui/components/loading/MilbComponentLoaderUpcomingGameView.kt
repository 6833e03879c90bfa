/*
 * Shows a shimmering placeholder for an upcoming game card by inflating the upcoming-game loader
 * layout into this ShimmerFrameLayout when the view is built.
 */
package com.dalrira.milb.ui.components.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.facebook.shimmer.ShimmerFrameLayout
import com.dalrira.milb.R
import com.dalrira.milb.databinding.MilbComponentLoaderUpcomingGameViewBinding

class MilbComponentLoaderUpcomingGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the attached root places the placeholder views under the shimmer
     * frame, and bind then resolves them.
     */
    private val binding: MilbComponentLoaderUpcomingGameViewBinding =
        MilbComponentLoaderUpcomingGameViewBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.milb_component_loader_upcoming_game_view, this, true
            )
        )
}
