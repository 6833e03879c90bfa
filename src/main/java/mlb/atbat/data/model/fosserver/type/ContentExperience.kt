/*
 * Mirrors the GraphQL ContentExperience enum, with rawValue holding the schema string and
 * UNKNOWN__ used for unmatched strings.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.EnumType

enum class ContentExperience(
  val rawValue: String
) {
  LIVE("LIVE"),
  ON_DEMAND("ON_DEMAND"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "ContentExperience",
      values = listOf(
        "LIVE",
        "ON_DEMAND"
      )
    )

    /**
     * For example, safeValueOf("LIVE") gives LIVE, and an unmatched string such as "REPLAY" gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ContentExperience = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    /**
     * Only the two schema values.
     */
    fun knownValues(): Array<ContentExperience> = arrayOf(
        LIVE,
        ON_DEMAND
    )
  }
}
