/*
 * Open base class for list-choice settings. After the standard ListPreference binding, it
 * overwrites the row's accessibility label with one built from the title.
 */
package mlb.atbat.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import androidx.preference.PreferenceViewHolder
import mlb.atbat.uicomponents.R

/**
 * Override [ListPreference] to specify the value of the item content description
 */
open class CustomListDialogPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ListPreference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // The label joins the title and the role string with nothing between them. A null title is
        // interpolated as "null".
        holder.itemView.contentDescription = "$title${holder.itemView.context.getString(R.string.generic_content_description_button_role)}"
    }
}
