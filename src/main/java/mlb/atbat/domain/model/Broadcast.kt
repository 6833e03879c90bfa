/*
 * Describes one broadcast; every field is nullable, but when an argument is omitted it defaults to
 * 0, empty text or false.
 */
package mlb.atbat.domain.model

data class Broadcast(
  val id: Int? = 0,
  val name: String? = "",
  val type: String? = "",
  val language: String? = "",
  val homeAway: String? = "",
  val callSign: String? = "",
  val isNational: Boolean? = false
)
