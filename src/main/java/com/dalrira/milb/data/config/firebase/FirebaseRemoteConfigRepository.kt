/*
 * Reads typed settings from the shared Firebase Remote Config instance by each ConfigValue's key;
 * int, date and epoch-millisecond values are derived from the long and string reads.
 */
package com.dalrira.milb.data.config.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

internal class FirebaseRemoteConfigRepository : ConfigRepository {

    override fun booleanValueFor(value: ConfigValue): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(value.key)
    }

    override fun stringValueFor(value: ConfigValue): String {
        return FirebaseRemoteConfig.getInstance().getString(value.key)
    }

    override fun longValueFor(value: ConfigValue): Long {
        return FirebaseRemoteConfig.getInstance().getLong(value.key)
    }

    override fun intValueFor(value: ConfigValue): Int {
        // toInt keeps the low 32 bits, so a long outside Int range wraps instead of failing.
        return longValueFor(value).toInt()
    }

    override fun zonedDateValueFor(value: ConfigValue): ZonedDateTime {
        val stringDate = stringValueFor(value)
        // Expects dash-separated month-day-year text; any other shape throws
        // DateTimeParseException, and midnight is taken in the device's zone, so
        // epochMilliValueFor varies by time zone.
        return LocalDate
            .parse(stringDate, DateTimeFormatter.ofPattern("MM-dd-yyyy"))
            .atStartOfDay(ZoneId.systemDefault())
    }

    override fun epochMilliValueFor(value: ConfigValue): Long {
        return zonedDateValueFor(value).toInstant().toEpochMilli()
    }
}
