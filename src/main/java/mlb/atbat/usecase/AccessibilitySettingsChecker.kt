/*
 * Answers whether an accessibility setting is on by reading its stored preference under the item's
 * id. Flag items return the stored Boolean, defaulting to false, while AUTO_PLAY and DARK_MODE
 * count as enabled only when the stored value appears in the caller's options.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.repository.PreferencesRepository

class AccessibilitySettingsChecker(private val preferencesRepository: PreferencesRepository) {

    fun isAccessibilityEnabledFor(item: SettingsAccessibilityItem, options: List<Any>? = null): Boolean {
        return when (item) {
            // Options are compared as strings, so an option of 1 matches a stored "1"; null
            // options become an empty list, giving false.
            SettingsAccessibilityItem.AUTO_PLAY -> preferencesRepository.get(item.id, "", String::class).let { options?.map { it.toString() }.orEmpty().contains(it) }
            SettingsAccessibilityItem.DARK_MODE -> preferencesRepository.get(item.id, 0, Int::class).let { options.orEmpty().contains(it) }
            SettingsAccessibilityItem.AUTO_LOCK -> preferencesRepository.get(item.id, false, Boolean::class)
            SettingsAccessibilityItem.CLOSED_CAPTIONS -> preferencesRepository.get(item.id, false, Boolean::class)
            SettingsAccessibilityItem.MUTE_VIDEO -> preferencesRepository.get(item.id, false, Boolean::class)
            SettingsAccessibilityItem.GESTURE_REDUCTION -> preferencesRepository.get(item.id, false, Boolean::class)
        }
    }

    /**
     * Get the defined autoplay setting.
     */
    fun getAutoplayValue(): String {
        return preferencesRepository.get(SettingsAccessibilityItem.AUTO_PLAY.id, "", String::class)
    }
}
