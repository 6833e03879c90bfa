/*
 * Holds a possibly incomplete birth date and turns it into an age in whole years, returning a
 * failed Result instead of throwing when a part is missing or the date is impossible.
 */
package com.dalrira.identity.idk.impl.internal.source.interactor.onboarding

import java.time.LocalDate
import java.time.Period

internal data class DateComponents(
    val month: Int?,
    val day: Int?,
    val year: Int?
) {

    fun calculateAge(): Result<Int> {
        return runCatching {
            val birthday = LocalDate.of(
                this.year ?: throw InvalidBirthday,
                this.month ?: throw InvalidBirthday,
                this.day ?: throw InvalidBirthday
            )
            val today = LocalDate.now()
            // Only completed years count, so the day before a birthday still yields the lower age.
            Period.between(birthday, today).years
        }
    }

    private object InvalidBirthday : Exception()

}
