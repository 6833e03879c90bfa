/*
 * Wraps the app's default shared preferences in static helpers keyed mostly by string resources:
 * each accessor turns a resource id into a key with context.getString and reads or writes through
 * the private primitives near the end of the class. The environment getters compare a stored
 * choice with the QA or BETA resource text and fall back to PRODUCTION. The URL builders then
 * choose between production and QA resource strings based on that result. Writes go through apply,
 * so later reads see them at once while the disk write happens in the background.
 */
package mlb.atbat.util

import android.content.Context
import android.preference.PreferenceManager
import mlb.atbat.data.R
import mlb.atbat.domain.enumerable.Language
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timber.log.Timber

/**
 * Holds no instance state; every member sits in the companion object, so callers use it like
 * static functions and pass a Context on each call.
 */
class SharedPreferencesManager {

    companion object {

        fun isOktaUsingQA(context: Context): Boolean = Environment.QA == getOktaEnvironment(context)

        /**
         * Environment.PRODUCTION.environmentStrResId is an Int, so this call binds to the
         * getString overload with an Int default. Only an exact match with the QA resource text
         * yields QA. A missing, empty or unrecognised value, for example any leftover string,
         * gives PRODUCTION.
         */
        fun getOktaEnvironment(context: Context): Environment =
                if (getString(context, R.string.okta_env_pref_key, Environment.PRODUCTION.environmentStrResId) == context.getString(Environment.QA.environmentStrResId)) {
                    Environment.QA
                } else {
                    Environment.PRODUCTION
                }

        fun isConvivaUsingQA(context: Context): Boolean = Environment.QA == getConvivaEnvironment(context)

        /**
         * Unlike its neighbours, this reads the shared environment key and compares the strings
         * inline instead of going through an Environment getter; the same QA-or-production rule
         * applies.
         */
        fun isChromecastUsingQA(context: Context): Boolean {
            return getString(context, R.string.preference_environment_key, Environment.PRODUCTION.environmentStrResId) == context.getString(Environment.QA.environmentStrResId)
        }

        /**
         * Same exact-match rule as the Okta getter, but read from the Conviva key.
         */
        fun getConvivaEnvironment(context: Context): Environment =
                if (getString(context, R.string.conviva_env_pref_key, Environment.PRODUCTION.environmentStrResId) == context.getString(Environment.QA.environmentStrResId)) {
                    Environment.QA
                } else {
                    Environment.PRODUCTION
                }

        /**
         * The highlights path resource is shared by both environments; only the base URL changes.
         * The featured and live builders below pick a different path resource for each
         * environment.
         */
        fun getForgeHighlightsVideosUrlTemplate(context: Context): String {
            val resources = context.resources
            return if (isForgeUsingQA(context)) {
                resources.getString(R.string.forge_url_qa) + resources.getString(R.string.video_highlights_path)
            } else {
                resources.getString(R.string.forge_url_prod) + resources.getString(R.string.video_highlights_path)
            }
        }

        fun getForgeFeaturedVideosUrlTemplate(context: Context): String {
            val resources = context.resources
            return if (isForgeUsingQA(context)) {
                resources.getString(R.string.forge_url_qa) + resources.getString(R.string.video_featured_path_qa)
            } else {
                resources.getString(R.string.forge_url_prod) + resources.getString(R.string.video_featured_path_prod)
            }
        }

        fun getForgeLiveVideosUrlTemplate(context: Context): String {
            val resources = context.resources
            return if (isForgeUsingQA(context)) {
                resources.getString(R.string.forge_url_qa) + resources.getString(R.string.video_live_path_qa)
            } else {
                resources.getString(R.string.forge_url_prod) + resources.getString(R.string.video_live_path_prod)
            }
        }

        /**
         * Kept private because the forge environment is used only by the three URL template
         * builders above.
         */
        private fun isForgeUsingQA(context: Context): Boolean = Environment.QA == getForgeEnvironment(context)

        private fun getForgeEnvironment(context: Context): Environment =
                if (getString(context, R.string.forge_env_pref_key, Environment.PRODUCTION.environmentStrResId) == context.getString(Environment.QA.environmentStrResId)) {
                    Environment.QA
                } else {
                    Environment.PRODUCTION
                }

        /**
         * Returns the stored override when present, otherwise the production URL resource; the
         * schedule getter below follows the same pattern.
         */
        fun getMlbNetworkUrl(context: Context): String = getString(context, R.string.mlb_network_env_pref_key, R.string.mlb_network_url_prod)
        fun getMlbNetworkScheduleUrl(context: Context): String = getString(context, R.string.mlb_network_schedule_env_pref_key, R.string.mlb_network_schedule_url_prod)

        fun isOneSignalUsingQA(context: Context): Boolean = Environment.QA == getOneSignalEnvironment(context)

        fun getOneSignalEnvironment(context: Context): Environment =
                if (getString(context, R.string.onesignal_env_pref_key, Environment.PRODUCTION.environmentStrResId) == context.getString(Environment.QA.environmentStrResId)) {
                    Environment.QA
                } else {
                    Environment.PRODUCTION
                }

        /**
         * True for two of the three news environments; PRODUCTION, which includes unset and
         * unrecognised values, gives false.
         */
        fun isNewsUsingQaOrBeta(context: Context): Boolean =
                getNewsEnvironment(context).let { it == Environment.QA || it == Environment.BETA }

        /**
         * The when checks the stored text against the QA label and then the BETA label. For
         * example, a value equal to the BETA label gives BETA, and any other text gives
         * PRODUCTION.
         */
        fun getNewsEnvironment(context: Context): Environment {
            val environment = getString(context, R.string.news_env_pref_key, Environment.PRODUCTION.environmentStrResId)
            return when (environment) {
                context.getString(Environment.QA.environmentStrResId) -> Environment.QA
                context.getString(Environment.BETA.environmentStrResId) -> Environment.BETA
                else -> Environment.PRODUCTION
            }
        }


        /**
         * Language matters only in production. QA and BETA each have one format whatever the
         * language. In production, SPANISH picks the Spanish format and every other Language falls
         * back to English.
         */
        fun getNewsUrlFormat(context: Context, language: Language): String =
                when(getNewsEnvironment(context)) {
                    Environment.QA -> context.getString(R.string.news_url_format_qa)
                    Environment.BETA -> context.getString(R.string.news_url_format_beta)
                    else -> when(language) {
                        Language.SPANISH -> context.getString(R.string.news_url_format_prod_es)
                        else -> context.getString(R.string.news_url_format_prod_en)
                    }
                }

        /**
         * Follows the same branching as getNewsUrlFormat, using the team news format resources.
         */
        fun getTeamNewsUrlFormat(context: Context, language: Language): String =
            when(getNewsEnvironment(context)) {
                Environment.QA -> context.getString(R.string.team_news_url_format_qa)
                Environment.BETA -> context.getString(R.string.team_news_url_format_beta)
                else -> when(language) {
                    Language.SPANISH -> context.getString(R.string.team_news_url_format_prod_es)
                    else -> context.getString(R.string.team_news_url_format_prod_en)
                }
            }

        fun setFirstTimeLaunchFlag(context: Context, value: Boolean) =
                putBoolean(context, R.string.first_time_install, value)

        /**
         * Defaults to true, so an install with no stored flag counts as a first launch until false
         * is written; the labs and scoreboard flags below behave the same way.
         */
        fun getFirstTimeLaunchFlag(context: Context): Boolean =
                getBoolean(context, R.string.first_time_install, true)

        fun setFirstTimeLabsLaunchFlag(context: Context, value: Boolean) =
                putBoolean(context, R.string.first_time_labs, value)

        /**
         * Reads 0 until a version has been stored, because getInt uses 0 as its default.
         */
        fun getLastMajorUpgrade(context: Context): Int = getInt(context, R.string.last_major_upgrade_version)

        fun setLastMajorUpgrade(context: Context, version: Int)  =
                putInt(context, R.string.last_major_upgrade_version, version)

        fun getIsOnboardingInProgress(context: Context): Boolean =
                getBoolean(context, R.string.is_onboarding_in_progress, false)

        fun setIsOnboardingInProgress(context: Context, inProgress: Boolean) =
                putBoolean(context, R.string.is_onboarding_in_progress, inProgress)

        fun getFirstTimeLabsLaunchFlag(context: Context): Boolean =
                getBoolean(context, R.string.first_time_labs, true)

        fun setFirstTimeScoreboardLaunch(context: Context, value: Boolean) =
                putBoolean(context, R.string.first_time_scoreboard, value)

        fun getFirstTimeScoreboardLaunchFlag(context: Context): Boolean =
                getBoolean(context, R.string.first_time_scoreboard, true)

        fun setPreferredScoreboardViewType(context: Context, value: Int) =
                putInt(context, R.string.preferred_scoreboard_view_type, value)

        /**
         * An unset view type reads as 0.
         */
        fun getPreferredScoreboardViewType(context: Context): Int = getInt(context, R.string.preferred_scoreboard_view_type)

        /**
         * The flag defaults to true, so a call without it turns score hiding on.
         */
        fun setHideScorePreferenceFlag(context: Context, flag: Boolean = true) =
                putBoolean(context, R.string.hide_scores_preference_key, flag)

        fun getHideScorePreferenceFlag(context: Context): Boolean =
                getBoolean(context, R.string.hide_scores_preference_key, false)

        fun setTeamTrafficFlag(context: Context, value: String) = putString(context, R.string.trackingClubIdKey, value)

        /**
         * Notifications count as enabled when unset. unsetGlobalNotifcationSetting removes the
         * key, which brings back that true default.
         */
        fun getGlobalNotificationSetting(context: Context): Boolean = getBoolean(context, R.string.notification_global_key, true)

        fun unsetGlobalNotifcationSetting(context: Context) = clearKey(context, R.string.notification_global_key)

        /**
         * Gives an empty set when no topics have been stored.
         */
        fun getNotificationTopics(context: Context): Set<String> = getStringSet(context, R.string.notification_topics_key)

        fun setNotificationTopics(context: Context, value: Set<String>) {
            PreferenceManager.getDefaultSharedPreferences(context)

            // Replaces the whole stored set under the topics key; it does not merge with the
            // earlier set.
            setStringSet(context, R.string.notification_topics_key, value)
        }

        fun hasSeenPushPermission(context: Context): Boolean = getBoolean(context, R.string.notification_seen_push_prompt, false)

        fun setHasSeenPushPermission(context: Context, value: Boolean) = putBoolean(context, R.string.notification_seen_push_prompt, value)

        /**
         * Returns an empty string until setGeneratedUUID has stored a value.
         */
        fun getGeneratedUUID(context: Context): String = getString(context, R.string.generated_uuid_key)

        fun setGeneratedUUID(context: Context, newUUID: String) = putString(context, R.string.generated_uuid_key, newUUID)

        /**
         * Each map key is a string resource id that names the preference, and its value is written
         * under the resolved name with one apply per entry. Keys not in the map keep their earlier
         * values.
         */
        fun setHomeSurfaceExperience(context: Context, dataSource: Map<Int, String>) {
            for (entry in dataSource) {
                putString(context, entry.key, entry.value)
            }
        }

        fun getHomeSurfaceLeagueSlug(context: Context): String = getString(context, R.string.home_surface_league_slug_key)

        fun getHomeSurfaceClubSlug(context: Context): String = getString(context, R.string.home_surface_club_slug_key)

        fun getHomeSurfaceActivityId(context: Context): String = getString(context, R.string.home_surface_activity_id_key)

        fun getHomeSurfaceExperienceId(context: Context): String = getString(context, R.string.home_surface_experience_id_key)

        fun getHomeSurfaceActiveActivities(context: Context): String = getString(context, R.string.home_surface_active_activities_key)

        /**
         * Passes widgetId where the other accessors pass a string resource id, so the key comes
         * from context.getString(widgetId). An unset entry reads 0.
         */
        fun getWidgetTeamId(context: Context, widgetId: Int): Int = getInt(context, widgetId)

        fun setWidgetTeamId(context: Context, widgetId: Int, teamId: Int) = putInt(context, widgetId, teamId)

        fun getTeamTrafficFlag(context: Context): String = getString(context, R.string.trackingClubIdKey)

        /**
         * Public passthrough to the private string reader for any resource key; it returns an
         * empty string when the key is absent.
         */
        fun getStatusString(context: Context, resourceId: Int) = getString(context, resourceId)

        /**
         * Wipes every entry in the default preferences file, including environment overrides,
         * flags and stored ids. The two BAM SDK files are separate and are cleared only by
         * clearBamSdkPerferences.
         */
        fun clearPreferences(context: Context) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().run {
                clear()
                apply()
            }
        }

        /**
         * Clears two separately named preference files opened with mode 0 (private). Any Throwable
         * is logged and swallowed, so a failure never reaches the caller.
         */
        fun clearBamSdkPerferences(context: Context) {
            try {
                context.getSharedPreferences("BAM_SDK_COOKIE_STORAGE", 0).edit().clear().apply()
                context.getSharedPreferences("BAM_SDK_STORAGE", 0).edit().clear().apply()
            } catch (e: Throwable) {
                Timber.e(e, "Unable to clear BamSDK preferences files")
            }
        }

        fun getFosDeviceId(context: Context): String = getString(context, R.string.media_gateway_device_id_key)

        fun setFosDeviceId(context: Context, deviceId: String) = putString(context, R.string.media_gateway_device_id_key, deviceId)

        /**
         * When nothing is stored, returns the real current time as Joda's ISO-8601 string;
         * otherwise it returns the stored override text.
         */
        fun getCurrentDateTime(context: Context): String = getString(context, R.string.date_time_now_key, DateTime.now().toString())

        fun setCurrentDateTime(context: Context, date: DateTime) = putString(context, R.string.date_time_now_key, date.toString())

        /**
         * Checks for the DATETIME_KEY constant directly instead of a key resolved from a resource;
         * the elvis operator returns false if the preferences lookup yields null.
         */
        fun hasCurrentDateTime(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context)?.contains(DATETIME_KEY) ?: false

        fun clearCurrentDateTime(context: Context) = clearKey(context, R.string.date_time_now_key)

        /**
         * When unset, falls back to today's date as LocalDate.toString, in yyyy-MM-dd form.
         */
        fun getCurrentLocalDate(context: Context): String = getString(context, R.string.local_date_now_key, LocalDate.now().toString())

        fun hasCurrentLocalDate(context: Context): Boolean =
                PreferenceManager.getDefaultSharedPreferences(context).contains(context.getString(R.string.local_date_now_key))

        fun clearCurrentLocalDate(context: Context) = clearKey(context, R.string.local_date_now_key)

        fun setAppThemePreference(context: Context, theme: Int) = putInt(context, R.string.app_theme_pref_key, theme)

        /**
         * Reads 0 when no theme is stored; isAppThemeSet tells that apart from a stored 0.
         */
        fun getAppThemePreference(context: Context) = getInt(context, R.string.app_theme_pref_key)

        /**
         * Falls back to the default home screen resource when no choice has been stored.
         */
        fun getHomeScreenPreference(context: Context) = getString(context, R.string.homescreen_pref_key, R.string.default_homescreen)

        /**
         * Marks that a theme change is under way; isUpdatingAppTheme reads the mark back and gives
         * false when it is unset.
         */
        fun prepareToUpdateTheme(context: Context, isUpdating: Boolean) = putBoolean(context, R.string.is_resetting_app_theme, isUpdating)

        fun isUpdatingAppTheme(context: Context): Boolean = getBoolean(context, R.string.is_resetting_app_theme, false)

        fun isAppThemeSet(context: Context): Boolean = containsKey(context, R.string.app_theme_pref_key)

        fun getVideoQuality(context: Context): String = getString(context, R.string.video_quality_pref_key)

        fun setInAppReviewShown(context: Context, shown: Boolean) = putBoolean(context, R.string.in_app_review_shown, shown)

        fun getInAppReviewShown(context: Context): Boolean = getBoolean(context, R.string.in_app_review_shown, false)

        /**
         * Stores only true. Within this class, only clearPreferences resets this flag and the news
         * tutorial flag.
         */
        fun setStandingsTutorialShown(context: Context) = putBoolean(context, R.string.standings_tutorial_shown, true)

        fun getStandingsTutorialShown(context: Context): Boolean = getBoolean(context, R.string.standings_tutorial_shown, false)

        fun setNewsTutorialShown(context: Context) = putBoolean(context, R.string.news_tutorial_shown, true)

        fun getNewsTutorialShown(context: Context): Boolean = getBoolean(context, R.string.news_tutorial_shown, false)

        /**
         * Every write helper opens an editor, makes one change and calls apply. Memory is updated
         * at once and the disk write happens asynchronously, without reporting a failure.
         */
        private fun putBoolean(context: Context, resourceId: Int, value: Boolean) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().run {
                putBoolean(context.getString(resourceId), value)
                apply()
            }
        }

        private fun getBoolean(context: Context, resourceId: Int, defaultValue: Boolean): Boolean {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean(context.getString(resourceId), defaultValue)
        }

        private fun putString(context: Context, resourceId: Int, value: String) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().run {
                putString(context.getString(resourceId), value)
                apply()
            }
        }

        /**
         * A null from SharedPreferences becomes an empty string, so callers never get null;
         * defaultString is also empty unless one is passed.
         */
        private fun getString(context: Context, resourceId: Int, defaultString: String = ""): String {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(context.getString(resourceId), defaultString)
                    ?: ""
        }

        /**
         * Public overload whose default is a string resource, resolved through context.getString
         * before the lookup. Calls with an Int third argument, such as environmentStrResId, bind
         * here instead of to the overload with a String default.
         */
        fun getString(context: Context, resourceId: Int, defaultResourceId: Int): String {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(context.getString(resourceId), context.getString(defaultResourceId))
                    ?: ""
        }

        /**
         * Returns the empty default set when the key is absent.
         */
        private fun getStringSet(context: Context, resourceId: Int, defaultSet: Set<String> = emptySet()): Set<String> {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getStringSet(context.getString(resourceId), defaultSet) as Set<String>
        }

        private fun setStringSet(context: Context, resourceId: Int, value: Set<String>) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().run {
                putStringSet(context.getString(resourceId), value)
                apply()
            }
        }

        private fun putInt(context: Context, resourceId: Int, value: Int) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().run {
                putInt(context.getString(resourceId), value)
                apply()
            }
        }

        /**
         * A missing key reads as 0, and every Int getter in this class takes that default.
         */
        private fun getInt(context: Context, resourceId: Int): Int =
            PreferenceManager.getDefaultSharedPreferences(context).getInt(context.getString(resourceId), 0)


        /**
         * Removing the key makes the next read fall back to that getter's default instead of a
         * stored value.
         */
        private fun clearKey(context: Context, resourceId: Int) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().run {
                remove(context.getString(resourceId))
                apply()
            }
        }

        /**
         * Reports only whether the key is present, whatever value or type is stored under it.
         */
        private fun containsKey(context: Context, resourceId: Int): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).contains(context.getString(resourceId))
    }
}
