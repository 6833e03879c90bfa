package mlb.atbat.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import mlb.atbat.uicomponents.R

import timber.log.Timber

/**
 * Subclasses override onClick for real behavior; otherwise a click is only logged. The link color
 * is resolved once, from the context given at construction.
 */
open class DefaultLinkClickableSpan(context: Context) : ClickableSpan() {
    private val textColorDecorator: TextColorDecorator =
        TextColorDecorator(ContextCompat.getColor(context, R.color.link_blue))

    override fun onClick(view: View) {
        //Default click behavior is to just log the interaction
        Timber.i("click received for $view")
    }

    override fun updateDrawState(ds: TextPaint) {
        //Default behavior is to just update the text color
        textColorDecorator.updateDrawState(ds)
    }
}
