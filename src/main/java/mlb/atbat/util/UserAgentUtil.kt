/*
 * Builds a user agent string from the app's package name, its version name and device details. An
 * example is "pkg/1.2 (Android 13;en_US;Pixel;Build/TQ1)".
 */
package mlb.atbat.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import java.util.Locale

class UserAgentUtil {
    companion object {
        fun get(context: Context): String {
            // Stays "?" when the package lookup fails or the version name is null.
            var versionName = "?"
            val applicationName = context.applicationContext.packageName
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                versionName = packageInfo.versionName ?: "?"
            } catch (e: PackageManager.NameNotFoundException) {
            }

            // If details() fails, the parentheses are left empty, as in "pkg/1.2 ()".
            return "$applicationName/$versionName (${details()})"
        }

        /**
         * Joins the release, locale, model and build id with ";" and no spaces, skipping each
         * empty value, and returns an empty string on any exception.
         */
        private fun details(): String {
            return try {
                val details = mutableListOf<String>()
                details.add("Android ${Build.VERSION.RELEASE}")
                val locale = Locale.getDefault().toString()
                if (!TextUtils.isEmpty(locale)) {
                    details.add(locale)
                }
                val model = Build.MODEL
                if (!TextUtils.isEmpty(model)) {
                    details.add(model)
                }
                val id = Build.ID
                if (!TextUtils.isEmpty(id)) {
                    details.add("Build/$id")
                }
                details.joinToString(";")
            } catch (ex: Exception) {
                ""
            }
        }
    }
}
