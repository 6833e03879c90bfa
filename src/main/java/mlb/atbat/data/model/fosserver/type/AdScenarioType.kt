/*
 * Mirrors the GraphQL AdScenarioType enum, so each rawValue matches its schema string and
 * unmatched strings become UNKNOWN__.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.EnumType

enum class AdScenarioType(
  val rawValue: String
) {
  PREROLL("PREROLL"),
  MIDROLL("MIDROLL"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "AdScenarioType",
      values = listOf(
        "PREROLL",
        "MIDROLL"
      )
    )

    /**
     * For example, safeValueOf("MIDROLL") gives MIDROLL, while "POSTROLL" finds no match and gives
     * UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): AdScenarioType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    /**
     * Only the two schema values, without the fallback.
     */
    fun knownValues(): Array<AdScenarioType> = arrayOf(
        PREROLL,
        MIDROLL
    )
  }
}
