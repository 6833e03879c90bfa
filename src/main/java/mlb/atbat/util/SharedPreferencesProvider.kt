/*
 * Returns the app's private SharedPreferences file, opened through the application context so any
 * Context receiver gets the same file.
 */
package mlb.atbat.util

import android.content.Context
import android.content.SharedPreferences

private const val AT_BAT_SHARED_PREFS = "AT_BAT_SHARED_PREFS"

fun Context.getApplicationSharedPreferences(): SharedPreferences {
    return applicationContext.getSharedPreferences(AT_BAT_SHARED_PREFS, Context.MODE_PRIVATE)
}
