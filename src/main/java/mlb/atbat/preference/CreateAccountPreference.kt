/*
 * Declares a dialog preference whose title is drawn in the accent color each time its row is
 * bound. It extends DialogPreference directly, so its row keeps the default accessibility label.
 */
package mlb.atbat.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.DialogPreference
import androidx.preference.PreferenceViewHolder
import mlb.atbat.uicomponents.R

class CreateAccountPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DialogPreference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        //Change the font color
        val titleView = holder.findViewById(android.R.id.title)
        // The type check skips recoloring when the layout has no title view, or the title view is
        // not a TextView.
        if (titleView is TextView) {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.color_accent))
        }
    }
}
