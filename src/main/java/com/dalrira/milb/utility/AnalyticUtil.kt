/*
 * Defines the shared context-data key names used by analytics objects. It also holds small helpers
 * that tag URLs with a partnerId query parameter, add optional map entries and log map contents at
 * debug level.
 */
package com.dalrira.milb.utility

import android.net.Uri
import com.dalrira.milb.app.logD
import timber.log.Timber

const val USER_ID_ECID = "user.id.ecid"
const val USER_ID_OKTA = "user.id.okta"
const val PAGE_TYPE = "page.type"
const val PAGE_SUBTYPE = "page.subType"
const val PAGE_VIEW_TYPE = "page.viewType"
const val PAGE_VIEW_SUBTYPE = "page.viewSubType"
const val ACTION_NAME = "action.name"
const val ACTION_ELEMENT_TEXT = "action.element.text"
const val ACTION_ELEMENT_INDEX = "action.element.index"
const val ACTION_ELEMENT_SELECTION_TITLE = "action.element.sectionTitle"
const val ACTION_ELEMENT_TARGETURL = "action.element.targetUrl"
const val ACTION_ELEMENT_SELECTION_INDEX = "action.element.sectionIndex"
const val MEDIA_STATE = "media.state"
const val PAGE_NAME = "page.name"
const val USER_LOGIN_STATUS = "user.loginstatus"
const val CLUB_NAME = "club.name"
const val SESSION_ENTRYPOINT = "session.entryPoint"
const val SESSION_ID = "session.id"
const val TEAM_ID = "team.id"
const val USER_FAVORITE_TEAMS = "user.favorite.teams"
const val GAME_MATCHUP = "game.matchup"
const val GAME_STATE = "game.state"
const val MEDIA_STATUS = "media.status"
const val GAME_STATUS = "game.status"
const val GAME_PK = "game.pk"
const val ERROR_MESSAGE = "error.message"
const val PAGE_VIDEO_TITLE = "page.video.title"
const val PAGE_VIDEO_SLUG = "page.video.slug"
const val PAGE_VIDEO_FGUID = "page.video.fguid"
const val PAGE_VIDEO_CONTENTTYPE = "page.video.contentType"
const val PAGE_VIDEO_CONTENTID = "page.video.contentid"
const val PAGE_VIDEO_MATCHUP = "page.video.matchup"
const val ACTION_ACCOUNT_CREATE = "account.create"


/**
 * Parses the string as a Uri and appends partnerId. If a partnerId is already in the query, it
 * stays, and a second one is added after it.
 */
fun String.addWebViewAnalyticsParams(): String {
    return Uri.parse(this).buildUpon()
        .appendQueryParameter("partnerId", "milbfirstpitch-android_webview").build().toString()
}

/**
 * Same as the string version, but starts from a Uri and returns a Uri.
 */
fun Uri.addRefererAnalyticsParams(): Uri {
    return this.buildUpon()
        .appendQueryParameter("partnerId", "milbfirstpitch-android_referral").build()
}

/**
 * A null value adds nothing. A non-null value is passed through the transformation, which by
 * default is a lowercase with no locale rules, and then stored. For example, "Home Run" becomes
 * "home run". An existing key is overwritten. To keep the original case, pass { it } as the
 * transformation.
 */
fun MutableMap<String, String>.opt(
    key: String,
    value: String?,
    transformation: (String) -> String = String::lowercase
) {
    value?.run(transformation)?.let { this[key] = it }
}

/**
 * Writes one debug line per entry in the form "key - value".
 */
fun Map<String, String>.printEntries(tag: String = "Map#printEntries") {
    for ((key, value) in entries) {
        logD(Timber,tag,"$key - $value")
    }
}
