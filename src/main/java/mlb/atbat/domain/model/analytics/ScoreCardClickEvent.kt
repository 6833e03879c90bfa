/*
 * Records a score card button click as one event name built from the chosen Type, with empty event
 * data.
 */
package mlb.atbat.domain.model.analytics

class ScoreCardClickEvent(
    override val analyticsContext: AnalyticsContext,
    type: Type
) : AnalyticsEvent() {

    override val eventData: Map<String, String> = mapOf()

    /**
     * This is computed once at construction; for example BOX_SCORE gives "Box Score Click".
     */
    override val orderedEventNames: List<String> = listOf(type.toEvent())

    enum class Type(val label: String) {
        AUDIO("Audio"),
        BOX_SCORE("Box Score"),
        GAMEDAY("Gameday"),
        MLBTV("MLB.TV"),
        PLAYS("Plays"),
        VIDEOS("Videos"),
        WRAP("Wrap"),
        ;

        fun toEvent(): String {
            return "${this.label} Click"
        }
    }

    companion object {
        const val SCORE_CARD = "Score Card"
    }
}
