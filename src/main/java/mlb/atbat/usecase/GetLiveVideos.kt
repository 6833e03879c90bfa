/*
 * Loads live highlights from a URL template, filling its format placeholder with the device
 * language code before requesting highlights from the editorial repository.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.model.DeviceConfig
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.repository.EditorialVideosRepository

class GetLiveVideos(
    private val url: String,
    private val featuredRepository: EditorialVideosRepository,
    private val deviceConfig: DeviceConfig,
) {
    suspend fun run(): List<Highlight> =
        featuredRepository.getHighlightsFromUrl(url.format(deviceConfig.language.code()))
}
