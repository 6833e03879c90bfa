/*
 * Open category header for settings screens. After normal category binding, it recolors the header
 * title with the settings header color. Subclasses that override onBindViewHolder must call super
 * to keep the color.
 */
package mlb.atbat.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import mlb.atbat.uicomponents.R
import timber.log.Timber

open class MLBPreferenceCategory @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PreferenceCategory(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Local copy of the preference context used for the color lookup below. Unlike
        // LogOutPreference, there is no null check here.
        val context = context

        //Change the font color
        val titleView = holder.findViewById(android.R.id.title)
        Timber.d("Preferences: set settings header color $titleView")
        // The color is applied only when the title view exists and is a TextView.
        if (titleView is TextView) {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.settings_header))
        }
    }
}
