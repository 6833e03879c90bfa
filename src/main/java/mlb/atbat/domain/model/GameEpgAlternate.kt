/*
 * Holds one mixed list of playable highlights and gives it back split by concrete kind.
 * CondensedGame and GameRecap share the PlayableHighlight shape. The two filtered properties each
 * pick their own kind out of the single stored list.
 */
package mlb.atbat.domain.model

/**
 * Collection of alternate game EPGs.
 */
class GameEpgAlternate(
  highlights: List<PlayableHighlight>
) {

  private val _highlights: List<PlayableHighlight> = highlights
  
  interface PlayableHighlight {
    val gamePk: Int
    val state: String
    val title: String
    val shortTitle: String
    var description: String
    val duration: String
    val playbacks: List<Playback>
    val slug: String
  }
  
  data class CondensedGame(
    override val gamePk: Int,
    override val state: String,
    override val title: String,
    override val shortTitle: String,
    override var description: String,
    override val duration: String,
    override val playbacks: List<Playback>,
    override val slug: String
  ) : PlayableHighlight
  
  data class GameRecap(
    override val gamePk: Int,
    override val state: String,
    override val title: String,
    override val shortTitle: String,
    override var description: String,
    override val duration: String,
    override val playbacks: List<Playback>,
    override val slug: String
  ) : PlayableHighlight
  
  /**
   * Recomputed on every read by filtering the stored list, keeping its order. It gives an empty
   * list when no recaps are present.
   */
  val gameRecaps: List<GameRecap>
    get() = _highlights.filterIsInstance<GameRecap>()
  
  val condensedGames: List<CondensedGame>
    get() = _highlights.filterIsInstance<CondensedGame>()
}
