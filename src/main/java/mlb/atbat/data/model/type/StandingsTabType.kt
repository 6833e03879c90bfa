/*
 * Maps standings tab strings to four known constants plus UNKNOWN__, which safeValueOf returns
 * whenever no raw value matches.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.EnumType

enum class StandingsTabType(
  val rawValue: String,
) {
  SPRING_TRAINING("SPRING_TRAINING"),
  DIVISIONAL("DIVISIONAL"),
  WILD_CARD("WILD_CARD"),
  POSTSEASON("POSTSEASON"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Lists only the four schema values, leaving out UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "StandingsTabType",
      values = listOf("SPRING_TRAINING", "DIVISIONAL", "WILD_CARD", "POSTSEASON")
    )

    /**
     * Matching is exact and case-sensitive, so "wild_card" yields UNKNOWN__, not WILD_CARD.
     */
    fun safeValueOf(rawValue: String): StandingsTabType = StandingsTabType.values().firstOrNull {
      it.rawValue == rawValue
    } ?: StandingsTabType.UNKNOWN__

    fun knownValues(): Array<StandingsTabType> = arrayOf(StandingsTabType.SPRING_TRAINING,
        StandingsTabType.DIVISIONAL, StandingsTabType.WILD_CARD, StandingsTabType.POSTSEASON)
  }
}
