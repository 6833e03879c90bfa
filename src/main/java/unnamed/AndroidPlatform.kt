/*
 * Platform whose name includes the device's SDK level, for example "Android 34".
 */
package unnamed

import android.os.Build

class AndroidPlatform : Platform {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
}
