/*
 * Fetches one team's news index in the first language variant from the device config, forwarding
 * the optional time zone unchanged.
 */
package mlb.atbat.usecase.news

import mlb.atbat.domain.exception.NewsIndexException
import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.NewsIndexRepository
import org.joda.time.DateTimeZone

class GetNewsIndexForTeamUseCase(
    private val newsIndexRepository: NewsIndexRepository,
    private val deviceConfigRepository: DeviceConfigRepository
) {

    /**
     * The device config is read on every call, and an empty variants list makes first() throw
     * NoSuchElementException.
     */
    @Throws(NewsIndexException::class)
    suspend operator fun invoke(teamId: Int, dateTimeZone: DateTimeZone? = null) =
        newsIndexRepository.getTeamNewsIndex(
            deviceConfigRepository.getDeviceConfig().language.variants.first(),
            teamId,
            dateTimeZone
        )
}
