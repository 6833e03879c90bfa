/*
 * Text view whose fullText and clickableText are read from XML attributes once, at construction.
 * When both are non-blank, only the clickable part becomes a link that runs onClickAction, which
 * can be replaced later because the span reads it at click time. A blank fullText gives empty
 * text, and a blank clickableText gives plain text with no link.
 */
package mlb.atbat.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textview.MaterialTextView
import mlb.atbat.base.R
import timber.log.Timber

class ClickableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialTextView(context, attrs) {

    var onClickAction: () -> Unit = { Timber.w("Text view was clicked with no listener set") }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ClickableTextView,
            0, 0
        ).apply {
            val fullText = getString(R.styleable.ClickableTextView_fullText)
            val clickableText = getString(R.styleable.ClickableTextView_clickableText)

            configureLink(fullText, clickableText)

            recycle()
        }
    }

    private fun configureLink(fullText: String?, clickableText: String?) {
        if (fullText.isNullOrBlank()) {
            text = ""
            return
        }

        if (clickableText.isNullOrBlank()) {
            text = fullText
            return
        }

        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickAction.invoke()
            }
        }

        // Marks only the first occurrence; for example, "Read terms" with "terms" gives a span
        // from 5 to 10.
        val linkStart = fullText.indexOf(clickableText)
        val linkEnd = linkStart + clickableText.length

        val spannable = SpannableString(fullText).apply {
            setSpan(
                clickable,
                linkStart,
                linkEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        text = spannable
        // Link movement is needed for the span to receive clicks, and a transparent highlight
        // hides the tap flash.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }
}
