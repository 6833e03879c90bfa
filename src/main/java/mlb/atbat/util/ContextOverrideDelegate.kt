/*
 * Wraps a Context so its Resources come from ResourcesDelegate, which is told whether the stored
 * SDK environment preference equals the QA name. That flag is read once, at construction.
 */
package mlb.atbat.util

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import mlb.atbat.data.R

class ContextOverrideDelegate(base: Context) : ContextWrapper(base) {

  private val isQa = base.getString(R.string.environment_name_qa) ==
      SharedPreferencesManager.getString(base, R.string.bamsdk_env_pref_key, R.string.bamsdk_env_pref_default)

  override fun getResources(): Resources = ResourcesDelegate(super.getResources(), isQa)
}
