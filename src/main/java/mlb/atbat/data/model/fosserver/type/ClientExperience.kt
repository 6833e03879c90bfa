/*
 * Mirrors the GraphQL ClientExperience enum, keeping each schema string in rawValue and using
 * UNKNOWN__ when a string has no match.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.EnumType

enum class ClientExperience(
  val rawValue: String
) {
  LEGACY("LEGACY"),
  MLB("MLB"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "ClientExperience",
      values = listOf(
        "LEGACY",
        "MLB"
      )
    )

    /**
     * Matching is exact and case-sensitive, so "mlb" gives UNKNOWN__ while "MLB" gives MLB.
     */
    fun safeValueOf(rawValue: String): ClientExperience = values().find { it.rawValue == rawValue }
        ?: UNKNOWN__

    /**
     * Leaves out UNKNOWN__, matching type.
     */
    fun knownValues(): Array<ClientExperience> = arrayOf(
        LEGACY,
        MLB
    )
  }
}
