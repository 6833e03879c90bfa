/*
 * Lists remote config keys as RemoteFeature entries, each carrying the exact parameter name looked
 * up in the remote config store.
 */
package mlb.atbat.config

import mlb.atbat.domain.model.config.RemoteFeature

/**
 * Entry names and key strings follow different patterns, so each string must be checked on its
 * own: NEWS_COMPOSE_ENABLED maps to news_compose_enabled, while STANDINGS_ENABLED maps to
 * enable_standings.
 */
enum class MobileConfigKey(override val key: String) : RemoteFeature {

    GOOGLE_ADMOB_ENABLED("enable_admob_sdk"),
    HIDE_WATCH_ACCESS_ACTION_BAR_WHEN_IN_TAB("enable_hide_watch_access_action_bar_when_in_tab"),
    BRANCH_ENABLED("enable_branch"),
    FIELDPASS_ENABLED("enable_fieldpass"),
    AUDIO_TOOLBAR_ITEM_ENABLED("enable_audio_toolbar_item"),
    TEAM_CALENDAR_ENABLED("enable_team_calendar"),
    MIN_VERSION_CODE("min_version_code"),
    WEB_VIEW_COOKIE_TOKEN_DOMAIN("web_view_cookie_token_domain"),
    WEB_VIEW_COOKIE_NAME("web_view_cookie_name"),
    IN_APP_REVIEW_ENABLED("enable_in_app_review"),
    STANDINGS_ENABLED("enable_standings"),
    NEWS_COMPOSE_ENABLED("news_compose_enabled"),
    NEW_NOTIFICATION_SETTINGS_SCREEN_ENABLED("new_notification_settings_screen_enabled"),
    STANDINGS_POSTSEASON_OVERRIDE("enable_standings_postseason_override"),
    THUMBNAIL_AUTOPLAY("enable_thumbnail_autoplay"),
}
