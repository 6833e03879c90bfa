package com.dalrira.milb.ui.components.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.facebook.shimmer.ShimmerFrameLayout
import com.dalrira.milb.R
import com.dalrira.milb.databinding.MilbComponentLoaderScoreboardViewBinding

class MilbComponentLoaderScoreboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShimmerFrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is attached to this frame during inflation, so the binding's views live inside
     * the shimmering container.
     */
    private val binding: MilbComponentLoaderScoreboardViewBinding =
        MilbComponentLoaderScoreboardViewBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.milb_component_loader_scoreboard_view, this, true
            )
        )
}
