package mlb.atbat.domain.model

enum class DetailedGameState(val en: String, val es: String) {
  FORFEIT("Forfeit", "Forfeit"),
  SUSPENDED("Suspended", "Suspendido"),
  COMPLETEDEARLY("Completed Early", "Completado temprano"),
  GAMEOVER("Game Over", "Final"),
  CANCELLED("Cancelled", "Cancelado"),
  POSTPONED("Postponed", "Pospuesto"),
  DELAYED("Delayed", "Retrasado"),
  WARMUP("Warmup", "Calentamiento"),
  DELAYEDSTART("Delayed Start", "Comienzo retrasado"),
  UNKNOWN("Unknown", "Desconocido");


  companion object {
    // supported languages for device language
    const val ENGLISH = "en"
    const val SPANISH = "es"

    /**
     * Matches by prefix on the English name, and the longest matching name wins. "Game
     * Over" followed by any text gives GAMEOVER; null or no match gives UNKNOWN.
     */
    fun fromString(apiResponseName: String?): DetailedGameState {
      return values()
        .sortedByDescending { it.en.length }
        .firstOrNull { apiResponseName?.startsWith(it.en) == true }
        ?: UNKNOWN
    }
  }
}
