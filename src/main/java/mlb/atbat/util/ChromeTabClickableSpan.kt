/*
 * A link span whose click opens its URL in a Chrome custom tab.
 */
package mlb.atbat.util

import android.content.Context
import android.view.View

class ChromeTabClickableSpan(val context: Context, val url: String) : DefaultLinkClickableSpan(context) {
  override fun onClick(view: View) {
    context.launchChromeCustomTab(url)
  }
}
