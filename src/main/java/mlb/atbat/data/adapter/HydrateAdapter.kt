/*
 * Builds the comma-separated hydrate expression for a request from nested feature-flag objects.
 * convertScheduleFeaturesToHydrate is the top level and nests game, then content, then editorial,
 * highlights and media, alongside linescore and venue. Each wrapping converter writes its enabled
 * tokens as name(a,b), and a parent drops blank child strings before joining. For example,
 * schedule flags team and game.tickets give "team,game(tickets)".
 */
package mlb.atbat.data.adapter

import mlb.atbat.domain.model.ContentFeatures
import mlb.atbat.domain.model.EditorialFeatures
import mlb.atbat.domain.model.GameFeatures
import mlb.atbat.domain.model.HighlightsFeatures
import mlb.atbat.domain.model.LinescoreFeatures
import mlb.atbat.domain.model.MediaFeatures
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.model.VenueFeatures

/**
 * Example: editorial with only recap, highlights null and media equal to ALL gives
 * "content(editorial(recap),media(all))".
 */
fun convertContentFeaturesToHydrate(features: ContentFeatures): String {
    val parts = buildList {
        features.editorial?.let { add(convertEditorialFeaturesToHydrate(it)) }
        features.highlights?.let { add(convertHighlightsFeaturesToHydrate(it)) }
        features.media?.let { add(convertMediaFeaturesToHydrate(it)) }
    }
    // Parts are checked for emptiness before blank children are filtered, so a child that returned
    // "" still produces the content(...) wrapper.
    return if (parts.isNotEmpty()) "content(${parts.filter { it.isNotBlank() }.joinToString(",")})" else ""
}

fun convertEditorialFeaturesToHydrate(features: EditorialFeatures): String {
    val parts = buildList {
        // An object equal to the ALL constant collapses to the single token "all" instead of
        // listing individual flags.
        if (features == EditorialFeatures.ALL) {
            add("all")
        } else {
            if (features.articles) add("articles")
            if (features.preview) add("preview")
            if (features.recap) add("recap")
            if (features.wrap) add("wrap")
        }
    }
    return if (parts.isNotEmpty()) "editorial(${parts.filter { it.isNotBlank() }.joinToString(",")})" else ""
}

fun convertGameFeaturesToHydrate(features: GameFeatures): String {
    val parts = buildList {
        features.content?.let { add(convertContentFeaturesToHydrate(it)) }
        // tickets is appended after any content part, so game content with editorial ALL plus
        // tickets gives "game(content(editorial(all)),tickets)".
        if (features.tickets) add("tickets")
    }
    return if (parts.isNotEmpty()) "game(${parts.filter { it.isNotBlank() }.joinToString(",")})" else ""
}

fun convertHighlightsFeaturesToHydrate(features: HighlightsFeatures): String {
    val parts = buildList {
        if (features == HighlightsFeatures.ALL) {
            add("all")
        } else {
            if (features.gamecenter) add("gamecenter")
            if (features.highlights) add("highlights")
            if (features.live) add("live")
            if (features.milestone) add("milestone")
            if (features.scoreboard) add("scoreboard")
            if (features.scoreboardPreview) add("scoreboardPreview")
        }
    }
    return if (parts.isNotEmpty()) "highlights(${parts.filter { it.isNotBlank() }.joinToString(",")})" else ""
}

fun convertLinescoreFeaturesToHydrate(features: LinescoreFeatures): String {
    val parts = buildList {
        if (features.defense) add("defense")
        if (features.matchup) add("matchup")
        if (features.runners) add("runners")
    }
    // Unlike the other converters this always returns the wrapper, so a linescore object with no
    // flags set yields "linescore()".
    return "linescore(${parts.filter { it.isNotBlank() }.joinToString(",")})"
}

fun convertVenueFeaturesToHydrate(features: VenueFeatures): String {
    val parts = buildList {
        if (features.location) add("location")
        if (features.timezone) add("timezone")
    }
    return if (parts.isNotEmpty()) "venue(${parts.filter { it.isNotBlank() }.joinToString(",")})" else ""
}

fun convertMediaFeaturesToHydrate(features: MediaFeatures): String {
    val parts = buildList {
        if (features == MediaFeatures.ALL) {
            add("all")
        } else {
            if (features.epg) add("epg")
            if (features.featured) add("featured")
            if (features.milestones) add("milestones")
        }
    }
    return if (parts.isNotEmpty()) "media(${parts.filter { it.isNotBlank() }.joinToString(",")})" else ""
}

/**
 * Returns only the joined parts with no outer wrapper, and an empty string when no flag is set and
 * no nested object is present.
 */
fun convertScheduleFeaturesToHydrate(features: ScheduleFeatures): String {
    val parts = buildList {
        // Broadcasts are always requested as the fixed sub-expression broadcasts(all).
        if (features.broadcasts) add("broadcasts(all)")
        if (features.decisions) add("decisions")
        if (features.flags) add("flags")
        if (features.person) add("person")
        if (features.probablePitcher) add("probablePitcher")
        if (features.stats) add("stats")
        if (features.team) add("team")
        // seriesStatus is read from the nested game object but emitted at schedule level, before
        // story and before the game(...) part.
        if (features.game?.seriesStatus == true) add("seriesStatus")
        if (features.story) add("story")
        features.game?.let { add(convertGameFeaturesToHydrate(it)) }
        features.linescore?.let { add(convertLinescoreFeaturesToHydrate(it)) }
        features.venue?.let { add(convertVenueFeaturesToHydrate(it)) }
    }
    // Example: team set and linescore with runners only gives "team,linescore(runners)".
    return if (parts.isNotEmpty()) parts.filter { it.isNotBlank() }.joinToString(",") else ""
}
