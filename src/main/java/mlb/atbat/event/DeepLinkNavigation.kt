/*
 * A NavigationEvent subtype carrying the Uri of a deep link.
 */
package mlb.atbat.event

import android.net.Uri

class DeepLinkNavigation(val uri: Uri) : NavigationEvent()
