/*
 * Module-internal open and close durations, in milliseconds, both 450.
 */
package mlb.atbat.view

internal const val SELECTOR_OPEN_DURATION_MS = 450L
internal const val SELECTOR_CLOSE_DURATION_MS = 450L
