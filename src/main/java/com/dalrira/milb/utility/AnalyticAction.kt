/*
 * Collects optional analytics fields for one user action and turns them into a context-data map.
 * asContextData builds a fresh map on each call and passes every field through opt. A null field
 * is left out, and a non-null one is lowercased and stored under its key. The userId argument is
 * not read here, so the caller adds identity data itself. Field changes made after a call show up
 * only in the next call's map.
 */
package com.dalrira.milb.utility

class AnalyticAction: AnalyticsObject {
    var userLoginState: String? = null
    var teamId: String? = null
    var clubName: String? = null
    var actionName: String? = null
    var actionTitle: String? = null
    var actionIndex: String? = null
    var actionElementLinkText: String? = null
    var actionElementTargetUrl: String? = null
    var actionElementSectionIndex: String? = null
    var userFavoriteTeams: String? = null
    var gameMatchup: String? = null
    var gameState: String? = null
    var mediaStatus: String? = null
    var gameStatus: String? = null
    var gamePk: String? = null
    var errorMessage: String? = null
    var pageVideoTitle: String? = null
    var pageVideoSlug: String? = null
    var pageVideoContentType: String? = null
    var pageVideoMatchup: String? = null
    var accountCreate: String? = null

    override fun asContextData(userId: String): Map<String, String> =
        hashMapOf<String,String>().also { map ->
            map.opt(ACTION_NAME, actionName)
            // Field names and keys do not always line up. actionTitle goes under the element-text
            // key, and actionElementLinkText (next line) under the section-title key. For example,
            // an actionTitle of "Box Score" is sent as action.element.text = "box score".
            map.opt(ACTION_ELEMENT_TEXT, actionTitle)
            map.opt(ACTION_ELEMENT_INDEX, actionIndex)
            map.opt(ACTION_ELEMENT_SELECTION_TITLE, actionElementLinkText)
            map.opt(ACTION_ELEMENT_TARGETURL, actionElementTargetUrl)
            map.opt(ACTION_ELEMENT_SELECTION_INDEX, actionElementSectionIndex)
            map.opt(CLUB_NAME, clubName)
            map.opt(USER_FAVORITE_TEAMS, userFavoriteTeams)
            map.opt(USER_LOGIN_STATUS, userLoginState)
            map.opt(TEAM_ID, teamId)
            map.opt(GAME_MATCHUP, gameMatchup)
            map.opt(GAME_STATE, gameState)
            map.opt(GAME_STATUS, gameStatus)
            map.opt(MEDIA_STATUS, mediaStatus)
            map.opt(GAME_PK, gamePk)
            map.opt(ERROR_MESSAGE, errorMessage)
            map.opt(PAGE_VIDEO_TITLE, pageVideoTitle)
            map.opt(PAGE_VIDEO_SLUG, pageVideoSlug)
            map.opt(PAGE_VIDEO_CONTENTTYPE, pageVideoContentType)
            map.opt(PAGE_VIDEO_MATCHUP, pageVideoMatchup)
            map.opt(ACTION_ACCOUNT_CREATE, accountCreate)

        }
}
