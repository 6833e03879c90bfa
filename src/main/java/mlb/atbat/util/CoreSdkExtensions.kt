/*
 * Formats team names into content-URL slugs and numeric strings into ordinals.
 */
package mlb.atbat.util

import java.util.Locale
import mlb.atbat.domain.model.Team

fun Team.getContentUrl(): String {
  return commonName.replace("-", "")
    .replace(" ", "")
    .replace("A's", "athletics")
    .lowercase(Locale.getDefault())
}

/**
 * The 11–13 check comes first, so "112" gives "112th" while "22" gives "22nd". Non-numeric input
 * is returned unchanged.
 */
fun String.toOrdinal(): String {
  return try {
    val intValue = this.toInt()
    val i = intValue % 100
    val th = if (i in 11..13) "th"
    else when (intValue % 10) {
      1 -> "st"
      2 -> "nd"
      3 -> "rd"
      else -> "th"
    }
    intValue.toString() + th
  } catch (e: NumberFormatException) {
    this
  }
}
