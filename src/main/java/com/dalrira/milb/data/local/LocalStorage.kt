/*
 * Wraps the shared AppPreferences store behind getters and setters, turning missing values into
 * empty strings, sets or lists. The two deprecated tag sets are the only members that pass null
 * through. The one-shot flags for onboarding, the promote feature and the notification-permission
 * request can only be set to true through their update methods. The class holds no state of its
 * own, so every read and write goes straight to AppPreferences.
 */
package com.dalrira.milb.data.local

import com.dalrira.milb.data.local.sharedprefs.AppPreferences
import kotlin.ReplaceWith

class LocalStorage {
    fun isOnboardingCompleted(): Boolean =
        AppPreferences.onBoardingCompleted

    fun updateOnboardingCompleted() {
        AppPreferences.onBoardingCompleted = true
    }

    fun isPromoteFeatureShown(): Boolean = AppPreferences.promoteFeatureShown

    fun updatePromoteFeatureShown() {
        AppPreferences.promoteFeatureShown = true
    }

    /**
     * An empty string means no destination has been stored.
     */
    fun getMagicFlowInitDestination(): String =
        AppPreferences.magicFlowInitDestination ?: ""

    fun setMagicFlowInitDestination(destination: String) {
        AppPreferences.magicFlowInitDestination = destination
    }

    var entitlements: String
        get() = AppPreferences.userEntitlements ?: ""
        set(entitlements) {
            AppPreferences.userEntitlements = entitlements
        }

    var doNotSell: Boolean
        get() = AppPreferences.doNotSell
        set(doNotSell) {
            AppPreferences.doNotSell = doNotSell
        }

    var primaryFavoriteMilb: String
        get() = AppPreferences.primaryFavoriteMilbTeam ?: ""
        set(teamId) {
            AppPreferences.primaryFavoriteMilbTeam = teamId
        }

    var followedMilbTeams: List<String>
        get() {
            val teamString = AppPreferences.favoriteTeamsString
            // A null or empty stored string gives an empty list, because splitting "" would give
            // one empty entry; "12,34" gives ["12", "34"].
            return teamString?.takeIf { it.isNotEmpty() }?.split(",")?.map { it } ?: emptyList()
        }

        set(teams) {
            // Ids must not contain commas, because the getter splits on them. An empty list is
            // stored as "", which reads back as empty.
            val teamString = teams.joinToString(",")
            AppPreferences.favoriteTeamsString = teamString
        }

    var userDailyVisits: Set<String>
        get() = AppPreferences.userDailyVisits ?: setOf()
        set(value) {
            AppPreferences.userDailyVisits = value
        }

    var lastReviewPromptDate: String
        get() = AppPreferences.lastReviewPromptDate ?: ""
        set(value) {
            AppPreferences.lastReviewPromptDate = value
        }

    val userNotificationPermissionRequested: Boolean
        get() = AppPreferences.requestedUserNotificationsPermission

    fun updateUserNotificationPermissionRequested() {
        AppPreferences.requestedUserNotificationsPermission = true
    }

    /**
     * These two tag sets stay nullable, unlike notificationTags, which defaults to an empty set.
     */
    @Deprecated(
        "To Be Removed",
        ReplaceWith("AppPreferences.getNotificationTags()")
    )
    var generalNotificationTags: Set<String>?
        get() = AppPreferences.generalPushNotificationTags
        set(tags) {
            AppPreferences.generalPushNotificationTags = tags
        }

    @Deprecated(
        "To Be Removed",
        ReplaceWith("AppPreferences.getNotificationTags()")
    )
    var teamNotificationTags: Set<String>?
        get() = AppPreferences.teamPushNotificationTags
        set(tags) {
            AppPreferences.teamPushNotificationTags = tags
        }

    var notificationTags: Set<String>
        get() = AppPreferences.notificationTags ?: setOf()
        set(tags) {
            AppPreferences.notificationTags = tags
        }
}
