/*
 * Single-letter coded game state values, exposed to Java callers under the GameStateKt class name.
 */
@file:JvmName("GameStateKt")

package mlb.atbat.domain.model

const val CODED_STATE_PREGAME = "P"

const val CODED_STATE_LIVE = "L"

const val CODED_STATE_FINAL = "F"

const val CODED_STATE_POSTPONE = "D"
