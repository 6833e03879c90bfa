/*
 * Fetches the league-wide news index in the first language variant from the device config, passing
 * the optional time zone through to the repository unchanged.
 */
package mlb.atbat.usecase.news

import mlb.atbat.domain.exception.NewsIndexException
import mlb.atbat.domain.repository.DeviceConfigRepository
import mlb.atbat.domain.repository.NewsIndexRepository
import org.joda.time.DateTimeZone

class GetNewsIndexForMlbUseCase(
    private val newsIndexRepository: NewsIndexRepository,
    private val deviceConfigRepository: DeviceConfigRepository
) {
    /**
     * An empty variants list makes first() throw NoSuchElementException before the repository is
     * called.
     */
    @Throws(NewsIndexException::class)
    suspend operator fun invoke(dateTimeZone: DateTimeZone? = null) =
            newsIndexRepository.getMlbNewsIndex(
                deviceConfigRepository.getDeviceConfig().language.variants.first(),
                dateTimeZone
            )
}
