package com.dalrira.milb.data.local

import com.dalrira.milb.data.local.sharedprefs.AppPreferences
import kotlin.ReplaceWith

/**
 * Thin wrapper over AppPreferences; missing stored strings are returned as empty strings rather
 * than null.
 */
class LocalStorage {
    fun isOnboardingCompleted(): Boolean =
        AppPreferences.onBoardingCompleted

    /**
     * Only ever sets the flag to true; nothing here clears it.
     */
    fun updateOnboardingCompleted() {
        AppPreferences.onBoardingCompleted = true
    }

    fun isPromoteFeatureShown(): Boolean = AppPreferences.promoteFeatureShown

    fun updatePromoteFeatureShown() {
        AppPreferences.promoteFeatureShown = true
    }

    fun getMagicFlowInitDestination(): String =
        AppPreferences.magicFlowInitDestination

    fun setMagicFlowInitDestination(destination: String) {
        AppPreferences.magicFlowInitDestination = destination
    }

    /**
     * An empty string means no entitlements were stored.
     */
    fun getEntitlements(): String {
        return AppPreferences.userEntitlements ?: ""
    }

    fun setEntitlements(entitlements: String) {
        AppPreferences.userEntitlements = entitlements
    }

    fun getDoNotSell(): Boolean {
        return AppPreferences.doNotSell
    }
    fun setDoNotSell(doNotSell: Boolean) {
        AppPreferences.doNotSell = doNotSell
    }

    fun getPrimaryFavoriteMilb(): String {
        return AppPreferences.primaryFavoriteMilbTeam ?: ""
    }

    fun setPrimaryFavoriteMilb(teamId: String) {
        AppPreferences.primaryFavoriteMilbTeam = teamId
    }

    /**
     * Teams are kept as one comma-joined string, e.g. "12,34" reads back as [12, 34]; nothing
     * stored yields an empty list.
     */
    fun getFollowedMilbTeams(): List<String> {
        val teamString = AppPreferences.favoriteTeamsString
        return teamString?.split(",")?.map { it } ?: emptyList()
    }

    /**
     * Must stay comma-joined to match the split in getFollowedMilbTeams, so team ids cannot
     * contain commas.
     */
    fun setFollowedMilbTeams(teams: List<String>) {
        val teamString = teams.joinToString(",")
        AppPreferences.favoriteTeamsString = teamString
    }

    fun getUserDailyVisits(): Set<String> =
        AppPreferences.userDailyVisits ?: setOf()
    fun setUserDailyVisits(value: Set<String>) {
        AppPreferences.userDailyVisits = value
    }

    fun getLastReviewPromptDate(): String =
        AppPreferences.lastReviewPromptDate

    fun setLastReviewPromptDate(value: String) {
        AppPreferences.lastReviewPromptDate = value
    }

    fun getUserNotificationPermissionRequested(): Boolean {
        return AppPreferences.requestedUserNotificationsPermission
    }

    fun updateUserNotificationPermissionRequested() {
        AppPreferences.requestedUserNotificationsPermission = true
    }

    /**
     * The general and team tag sets are both replaced by the single notificationTags set.
     */
    @Deprecated(
        "To Be Removed",
        ReplaceWith("AppPreferences.getNotificationTags()")
    )
    fun getGeneralNotificationTags(): Set<String>? {
        return AppPreferences.generalPushNotificationTags
    }

    @Deprecated(
        "To Be Removed",
        ReplaceWith("AppPreferences.setNotificationTags()")
    )
    fun setGeneralNotificationTags(tags: Set<String>?) {
        AppPreferences.generalPushNotificationTags = tags
    }

    @Deprecated(
        "To Be Removed",
        ReplaceWith("AppPreferences.getNotificationTags()")
    )
    fun getTeamNotificationTags(): Set<String>? {
        return AppPreferences.teamPushNotificationTags
    }

    @Deprecated(
        "To Be Removed",
        ReplaceWith("AppPreferences.setNotificationTags()")
    )
    fun setTeamNotificationTags(tags: Set<String>?) {
        AppPreferences.teamPushNotificationTags = tags
    }

    /**
     * Non-null, unlike the deprecated general and team tag accessors.
     */
    fun getNotificationTags(): Set<String> {
        return AppPreferences.notificationTags
    }

    fun setNotificationTags(tags: Set<String>) {
        AppPreferences.notificationTags = tags
    }
}
