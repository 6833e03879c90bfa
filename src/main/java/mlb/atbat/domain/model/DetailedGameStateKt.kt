/*
 * Returns a state's English or Spanish label for a language code; any other code is logged and
 * gives empty text.
 */
@file:JvmName("DetailedGameStateKt")

package mlb.atbat.domain.model

import timber.log.Timber

fun DetailedGameState.display(deviceLanguage: String) =
  when (deviceLanguage) {
    DetailedGameState.ENGLISH -> en
    DetailedGameState.SPANISH -> es
    else -> {
      Timber.wtf("Unknown device language")
      ""
    }
  }
