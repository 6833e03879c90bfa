/*
 * Guesses whether the app is running on an emulator by matching Build fingerprint, model, board,
 * manufacturer, host, brand, device and product strings against known markers.
 */
package mlb.atbat.util

import android.os.Build

class DeviceUtil {
    companion object {
        fun isEmulator(): Boolean {
            // Any single match returns true, except that brand and device must both start with
            // "generic" to count.
            return (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || "QC_Reference_Phone" == Build.BOARD
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.HOST.startsWith("Build")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk" == Build.PRODUCT)
        }
    }


}
