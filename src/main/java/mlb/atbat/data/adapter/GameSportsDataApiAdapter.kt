package mlb.atbat.data.adapter

import mlb.atbat.data.model.GameHighlightResponse
import mlb.atbat.domain.model.Playback

/**
 * Gives one Playback per entry in the same order; an empty list gives an empty list.
 */
private fun List<GameHighlightResponse.Playback>.toPlaybacks(): List<Playback> = map { playback ->
    Playback(playback.name, playback.url)
}
