/*
 * Gives today's local date from the date-time repository each time run is called.
 */
package mlb.atbat.usecase

import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.domain.repository.DateTimeRepository

@OpenForTesting
class CurrentLocalDate constructor(
    val dateTimeRepository: DateTimeRepository
) {
    fun run() = dateTimeRepository.localDateNow()
}
