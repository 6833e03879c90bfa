/*
 * Returns the current date-time from the date-time repository on each run call.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.repository.DateTimeRepository

class CurrentDateTime constructor(
    val dateTimeRepository: DateTimeRepository
) {
    fun run() = dateTimeRepository.now()
}
