/*
 * Reports favorite team choices: a sealed name type picks which shared name helper builds the
 * single event name, and this is recomputed on each read of orderedEventNames.
 */
package mlb.atbat.domain.model.analytics

/**
 * Analytics event when favoriting teams
 */
class FavoriteTeamSelectEvent(

    override val analyticsContext: AnalyticsContext,
    private val eventName: FavoriteTeamSelectEventName,
    override val eventData: Map<String, String> = emptyMap()

) : AnalyticsEvent() {

    override val orderedEventNames: List<String>
        get() = buildEventNames()


    private fun buildEventNames(): List<String> {
        // The when is exhaustive over the sealed type, so for example Add("ABC") gives ["Add
        // ABC"], Remove("ABC") gives ["Remove ABC"] and Continue gives ["Continue Click"].
        return when (eventName) {
            is FavoriteTeamSelectEventName.Add -> eventName.teamCode.toAddEventNames()
            is FavoriteTeamSelectEventName.Continue -> "Continue".toClickEventNames()
            is FavoriteTeamSelectEventName.Remove -> eventName.teamCode.toRemoveEventNames()
        }
    }


    sealed class FavoriteTeamSelectEventName {
        object Continue : FavoriteTeamSelectEventName()
        data class Add(val teamCode: String) : FavoriteTeamSelectEventName()
        data class Remove(val teamCode: String) : FavoriteTeamSelectEventName()
    }

}
