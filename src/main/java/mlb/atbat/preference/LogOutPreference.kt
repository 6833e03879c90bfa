/*
 * Declares a settings row that gets the button-role accessibility label from
 * CustomDialogPreference. It then draws its title in the logout color on every bind.
 */
package mlb.atbat.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceViewHolder
import mlb.atbat.uicomponents.R
import timber.log.Timber

class LogOutPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CustomDialogPreference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // Binding stops here if the context is null. By this point the superclass has already set
        // the content description.
        val context = context ?: return
        //Change the font color
        val titleView = holder.findViewById(android.R.id.title)
        Timber.d("Preferences: set title color $titleView")
        // Only a TextView title is recolored. The debug line above logs whatever view was found,
        // including null.
        if (titleView is TextView) {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.settings_logout_color))
        }
    }
}
