package mlb.atbat.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * An empty permissions array counts as all granted by checkForAllPermission and as needing no
 * rationale in shouldShowPermissionsDialog.
 */
class PermissionUtil {
    companion object {
        /**
         * @return true if user has app permissions granted
         */
        fun checkForAllPermission(context: Context, permissions: Array<String>): Boolean {
            // Check if permissions are already granted
            return permissions.all { permission ->
                ContextCompat.checkSelfPermission(
                        context,
                        permission
                ) == PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * The user's answer comes back through the activity's permission result callback, matched
         * by requestCode.
         */
        fun requestPermissions(
            activity: Activity,
            permissions: Array<String>,
            requestCode: Int
        ) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }

        // True only when no permission asks for a rationale
        fun shouldShowPermissionsDialog(activity: Activity, permissions: Array<String>): Boolean = permissions.none { permission ->
            activity.shouldShowRequestPermissionRationale(permission)
        }
    }
}
