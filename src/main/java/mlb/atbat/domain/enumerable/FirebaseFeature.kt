/*
 * Lists remote feature keys, each constant carrying the exact key string it exposes through
 * RemoteFeature. The constant name and the remote key are separate, so a constant can be renamed
 * without changing the key it reads. Switch-style keys share the "enable_" prefix, while the URL,
 * slug, item, offset and bitrate keys do not.
 */
package mlb.atbat.domain.enumerable

import mlb.atbat.domain.model.config.RemoteFeature

/**
 * The key arrives through the constructor and overrides RemoteFeature.key directly, so DATADOG,
 * for example, resolves to "enable_datadog" rather than to its own name.
 */
enum class FirebaseFeature(override val key: String): RemoteFeature {

    // FEATURE FLAGS
    COMPACT_SCOREBOARD("enable_compact_scoreboard_view"),
    DATADOG("enable_datadog"),
    NATIVE_CALENDAR_VIEW("enable_native_calendar_view"),
    QUALTRICS("enable_qualtrics_sdk"),

    HOMEPAGE_AUTOPLAY("enable_homepage_autoplay"),

    /**
     * MVPD_ASG_URL and MVPD_POSTSEASON_URL use keys ending in "_url" instead of the "enable_"
     * prefix.
     */
    MVPD_ASG_URL("mvpd_asg_url"),

    MVPD_POSTSEASON_URL("mvpd_postseason_url"),

    UPDATED_FEED_SELECT("enable_updated_feed_select"),

    MLBTV_REWRITE_ENABLED("enable_mlbtv_rewrite"),
    LINEAR_DAI("enable_linear_dai"),
    ENABLE_VOD_DAI("enable_vod_dai"),
    /**
     * STREAMING_SERVICE has no "enable_" prefix, unlike the switch-style keys around it.
     */
    STREAMING_SERVICE("streaming_service"),
    LOCAL_SESSION_EXPIRATION("enable_local_session_expiration"),
    WATCH_APP("enable_watch_app"),

    BROWSE_MENU_SLUG("browse_menu_slug"),
    BROWSE_MENU_BFF("enable_bullpen_browse_menu"),
    WATCH_TAB_ITEMS("watch_tab_items"),
    WELCOME_PAGE_FORCE_LOGOUT("enable_welcome_force_logout"),

    ENABLE_GAMEDAY_MODE("enable_gameday_mode"),
    MORE_MENU_IN_BOTTOM_BAR("enable_more_menu_in_bottom_bar"),

    // Authentication
    ENABLE_SSO("enable_sso"),

    // Gameday
    GAMEDAY_OFFSET_LIVE("gameday_offset_live"),
    /**
     * Live and archive gameday offsets use separate keys, so each can be set on its own.
     */
    GAMEDAY_OFFSET_ARCHIVE("gameday_offset_archive"),

    // Ads
    SPLASH_SCREEN_AD_ENABLED("enable_splash_ad"),
    /**
     * This key names an override of the production ad unit and, like the splash ad key above, sits
     * under the ads group.
     */
    OVERRIDE_PROD_AD_UNIT_WITH_QA("override_prod_ad_unit_with_qa"),

    // Internet connection checker
    INTERNET_CONNECTION_CHECKER("internet_connection_checker"),

    // Max video bitrate percent
    MAX_VIDEO_BITRATE_PCT("max_video_bitrate_pct"),

    // IMA SDK for SLIVE
    ENABLE_IMA_SDK_SLIVE("enable_ima_sdk_slive"),

    // Games menu item switch
    GAMES_MENU_ENABLED("games_menu_enabled"),

    // MiLB Games switch
    MILB_GAMES_ENABLED("MiLB_games_enabled"),
}
