package mlb.atbat.data.repository

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import mlb.atbat.util.SharedPreferencesManager

class AppThemeRepository(private val applicationContext: Context) {

    /**
     * Whether or not the app theme is currently being updated.
     */
    var isUpdating = false

    /**
     * The default applies only while no preference is stored. It is not saved, so it stays tied to
     * the API level until a value is set.
     */
    var appThemeSetting: Int
        get() = if (SharedPreferencesManager.isAppThemeSet(applicationContext))
            SharedPreferencesManager.getAppThemePreference(applicationContext)
        else
        // default to following the system preference on more recent versions,
        // otherwise default to the battery saver option
            getDefaultThemeForDevice(Build.VERSION.SDK_INT)
        set(value) {
            SharedPreferencesManager.setAppThemePreference(applicationContext, value)
        }

    /**
     * Retrieves the appropriate app theme based on the Android version.
     */
    fun getDefaultThemeForDevice(buildVersion: Int): Int {
        // API 29 and above follow the system dark mode setting; 28 and below follow battery saver.
        return if (buildVersion > 28) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
    }
}
