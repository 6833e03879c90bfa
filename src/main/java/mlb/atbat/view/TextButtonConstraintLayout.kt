/*
 * Gives a ConstraintLayout a spoken description built from its child TextViews' text plus a shared
 * button suffix.
 */
package mlb.atbat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import mlb.atbat.base.R

class TextButtonConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    override fun getContentDescription(): CharSequence {
        val contentInfo = resources?.getString(R.string.text_button_content_description) ?: ""
        // Children that are not TextViews join as empty entries, and the suffix follows the last
        // child with no space.
        return children.joinToString(separator = " ") {
            (it as? TextView)?.text ?: ""
        } + contentInfo
    }
}
