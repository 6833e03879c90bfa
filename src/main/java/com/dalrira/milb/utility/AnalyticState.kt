/*
 * Keeps a page, team, media, game, video and session snapshot as nullable strings and exposes it
 * as a key-value map for analytics. Each property is an observable delegate whose observer sends
 * the old and new values to markIfDirty, which calls the inherited invalidate only when they
 * differ. asContextData reads whatever values are current when it is called, so it can run at any
 * point after assignments. No ordering between setters is required.
 */
package com.dalrira.milb.utility

import kotlin.properties.Delegates
import kotlin.reflect.KProperty

class AnalyticState : StatefulAnalyticsObject() {
    /**
     * Every property starts as null, and its observer runs after each assignment. Setting "home"
     * and then "home" again does not invalidate, while "home" followed by null does.
     */
    var pageName by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }
    var pageType by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }
    var pageSubType by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }
    var viewType by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }
    var viewSubType by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }

    /**
     * The team fields use the same change check as the page fields, so writing an identical team
     * id repeatedly causes no invalidation.
     */
    var userFavoriteTeams by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }
    var teamId by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }
    var clubName by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }

    var mediaState by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }
    var mediaStatus by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }

    var gameMatchup by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }
    var gamePk by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }

    /**
     * The video fields are independent values, and clearing one does not reset the others.
     */
    var pageVideoTitle by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }
    var pageVideoContentid by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }
    var pageVideoSlug by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }
    var pageVideoContentType by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }
    var pageVideoMatchup by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }
    var pageVideoFguid by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }

    var sessionId by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }
    var sessionEntryPoint by Delegates.observable<String?>(null) { property, oldValue, newValue ->
        markIfDirty(property, oldValue, newValue)
    }

    /**
     * Builds a new HashMap on every call, so changing the returned map does not affect this
     * object. userId is taken as a parameter, never stored, and is the only entry that does not
     * come from a property.
     */
    override fun asContextData(userId: String): Map<String, String> {
        return HashMap<String, String>().apply {
            opt("page.name", pageName)
            opt("page.type", pageType)
            opt("page.subType", pageSubType)
            opt("page.viewType", viewType)
            opt("page.viewSubType", viewSubType)
            opt("user.favorite.teams", userFavoriteTeams)
            opt("user.id.okta", userId)
            opt("team.id", teamId)
            opt("club.name", clubName)
            opt("media.state", mediaState)
            opt("media.status", mediaStatus)
            opt("game.matchup", gameMatchup)
            opt("game.pk", gamePk)
            opt("page.video.title", pageVideoTitle)
            opt("page.video.contentid", pageVideoContentid)
            opt("page.video.slug", pageVideoSlug)
            opt("page.video.contentType", pageVideoContentType)
            opt("page.video.matchup", pageVideoMatchup)
            opt("page.video.fguid", pageVideoFguid)

            // The session entries are added last, but HashMap gives no iteration-order guarantee,
            // so consumers must look values up by key.
            opt("session.id", sessionId)
            opt("session.entryPoint", sessionEntryPoint)
        }
    }

    /**
     * Generic T lets one helper serve every delegate. The != check uses equals, so a new String
     * with the same characters counts as unchanged.
     */
    private fun <T> markIfDirty(property: KProperty<*>, oldValue: T, newValue: T) {
        if (oldValue != newValue) invalidate()
    }
}
