/*
 * Reports casting as available only when Google Play services can be used on the device.
 */
package mlb.atbat.util

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** Casting needs Google Play services on the device. */
class PlayServicesChromeCastUtils(private val context: Context) : ChromeCastUtils {
    /**
     * Any result other than SUCCESS, such as missing or outdated Play services, counts as not
     * supported.
     */
    override fun isChromeCastSupported(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
