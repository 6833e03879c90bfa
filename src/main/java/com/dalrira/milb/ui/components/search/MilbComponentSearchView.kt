/*
 * Builds a search bar from an inflated input, background, clear button and close button, and
 * forwards user activity to a MilbComponentSearchListener. In init, hints and button text come
 * from XML attributes, and then prepareInitialState wires the focus, editor and text listeners.
 * Typed text reaches onSearch only while shouldUpdateWithoutImpact is false. Programmatic clears
 * go through setTextWithoutImpact, so they never notify.
 */
package com.dalrira.milb.ui.components.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doOnTextChanged
import com.dalrira.milb.R
import com.dalrira.milb.databinding.MilbComponentSearchViewBinding

class MilbComponentSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: MilbComponentSearchViewBinding =
        MilbComponentSearchViewBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.milb_component_search_view, this, true
            )
        )

    private var searchDefaultHint: String = ""
    private var searchActiveHint: String = ""
    private var searchButtonText: String = ""

    internal var listener: MilbComponentSearchListener? = null
    /**
     * This starts as true, so text edits do not reach onSearch until resume is called.
     */
    internal var shouldUpdateWithoutImpact: Boolean = true

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.MilbComponentSearchView, 0, 0
        ).apply {
            try {
                // Index 2 feeds the default hint, 0 the active hint and 1 the close-button text.
                // Absent values become empty.
                searchDefaultHint = getString(2).orEmpty()
                searchActiveHint = getString(0).orEmpty()
                searchButtonText = getString(1).orEmpty()
            } finally {
                recycle()
            }
        }

        // Only the default hint is applied here, because the input has no focus yet. The active
        // hint waits for the focus listener.
        if (searchDefaultHint.isNotBlank()) {
            setSearchHintText(searchDefaultHint)
        }

        if (searchButtonText.isNotBlank()) {
            setButtonText(searchButtonText)
        }

        prepareInitialState()
    }

    fun pause() {
        shouldUpdateWithoutImpact = true
    }

    fun resume() {
        shouldUpdateWithoutImpact = false
    }

    /**
     * Focus may sit on the inner input rather than on this layout, so the input is cleared
     * explicitly as well.
     */
    override fun clearFocus() {
        super.clearFocus()
        binding.milbComponentSearchInput.clearFocus()
    }

    fun reset() {
        with(binding) {
            setTextWithoutImpact("")

            // This follows the same rule as the focus listener: the close button hides only when
            // the input is both unfocused and empty. After the silent clear, it still shows while
            // the input has focus.
            milbComponentSearchCloseButton.visibility =
                if (!milbComponentSearchInput.hasFocus() && milbComponentSearchInput.text.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }
    }

    fun setListener(listener: MilbComponentSearchListener) {
        this.listener = listener
    }

    /**
     * Stores the hint but shows it only while the input is unfocused. Otherwise the focus listener
     * applies it on the next focus loss.
     */
    private fun setDefaultHint(text: String) {
        searchDefaultHint = text
        if (!binding.milbComponentSearchInput.hasFocus()) {
            setSearchHintText(text)
        }
    }

    private fun setActiveHint(text: String) {
        searchActiveHint = text
        if (binding.milbComponentSearchInput.hasFocus()) {
            setSearchHintText(text)
        }
    }

    private fun setButtonText(text: String) {
        binding.milbComponentSearchCloseButton.text = text
    }

    private fun setSearchHintText(text: String) {
        binding.milbComponentSearchInput.hint = text
    }

    // Sets the text without notifying the listener about a search.
    private fun setTextWithoutImpact(text: String) {
        // The previous flag is restored afterward, so a resumed view stays resumed. The text
        // listener runs inside setText and sees true.
        val wasWithoutImpact = shouldUpdateWithoutImpact
        shouldUpdateWithoutImpact = true
        binding.milbComponentSearchInput.setText(text)
        shouldUpdateWithoutImpact = wasWithoutImpact
    }

    private fun prepareInitialState() {
        // A tap anywhere on the bar moves focus to the input.
        setOnClickListener { binding.milbComponentSearchInput.requestFocus() }

        with(binding) {
            milbComponentSearchInput.apply {
                setOnFocusChangeListener { _, hasFocus ->
                    milbComponentSearchBackground
                        .setBackgroundResource(
                            if (hasFocus) {
                                R.drawable.milb_search_background_focused
                            } else {
                                R.drawable.milb_search_background_default
                            }
                        )

                    milbComponentSearchCloseButton.visibility =
                        if (!hasFocus && milbComponentSearchInput.text.isNullOrBlank()) {
                            GONE
                        } else {
                            VISIBLE
                        }

                    setSearchHintText(if (hasFocus) searchActiveHint else searchDefaultHint)

                    listener?.onFocusChanged(hasFocus)
                }

                setOnEditorActionListener { textView, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        listener?.onSearch(textView.text.toString())
                    }
                    // Returning true marks every editor action as handled, including actions other
                    // than search.
                    true
                }

                doOnTextChanged { text, _, _, _ ->
                    milbComponentSearchClearButton.visibility =
                        if (text.isNullOrBlank()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }

                    // The clear button's visibility still updates while paused. Only the listener
                    // call is gated.
                    if (!shouldUpdateWithoutImpact) {
                        listener?.onSearch(text.toString())
                    }
                }
            }

            milbComponentSearchCloseButton.setOnClickListener { listener?.onClose() }

            milbComponentSearchClearButton.setOnClickListener {
                milbComponentSearchInput.apply {
                    // This is not routed through setTextWithoutImpact, so when resumed, this clear
                    // also reports an empty search.
                    setText("")
                    requestFocus()
                }
            }
        }
    }
}
