/*
 * Predicate that accepts only video and audio EPG entries and rejects every other EPG type.
 */
package mlb.atbat.data.adapter

import mlb.atbat.data.model.SportsDataApiResponse

internal val GameSportsDataApiAdapterUpdateGameEpgStreamListList = { epg: SportsDataApiResponse.Epg ->
    epg is SportsDataApiResponse.Epg.VideoEpg || epg is SportsDataApiResponse.Epg.AudioEpg
}
