/*
 * Stores app settings in one private SharedPreferences file and exposes each setting as a typed
 * property on a singleton. init must run with a Context before any property is used, because the
 * backing field is lateinit and any earlier access throws. Getters read a key with a fixed default
 * for that key, and every setter goes through the local edit helper, which writes and applies in
 * one step. The two deprecated tag sets and notificationTags are stored under separate keys, so
 * writing one never changes the others.
 */
package com.dalrira.milb.data.local.sharedprefs

import android.content.Context
import android.content.SharedPreferences

private const val REQUESTED_USER_NOTIFICATIONS_PERMISSION_PREF = "requestedUserNotificationsPermission"
private const val LAST_APP_VERSION_LAUNCHED_PREF = "lastAppVersionLaunched"
private const val GENERAL_PUSH_NOTIFICATION_TAGS_PREF = "generalPushNotificationTags"
private const val TEAM_PUSH_NOTIFICATION_TAGS_PREF = "teamPushNotificationTags"
private const val ONBOARDING_COMPLETED_PREF = "onBoardingCompleted"
private const val PROMOTE_FEATURE_SHOWN_PREF = "promoteFeatureShown"
private const val MAGIC_FLOW_INIT_DESTINATION_PREF = "magicFlowInitDestination"
private const val DO_NOT_SELL_PREF = "doNotSell"
private const val PRIMARY_FAVORITE_MILB_TEAM = "primaryFavoriteMilb"
private const val FAVORITE_TEAMS_PREF = "favoriteTeams"
private const val LAST_REVIEW_PROMPT_DATE_PREF = "lastReviewPromptDate"
private const val USER_DAILY_VISITS_PREF = "userDailyVisits"
private const val NOTIFICATION_TAGS = "pushNotificationTags"
private const val USER_ENTITLEMENTS_PREF = "userEntitlements"

private const val preferenceLocation = "com.dalrira.firstpitch.preferences"

private const val mode = Context.MODE_PRIVATE

object AppPreferences {
    /**
     * Assigned only by init; calling init again swaps in the handle returned by the new call.
     */
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences(preferenceLocation, mode)
    }

    /**
     * Inside this extension the bare edit() call resolves to the SharedPreferences member, not to
     * this helper. apply updates the in-memory values at once, writes to disk in the background
     * and reports no failure.
     */
    private inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = edit()
        operation(editor)
        editor.apply()
    }

    /**
     * -1 is returned when no version has been stored yet.
     */
    var lastAppVersionLaunched: Long
        get() = preferences.getLong(LAST_APP_VERSION_LAUNCHED_PREF, -1L)
        set(value) = preferences.edit {
            it.putLong(LAST_APP_VERSION_LAUNCHED_PREF, value)
        }

    @Deprecated("To be removed, use notificationTags instead.")
    var teamPushNotificationTags: Set<String>?
        get() = preferences.getStringSet(TEAM_PUSH_NOTIFICATION_TAGS_PREF, null)
        set(value) = preferences.edit {
            it.putStringSet(TEAM_PUSH_NOTIFICATION_TAGS_PREF, value)
        }

    @Deprecated("To be removed, use notificationTags instead.")
    var generalPushNotificationTags: Set<String>?
        get() = preferences.getStringSet(GENERAL_PUSH_NOTIFICATION_TAGS_PREF, null)
        set(value) = preferences.edit {
            it.putStringSet(GENERAL_PUSH_NOTIFICATION_TAGS_PREF, value)
        }

    // Any stored value other than -1 counts as "requested".
    var requestedUserNotificationsPermission: Boolean
        get() = preferences.getInt(
            REQUESTED_USER_NOTIFICATIONS_PERMISSION_PREF,
            -1
        ) != -1
        set(value) = preferences.edit {
            // Writing -1 for false makes the getter read false again, so an explicit false and a
            // never-set key look the same.
            if (value)
                it.putInt(
                    REQUESTED_USER_NOTIFICATIONS_PERMISSION_PREF,
                    1250100026
                )
            else
                it.putInt(
                    REQUESTED_USER_NOTIFICATIONS_PERMISSION_PREF,
                    -1
                )
        }

    var onBoardingCompleted: Boolean
        get() = preferences.getBoolean(ONBOARDING_COMPLETED_PREF, false)
        set(value) = preferences.edit {
            it.putBoolean(ONBOARDING_COMPLETED_PREF, value)
        }

    var promoteFeatureShown: Boolean
        get() = preferences.getBoolean(PROMOTE_FEATURE_SHOWN_PREF, false)
        set(value) = preferences.edit {
            it.putBoolean(PROMOTE_FEATURE_SHOWN_PREF, value)
        }

    /**
     * The default is an empty string, so the getter returns "" and not null when the key is
     * absent. Setting null removes the key, so a later read also gives "".
     */
    var magicFlowInitDestination: String?
        get() = preferences.getString(MAGIC_FLOW_INIT_DESTINATION_PREF, "")
        set(value) = preferences.edit {
            it.putString(MAGIC_FLOW_INIT_DESTINATION_PREF, value)
        }

    /**
     * Getter and setter treat empty text differently: the setter stores "" as given, but the
     * getter reports it as null.
     */
    var userEntitlements: String?
        get() = preferences.getString(USER_ENTITLEMENTS_PREF, "").let {
            // A missing, empty or whitespace-only value is returned as null, so callers only need
            // a null check.
            if (it.isNullOrBlank()) null else it
        }
        set(value) = preferences.edit {
            it.putString(USER_ENTITLEMENTS_PREF, value)
        }

    var doNotSell: Boolean
        get() = preferences.getBoolean(DO_NOT_SELL_PREF, false)
        set(value) = preferences.edit {
            it.putBoolean(DO_NOT_SELL_PREF, value)
        }

    var primaryFavoriteMilbTeam: String?
        get() = preferences.getString(PRIMARY_FAVORITE_MILB_TEAM, null)
        set(value) = preferences.edit {
            it.putString(PRIMARY_FAVORITE_MILB_TEAM, value)
        }

    var favoriteTeamsString: String?
        get() = preferences.getString(FAVORITE_TEAMS_PREF, null)
        set(value) = preferences.edit {
            it.putString(FAVORITE_TEAMS_PREF, value)
        }

    /**
     * Unlike the other set properties, this one defaults to an empty set, so an unset key reads as
     * empty and not as null.
     */
    var userDailyVisits: Set<String>?
        get() = preferences.getStringSet(USER_DAILY_VISITS_PREF, emptySet())
        set(value) = preferences.edit {
            it.putStringSet(USER_DAILY_VISITS_PREF, value)
        }

    var lastReviewPromptDate: String?
        get() = preferences.getString(LAST_REVIEW_PROMPT_DATE_PREF, null)
        set(value) = preferences.edit {
            it.putString(LAST_REVIEW_PROMPT_DATE_PREF, value)
        }

    /**
     * Returns null until something is stored; the deprecated tag sets are not read as a fallback.
     */
    var notificationTags: Set<String>?
        get() = preferences.getStringSet(NOTIFICATION_TAGS, null)
        set(value) = preferences.edit {
            it.putStringSet(NOTIFICATION_TAGS, value)
        }
}
