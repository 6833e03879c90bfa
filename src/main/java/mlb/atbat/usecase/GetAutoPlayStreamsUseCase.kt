/*
 * Returns the highlights that follow a selected one in an editorial playlist. The playlist URL is
 * a format string filled with the device language code. If the user lacks the Svod ability, the
 * fetched list is cut to VOD and ADHOC items; the check uses true as its fallback. The result is
 * everything after the item whose slug matches.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.enumerable.HighlightType
import mlb.atbat.domain.model.AbilityRequest
import mlb.atbat.domain.model.DeviceConfig
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.repository.EditorialVideosRepository

class GetAutoPlayStreamsUseCase(
    private val editorialRepository: EditorialVideosRepository,
    private val deviceConfig: DeviceConfig,
    private val userAbility: UserAbility,
) {
    suspend operator fun invoke(
        highlightSlug: String,
        playlistUrl: String,
    ): List<Highlight> {
        val isUserEntitledForSvod = userAbility.checkOrFallback(AbilityRequest.Svod(), true)
        val formattedPlaylistUrl = String.format(playlistUrl, deviceConfig.language.code())

        val listOfHighlights = filterVideosForEntitlement(
            editorialRepository.getHighlightsFromUrl(formattedPlaylistUrl),
            isUserEntitledForSvod
        )
        val indexOfSelectedVod = listOfHighlights.indexOfFirst {
            it.slug == highlightSlug
        }
        val indexOfLastVod = listOfHighlights.size

        // Throws IllegalArgumentException when no item has the slug. This includes a selected item
        // that was filtered out for a user without Svod.
        require(!vodNotFound(indexOfSelectedVod)) { "Highlight not found in returned list!" }

        return returnFilteredVodAndSvodVideoStreams(
            indexOfNextVod = indexOfSelectedVod + 1,
            indexOfLastVod = indexOfLastVod,
            listOfHighlights = listOfHighlights
        )
    }

    private fun returnFilteredVodAndSvodVideoStreams(
        indexOfNextVod: Int,
        indexOfLastVod: Int,
        listOfHighlights: List<Highlight>,
    ): List<Highlight> {
        // The end bound is exclusive and equals the size. If the selected item is last, for
        // example index 4 of 5, subList(5, 5) gives an empty list.
        return listOfHighlights.subList(indexOfNextVod, indexOfLastVod)
    }

    private fun filterVideosForEntitlement(
        listOfHighlights: List<Highlight>,
        isUserEntitledForSvod: Boolean,
    ): List<Highlight> {
        return if (!isUserEntitledForSvod) {
            return listOfHighlights.filter {
                it.type == HighlightType.VOD || it.type == HighlightType.ADHOC
            }
        } else listOfHighlights
    }

    private fun vodNotFound(indexOfSelectedVod: Int): Boolean {
        return indexOfSelectedVod == -1
    }
}
