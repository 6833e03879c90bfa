/*
 * Converts a supported season entry into the domain Season by copying every field by the same
 * name; JvmName fixes the Java-visible class name for this top-level function.
 */
@file:JvmName("SeasonsConfigResponseKt")

package mlb.atbat.data.model

import mlb.atbat.domain.model.Season

fun SeasonsConfigResponse.SupportedSeason.toSeason() = Season(
    hasWildCard = hasWildCard,
    postSeasonEndDate = postSeasonEndDate,
    postSeasonStartDate = postSeasonStartDate,
    preSeasonEndDate = preSeasonEndDate,
    preSeasonStartDate = preSeasonStartDate,
    regularSeasonEndDate = regularSeasonEndDate,
    regularSeasonStartDate = regularSeasonStartDate,
    seasonEndDate = seasonEndDate,
    seasonId = seasonId,
    seasonStartDate = seasonStartDate
)
