/*
 * Offers three screen appearance choices (dark, light and follow device) and records the one the
 * user picks. The options are built once, at construction, with text from string resources and
 * each mapped to an AppCompatDelegate night mode. Picking an option saves that mode through
 * SharedPreferencesManager and posts it to selectedTheme for observers.
 */
package mlb.atbat.viewmodel

import android.app.Application
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import mlb.atbat.domain.model.ScreenAppearance
import mlb.atbat.uicomponents.R
import mlb.atbat.util.SharedPreferencesManager

class ScreenAppearanceViewModel(application: Application) : AndroidViewModel(application) {

    val options: ArrayList<ScreenAppearance>
    val selectedTheme: MutableLiveData<Int> = MutableLiveData<Int>()

    init {
        options = arrayListOf(
            ScreenAppearance(
                title = application.getString(R.string.screen_appearance_option_dark_title),
                subtitle = application.getString(R.string.screen_appearance_option_dark_subtitle),
                theme = AppCompatDelegate.MODE_NIGHT_YES,
                drawable = application.getDrawable(R.drawable.logo_tbd)
            ),

            ScreenAppearance(
                title = application.getString(R.string.screen_appearance_option_light_title),
                subtitle = application.getString(R.string.screen_appearance_option_light_subtitle),
                theme = AppCompatDelegate.MODE_NIGHT_NO,
                drawable = application.getDrawable(R.drawable.logo_tbd)
            ),

            ScreenAppearance(
                title = application.getString(R.string.screen_appearance_option_device_title),
                subtitle = application.getString(R.string.screen_appearance_option_device_subtitle),
                theme = when {
                    // Above API 28 (Android 9), the device option follows the system setting. On
                    // API 28 and below it falls back to the battery saver based night mode.
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    else -> AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                },
                drawable = application.getDrawable(R.drawable.logo_tbd)
            ),
        )
    }

    fun screenAppearanceOptionClicked(option: ScreenAppearance) {
        SharedPreferencesManager.setAppThemePreference(getApplication(), option.theme)
        // postValue can be called from any thread. Observers get the value later on the main
        // thread, after the preference is already saved.
        selectedTheme.postValue(option.theme)
    }
}
