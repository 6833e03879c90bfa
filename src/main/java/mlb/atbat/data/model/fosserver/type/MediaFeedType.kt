/*
 * Mirrors the GraphQL MediaFeedType enum, with rawValue holding each schema string and UNKNOWN__
 * as the fallback.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.EnumType

enum class MediaFeedType(
  val rawValue: String
) {
  HOME("HOME"),
  AWAY("AWAY"),
  NETWORK("NETWORK"),
  /**
   * UNKNOWN is a real schema value and is different from the UNKNOWN__ fallback.
   */
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "MediaFeedType",
      values = listOf(
        "HOME",
        "AWAY",
        "NETWORK",
        "UNKNOWN"
      )
    )

    /**
     * For example, safeValueOf("AWAY") gives AWAY, safeValueOf("UNKNOWN") gives UNKNOWN, and any
     * unmatched string gives UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): MediaFeedType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    /**
     * The four schema values, without UNKNOWN__.
     */
    fun knownValues(): Array<MediaFeedType> = arrayOf(
        HOME,
        AWAY,
        NETWORK,
        UNKNOWN
    )
  }
}
