/*
 * Maps Language strings to constants; safeValueOf returns UNKNOWN__ for any unmatched string, and
 * knownValues omits that fallback.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.EnumType

enum class Language(
  val rawValue: String,
) {
  EN_US("EN_US"),
  ES_US("ES_US"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * The schema values list likewise excludes UNKNOWN__.
     */
    val type: EnumType = EnumType(
      name = "Language",
      values = listOf("EN_US", "ES_US")
    )

    fun safeValueOf(rawValue: String): Language = Language.values().firstOrNull {
      it.rawValue == rawValue
    } ?: Language.UNKNOWN__

    fun knownValues(): Array<Language> = arrayOf(Language.EN_US, Language.ES_US)
  }
}
