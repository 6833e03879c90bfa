/*
 * Mirrors the GraphQL ContentType enum, with rawValue holding each schema string.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.EnumType

enum class ContentType(
  val rawValue: String
) {
  GAME("GAME"),
  CONDENSED_GAME("CONDENSED_GAME"),
  GAME_RECAP("GAME_RECAP"),
  PRESS_CONFERENCE("PRESS_CONFERENCE"),
  SHOW("SHOW"),
  HIGHLIGHT("HIGHLIGHT"),
  /**
   * UNKNOWN is a real schema value, while UNKNOWN__ is the fallback for strings this enum does not
   * list.
   */
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "ContentType",
      values = listOf(
        "GAME",
        "CONDENSED_GAME",
        "GAME_RECAP",
        "PRESS_CONFERENCE",
        "SHOW",
        "HIGHLIGHT",
        "UNKNOWN"
      )
    )

    /**
     * For example, safeValueOf("UNKNOWN") gives UNKNOWN, but an unmatched string such as "CLIP"
     * gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ContentType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    /**
     * Includes UNKNOWN and omits UNKNOWN__.
     */
    fun knownValues(): Array<ContentType> = arrayOf(
        GAME,
        CONDENSED_GAME,
        GAME_RECAP,
        PRESS_CONFERENCE,
        SHOW,
        HIGHLIGHT,
        UNKNOWN
    )
  }
}
