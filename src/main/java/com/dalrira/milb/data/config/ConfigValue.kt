/*
 * Names every remote configuration parameter the app reads, each constant carrying the exact
 * parameter key, and offers deprecated per-constant readers. string() and boolean() choose their
 * source on every call: the default-value lookup in MilbUtilities while its testing flag is set,
 * otherwise the Firebase Remote Config singleton. zonedDate() builds on string(), and epochMilli()
 * builds on zonedDate(), so all four follow the same switch. ConfigRepository declares the
 * replacement readers.
 */
package com.dalrira.milb.data.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalrira.milb.utility.MilbUtilities
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.ReplaceWith

/**
 * Lookups use key, not the constant name, and the two differ in places:
 * FEATURE_FLAG_MY_TDC_TICKETING_ENABLED reads feature_flag_my_tdc_tickets_enabled and
 * MORE_MENU_URL reads more_menu_options_url, so editing a key changes which parameter is read.
 */
enum class ConfigValue(val key: String) {
    FEATURE_FLAG_DISPLAY_AD_ON_LOADING_SCREEN("feature_flag_display_ad_on_loading_screen"),
    LOADING_SCREEN_DISPLAY_TIME_MS("loading_screen_display_time_ms"),
    DISPLAY_LOGIN_FEATURE_MODAL("display_login_feature_modal"),
    FEATURE_FLAG_ASK_FOR_APP_REVIEW("feature_flag_ask_for_app_review"),
    APP_REVIEW_VISIT_THRESHOLD("app_review_visit_threshold"),
    APP_REVIEW_VISIT_INTERVAL("app_review_visit_interval"),
    APP_REVIEW_COOLDOWN_PERIOD("app_review_cooldown_period"),
    FEATURE_FLAG_SATISFI_ENABLED("feature_flag_satisfi_enabled"),
    FEATURE_FLAG_MY_TDC_TICKETING_ENABLED("feature_flag_my_tdc_tickets_enabled"),
    FEATURE_FLAG_TEAM_SCOREBOARD("feature_flag_team_scoreboard"),
    FEATURE_FLAG_FEATURED_GAMES_ENABLED("feature_flag_featured_games_enabled"),
    FEATURE_FLAG_UPCOMING_HOME_GAMES("feature_flag_upcoming_home_games"),
    FEATURE_FLAG_UHG_PROMOTION_DETAILS_ENABLED("feature_flag_uhg_promotion_details_enabled"),
    UPCOMING_GAMES_FETCH_DAYS("upcoming_games_fetch_days"),
    UPCOMING_GAMES_START_DATE("upcoming_games_start_date"),
    TICKETING_GAME_TYPES_TO_EXCLUDE("ticketing_game_types_to_exclude"),
    ACTIVE_SEASON_YEAR("active_season_year"),
    TOGGLE_SCOREBOARD_REDESIGN("toggle_scoreboard_redesign"),
    SCOREBOARD_POLLING_INTERVAL("scoreboard_polling_interval"),
    EPG_DATE_MAX("epg_date_max"),
    EPG_DATE_MIN("epg_date_min"),
    FEATURE_FLAG_USE_CONVIVA("feature_flag_use_conviva"),
    FEATURE_FLAG_DAI_VOD_STREAM_ENABLED("feature_flag_dai_vod_stream_enabled"),
    FEATURE_FLAG_DAI_LIVE_STREAM_ENABLED("feature_flag_dai_live_stream_enabled"),
    ALLOWED_WEB_BRIDGE_DOMAINS("allowed_web_bridge_domains"),
    FEATURE_FLAG_MIDFIELD_ENABLED("feature_flag_midfield_enabled"),
    MIDFIELD_API_URL("midfield_api_url"),
    FEATURE_FLAG_DATADOG_ENABLED("feature_flag_datadog_enabled"),
    FEATURE_FLAG_DATADOG_CRASH_REPORTING_ENABLED("feature_flag_datadog_crash_reporting_enabled"),
    DATADOG_BATCH_SIZE("datadog_batch_size"),
    DATADOG_RUM_LONG_TASK_THRESHOLD("datadog_rum_long_task_threshold"),
    DATADOG_RUM_SESSION_SAMPLE_RATE("datadog_rum_session_sample_rate"),
    DATADOG_RUM_TELEMETRY_SAMPLE_RATE("datadog_rum_telemetry_sample_rate"),
    DATADOG_RUM_TRACK_BACKGROUND_EVENTS_ENABLED("datadog_rum_track_background_events_enabled"),
    DATADOG_RUM_TRACK_FRUSTRATIONS_ENABLED("datadog_rum_track_frustrations_enabled"),
    DATADOG_RUM_VITALS_UPDATE_FREQUENCY("datadog_rum_vitals_update_frequency"),
    DATADOG_UPLOAD_FREQUENCY("datadog_upload_frequency"),
    FORGOT_PASSWORD_SUBTITLE("forgot_password_subtitle"),
    FORGOT_PASSWORD_TITLE("forgot_password_title"),
    RESET_PASSWORD_CONFIRMATION_SUBTITLE("reset_password_confirmation_subtitle"),
    LOGIN_SCREEN_DEFAULT_TEXT("login_screen_default_welcome_text"),
    LOGIN_SCREEN_ONBOARDING_TEXT("login_screen_onboarding_welcome_text"),
    REGISTRATION_SCREEN_SUBTITLE("registration_screen_subtitle"),
    REGISTRATION_SCREEN_TITLE("registration_screen_title"),
    FAQ_URL("faq_url"),
    MEDIA_SERVICES_URL("media_services_url"),
    MILB_APP_BASE_URL("milb_appbase_url"),
    MILB_DEEP_LINK_PLAYER("milb_deeplink_player"),
    MILB_GENERIC_HIGHLIGHTS_URL("milb_generic_highlights_url"),
    MILB_GENERIC_NEWS_URL("milb_generic_news_url"),
    MILB_SCORES_URL("milb_scores_url"),
    MILB_STANDINGS_URL_PREFIX("milb_standings_url_prefix"),
    MILB_STATS_URL("milb_stats_url"),
    MILB_TEAM_TRANSACTIONS_URL("milb_team_transactions_url"),
    MLB_ENTITLEMENT_API("mlb_entitlement_api"),
    MORE_MENU_URL("more_menu_options_url"),
    PRIVACY_POLICY_URL("privacy_policy_url"),
    PROFILE_API_BASE_URL("profile_api_base_url"),
    STATS_API_BASE_URL("stats_api_base_url"),
    STITCH_API_BASE_URL("stitch_api_base_url"),
    TEAM_INSIDER_FORGE_URL("team_insider_forge_url"),
    TEAM_MORE_FORGE_URL("team_more_forge_url"),
    TEAM_ROSTER_URL("team_roster_url"),
    TEAM_STANDINGS_URL("team_standings_url"),
    TEAM_STATS_URL("team_stats_url"),
    TICKETS_PAGE_FOR_SPECIFIC_GAME_URL("tickets_page_for_specific_game_url"),
    TICKETS_PAGE_URL("tickets_page_url"),
    TERMS_CONDITIONS_URL("terms_conditions_url"),
    MILB_SUBSCRIBE_URL("milb_subscribe_url"),
    MILB_TEAM_SCHEDULE_URL("milb_team_schedule_url"),
    MILB_GAME_GAMEDAY_URL("milb_game_gameday_url"),
    MILB_GAME_BOX_URL("milb_game_box_url"),
    FACEBOOK_BASE_URL("facebook_base_url"),
    INSTAGRAM_BASE_URL("instagram_base_url"),
    PINTEREST_BASE_URL("pinterest_base_url"),
    SNAPCHAT_BASE_URL("snapchat_base_url"),
    TIKTOK_BASE_URL("tiktok_base_url"),
    TUMBLR_BASE_URL("tumblr_base_url"),
    TWITTER_BASE_URL("twitter_base_url"),
    YOUTUBE_BASE_URL("youtube_base_url"),
    FLIP_TIME_HOUR("flip_time_hour"),
    FLIP_TIME_ZONE("flip_time_zone"),
    /**
     * The semicolon closes the constant list; Kotlin needs it before the member functions that
     * follow.
     */
    REMOTE_CONFIG_ENVIRONMENT("remote_config_environment");

    /**
     * ReplaceWith lets the IDE offer the ConfigRepository method as a quick fix; existing calls
     * still compile, with a deprecation warning.
     */
    @Deprecated(
        message = "Will be removed, access RemoteConfig values through the ConfigRepository instead.",
        replaceWith = ReplaceWith("ConfigRepository.booleanValueFor")
    )
    /**
     * In the default-value path, Kotlin's toBoolean() yields true only for "true" in any letter
     * case, so a stored "1" or "yes" gives false.
     */
    fun boolean(): Boolean = if (MilbUtilities.remoteConfigDefaultsNeededForTesting) {
        MilbUtilities.getRemoteConfigDefaultValue(this.key).toBoolean()
    } else {
        FirebaseRemoteConfig.getInstance().getBoolean(this.key)
    }

    @Deprecated(
        message = "Will be removed, access RemoteConfig values through the ConfigRepository instead.",
        replaceWith = ReplaceWith("ConfigRepository.stringValueFor")
    )
    /**
     * The branch is taken on each call rather than once, so changing the testing flag at runtime
     * changes the source of the next read; the Firebase path returns whatever value is currently
     * activated in the singleton.
     */
    fun string(): String {
        return if (MilbUtilities.remoteConfigDefaultsNeededForTesting) {
            MilbUtilities.getRemoteConfigDefaultValue(this.key)
        } else {
            FirebaseRemoteConfig.getInstance().getString(this.key)
        }
    }

    @Deprecated(
        message = "Will be removed, access RemoteConfig values through the ConfigRepository instead.",
        replaceWith = ReplaceWith("ConfigRepository.zonedDateValueFor")
    )
    /**
     * Expects a two-digit month, a two-digit day and a four-digit year separated by hyphens, month
     * first; a value in any other shape makes LocalDate.parse throw DateTimeParseException.
     * Midnight is taken in the device's current zone, so the same value names different instants
     * on devices in different zones.
     */
    fun zonedDate(): ZonedDateTime = LocalDate
        .parse(string(), DateTimeFormatter.ofPattern("MM-dd-yyyy"))
        .atStartOfDay(ZoneId.systemDefault())

    @Deprecated(
        message = "Will be removed, access RemoteConfig values through the ConfigRepository instead.",
        replaceWith = ReplaceWith("ConfigRepository.epochMilliValueFor")
    )
    /**
     * Counts milliseconds from the epoch to that local midnight; with the device zone at UTC the
     * result is a whole multiple of 86,400,000, while at UTC+2 it is two hours, 7,200,000 ms,
     * less.
     */
    fun epochMilli(): Long = zonedDate().toInstant().toEpochMilli()
}
