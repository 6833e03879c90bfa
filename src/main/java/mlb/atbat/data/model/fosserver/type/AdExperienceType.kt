/*
 * Mirrors the GraphQL AdExperienceType enum, storing each wire string in rawValue and mapping
 * strings it does not list to UNKNOWN__.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.EnumType

enum class AdExperienceType(
  val rawValue: String
) {
  NONE("NONE"),
  GOOGLE_STANDALONE_AD_PODS("GOOGLE_STANDALONE_AD_PODS"),
  PUBADS_CSAI("PUBADS_CSAI"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Lists only the schema values, so UNKNOWN__ is left out.
     */
    val type: EnumType = EnumType(
      name = "AdExperienceType",
      values = listOf(
        "NONE",
        "GOOGLE_STANDALONE_AD_PODS",
        "PUBADS_CSAI"
      )
    )

    /**
     * Does a linear search over every entry, so safeValueOf("PUBADS_CSAI") returns PUBADS_CSAI and
     * any unmatched string returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): AdExperienceType = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    /**
     * Omits UNKNOWN__, matching the names in type.
     */
    fun knownValues(): Array<AdExperienceType> = arrayOf(
        NONE,
        GOOGLE_STANDALONE_AD_PODS,
        PUBADS_CSAI
    )
  }
}
