package mlb.atbat.usecase

import mlb.atbat.base.R

/**
 * Accessibility-related settings, each identified by its preference key string resource.
 */
enum class SettingsAccessibilityItem(val id: Int) {
    /**
     * id is an R.string resource ID, not the key text itself, so resolve it before lookup.
     */
    AUTO_PLAY(R.string.thumbnail_autoplay_pref_key),
    DARK_MODE(R.string.screen_appearance_id),
    AUTO_LOCK(R.string.gd_keep_alive_pref),
    CLOSED_CAPTIONS(R.string.closed_captions_pref_key),
    MUTE_VIDEO(R.string.mute_video_pref_key),
    GESTURE_REDUCTION(R.string.gesture_reduction_pref_key);
}
