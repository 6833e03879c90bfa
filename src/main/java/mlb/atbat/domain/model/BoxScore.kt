/*
 * Groups one game's two team boxes, its pitching note lines and a key-to-text info map.
 */
package mlb.atbat.domain.model

class BoxScore(
  val awayBoxScore: TeamBox,
  val homeBoxScore: TeamBox,
  val pitchingNotes: List<String>,
  val info: Map<String, String>
)
