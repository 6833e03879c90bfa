/*
 * Fetches either league-wide or per-team news, using the first language variant from the device
 * configuration as the language argument.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.exception.NewsIndexException
import mlb.atbat.domain.model.NewsItem
import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.NewsIndexRepository

class NewsIndex(
    private val newsIndexRepository: NewsIndexRepository,
    private val deviceConfigRepository: DeviceConfigRepository,
) {

    /**
     * first() throws NoSuchElementException if the variants list is empty, before the repository
     * is called.
     */
    @Throws(NewsIndexException::class)
    suspend fun getForMlb(): List<NewsItem> = newsIndexRepository.getMlbNewsIndex(
        deviceConfigRepository.getDeviceConfig().language.variants.first()
    )

    @Throws(NewsIndexException::class)
    suspend fun getForTeam(teamId: Int): List<NewsItem> = newsIndexRepository.getTeamNewsIndex(
        deviceConfigRepository.getDeviceConfig().language.variants.first(),
        teamId
    )
}
