/*
 * Makes a text view report its visible text plus a shared button suffix as its accessibility
 * content description.
 */
package mlb.atbat.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import mlb.atbat.base.R

class TextViewButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun getContentDescription(): CharSequence {
        // Without resources the suffix is empty, so the description becomes the text and a
        // trailing space.
        val contentInfo = resources?.getString(R.string.text_button_content_description) ?: ""

        // return text chained with content message
        return StringBuilder(text).append(" ").append(contentInfo)
    }
}
