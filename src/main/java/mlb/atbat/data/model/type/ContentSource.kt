/*
 * Maps ContentSource strings to Kotlin constants; any string not listed becomes UNKNOWN__, which
 * the schema descriptor and knownValues both leave out.
 */
package mlb.atbat.data.model.type

import com.apollographql.apollo3.api.EnumType

enum class ContentSource(
  val rawValue: String,
) {
  MLB("MLB"),
  MILB("MILB"),
  OPPROPS("OPPROPS"),
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    val type: EnumType = EnumType(
      name = "ContentSource",
      values = listOf("MLB", "MILB", "OPPROPS")
    )

    /**
     * Exact, case-sensitive search over all constants, so "mlb" yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ContentSource = ContentSource.values().firstOrNull {
      it.rawValue == rawValue
    } ?: ContentSource.UNKNOWN__

    fun knownValues(): Array<ContentSource> = arrayOf(ContentSource.MLB, ContentSource.MILB,
        ContentSource.OPPROPS)
  }
}
