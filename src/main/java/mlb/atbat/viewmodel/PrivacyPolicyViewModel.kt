/*
 * Base for privacy policy view models, which must supply the policy as styled text through
 * LiveData.
 */
package mlb.atbat.viewmodel

import android.content.Context
import android.text.SpannableString

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class PrivacyPolicyViewModel(activityContext: Context) : ViewModel() {
    abstract val privacyText: LiveData<SpannableString>
}
