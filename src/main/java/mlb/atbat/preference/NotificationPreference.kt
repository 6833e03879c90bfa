/*
 * Declares a settings row with CustomDialogPreference's accessibility label and no extra behavior.
 */
package mlb.atbat.preference

import android.content.Context
import android.util.AttributeSet

class NotificationPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CustomDialogPreference(context, attrs)
