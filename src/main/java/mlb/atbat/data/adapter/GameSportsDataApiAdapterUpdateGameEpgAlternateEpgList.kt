/*
 * Predicate that accepts only extended-highlight and daily-recap EPG entries.
 */
package mlb.atbat.data.adapter

import mlb.atbat.data.model.SportsDataApiResponse

internal val GameSportsDataApiAdapterUpdateGameEpgAlternateEpgList = { epg: SportsDataApiResponse.Epg ->
    epg is SportsDataApiResponse.Epg.ExtendedHighlights || epg is SportsDataApiResponse.Epg.DailyRecap
}
