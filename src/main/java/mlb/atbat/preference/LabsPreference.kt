/*
 * Declares a plain DialogPreference subclass, so its row gets no custom accessibility label.
 */
package mlb.atbat.preference

import android.content.Context
import android.util.AttributeSet
import androidx.preference.DialogPreference

class LabsPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DialogPreference(context, attrs)
