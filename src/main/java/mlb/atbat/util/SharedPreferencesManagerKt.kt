/*
 * Holds the preference key constant that hasCurrentDateTime checks.
 */
@file:JvmName("SharedPreferencesManagerKt")

package mlb.atbat.util

const val DATETIME_KEY = "datetime.now"
