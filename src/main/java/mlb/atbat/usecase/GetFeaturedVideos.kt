/*
 * Loads featured highlights from a URL template localized with the device's language code.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.model.DeviceConfig
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.repository.EditorialVideosRepository

class GetFeaturedVideos(
    private val url: String,
    private val featuredRepository: EditorialVideosRepository,
    private val deviceConfig: DeviceConfig
) {
    suspend fun run(): List<Highlight> {
        val language = deviceConfig.language.code()
        // String.format inserts the language code where the template holds a format specifier.
        return featuredRepository.getHighlightsFromUrl(String.format(url, language))
    }
}
