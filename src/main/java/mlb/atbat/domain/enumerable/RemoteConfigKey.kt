/*
 * Lists the remote configuration keys as enum constants, each carrying the exact string it exposes
 * as key through the RemoteFeature contract. The constant name and the string often differ, so
 * search by the string when tracing a remote value and keep both in step when editing.
 */
package mlb.atbat.domain.enumerable

import mlb.atbat.domain.model.config.RemoteFeature

enum class RemoteConfigKey(override val key: String) : RemoteFeature {
    SOCKET_CONNECT_TIMEOUT("socket_connect_timeout"),
    SOCKET_READ_TIMEOUT("socket_read_timeout"),
    /**
     * The key strings for this group carry an enable_ prefix that the constant names drop.
     */
    DATADOG_LOGS("enable_datadog_logs"),
    DATADOG_TRACES("enable_datadog_traces"),
    DATADOG_RUM("enable_datadog_rum"),
    DATADOG_CRASH_REPORTS("enable_datadog_crash_reports"),
    DATADOG_SAMPLE_RATE("datadog_sample_rate"),
    DATADOG_TRACED_URLS("datadog_traced_urls"),
    DATADOG_LOG_VERBOSITY("datadog_log_verbosity"),
    QUALTRICS_PROJECT_ID("qualtrics_project_id"),
    QUALTRICS_INTERCEPT_ID("qualtrics_intercept_id"),
    /**
     * The string gains a _refresh_rate suffix that the name omits; the other *_CONFIG entries down
     * to STATS_CONFIG do the same, except TOP_NAV_BAR_CONFIG.
     */
    STRINGS_OVERRIDE_CONFIG("strings_override_config_refresh_rate"),
    MOBILE_MENU_CONFIG("mobile_menu_config_refresh_rate"),
    BRANDING_CONFIG("branding_config_refresh_rate"),
    SEASONS_CONFIG("seasons_config_refresh_rate"),
    SCOREBOARD_CONFIG("scoreboard_config_refresh_rate"),
    TOP_MENU_CONFIG("top_menu_refresh_rate"),
    TOP_NAV_BAR_CONFIG("top_nav_bar_config"),
    GAMEDAY_BUNDLE_URL("gameday_bundle_url"),
    STATS_CONFIG("stats_config_refresh_rate"),
    LINEAR_DAI_EFFECTIVE_DATE("linear_dai_effective_date"),
    DAI_EXTRA_CUST_PARAMS("dai_extra_cust_params"),
    WORK_MANAGER_INTERVAL("work_manager_interval"),
    BAM_SDK_DATA_CLEAR("bam_sdk_data_clear"),
    SCOREBOARD_POLLING_INTERVAL("scoreboard_polling_interval"),
    HOME_FEED_SWITCH("home_feed_switch"),
    SCRUBBER_DISPLAY_DURATION_THRESHOLD("scrubber_display_duration_threshold"),
    HOME_FEED_PERSISTED_QUERIES("enable_homefeed_persisted_queries"),
    HOME_FEED_GET_REQUESTS("enable_homefeed_get_requests"),
    NOTIF_FAVORITE_TEAM_IS_SET_KEY("notif_favorite_team_is_set_key"),
    NOTIF_DEVICE_OS_KEY("notif_device_os_key"),
    NOTIF_DEVICE_TYPE_KEY("notif_device_type_key"),
    PUSH_TOPICS_CONFIG("push_topics_config"),
    /**
     * Uses a separate key string, so both push topic configs can be defined at once.
     */
    PUSH_TOPICS_CONFIG_V2("push_topics_config_v2"),
    NEW_NOTIFICATION_SETTINGS_SCREEN_ENABLED("new_notification_settings_screen_enabled"),
}
