/*
 * A FrameLayout that inflates the search result layout into itself and shows one text line in it.
 * The text comes from an XML attribute during construction or later from setSearchResultText.
 */
package com.dalrira.milb.ui.components.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalrira.milb.R
import com.dalrira.milb.databinding.MilbComponentSearchResultViewBinding

class MilbComponentSearchResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: MilbComponentSearchResultViewBinding =
        MilbComponentSearchResultViewBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.milb_component_search_result_view, this, true
            )
        )

    private var searchResult: String = ""

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.MilbComponentSearchResultView, 0, 0
        )
            .apply {
                try {
                    // Index 0 of the styleable array is read, and a missing value becomes empty.
                    // Recycling in finally releases the TypedArray even if reading throws.
                    searchResult = getString(0).orEmpty()
                } finally {
                    recycle()
                }
            }

        // A blank attribute leaves the layout's own text untouched.
        if (searchResult.isNotBlank()) {
            setSearchResultText(searchResult)
        }
    }

    fun setSearchResultText(text: String) {
        binding.milbComponentSearchResult.text = text
    }
}
